/*
 * Builds a full-screen native splash ad. createView inflates a portrait or landscape layout, fills
 * the title, body and button plus the host app's name, version and icon, and prepares a
 * four-second countdown. Media arrives through setMediaViewParams for video or setImageViewParams
 * for a bitmap; each places the content and a logo strip inside mediaLayout. addAdView starts the
 * countdown that createView built, so createView must run first. The timer's finish, the skip view
 * and an explicit close all go through closeAd, which cancels the timer before the parent closes
 * the ad.
 */
package ads.nativead.fullscreen;

import app.strings.StringCodec;
import app.strings.StringDecoder;
import ad.manager.AdHost;
import ad.manager.AdInfo;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import ads.nativead.view.NativeAdView2;
import imagecache.BitmapDiskCache;
import app.android.helpers.AppLog;
import app.config5.AppConfig;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutIds;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gg.widget.MediaView;
import com.gg.widget.AdButtonContainer;

public class NativeSplashAd extends NativeAdView2 {

    private static final String TAG = null;
    private ViewGroup layout;
    private TextView skipView;
    private MediaView mediaLayout;
    private CountDownTimer countDownTimer;
    /**
     * Set to false only when setImageViewParams receives no bitmap; nothing in this class sets it
     * to true.
     */
    private boolean canShow;
    private boolean doShowed;
    /**
     * A single horizontal strip is created in createView and attached at the bottom-right of
     * mediaLayout by whichever media method runs. Because ViewGroup.addView throws if the child
     * already has a parent, it is attached only once per instance.
     */
    private LinearLayout logoView;

    public NativeSplashAd(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 246);
    }

    @Override
    public void addAdView(AdHost adHostView, String ord) {

        super.addAdView(adHostView, ord);
        // The timer exists only after createView has run, so calling this earlier shows the ad
        // without ever starting the countdown.
        if (countDownTimer != null)
            countDownTimer.start();

    }

    @Override
    public void closeAd() {
        // Cancelling first stops later onTick or onFinish calls; otherwise onFinish could call
        // closeAd again after the ad is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();

        super.closeAd();
    }

    @Override
    public void createView() {

        int version = AppConfig.getInstance().getVersionCode();
        // A version code of exactly 0 selects the portrait layout and horizontal media orientation
        // below. Any other value selects the landscape layout and vertical orientation.
        if (version == 0)
            layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutIds.portraitLayoutId, null);
        else
            layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutIds.landscapeLayoutId, null);


        TextView titleView = (TextView) layout.findViewById(IdRes.titleId);
        skipView = (TextView) layout.findViewById(IdRes.skipId);
        mediaLayout = (MediaView) layout.findViewById(IdRes.mediaViewId);
        TextView bodyView = (TextView) layout.findViewById(IdRes.bodyId);
        AdButtonContainer buttonContainer = (AdButtonContainer) layout.findViewById(IdRes.adButtonId);
        //自定义的按钮视图
        TextView ctaView = buttonContainer.getButtonView();
        // The button view is given the call-to-action id, which is the id this view is registered
        // under in the binder below.
        ctaView.setId(IdRes.callToActionId);
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        logoView.setId(IdRes.logoId);


        builder = new ViewBinder.Builder(layout)
                .setIconId(IdRes.callToActionId)
                .setTitleId(IdRes.titleId)
                .setBodyId(IdRes.bodyId)
                .setMediaViewId(IdRes.mediaViewId)
                .setAdvertiserId(IdRes.logoId);

        if (version == 0)
            mediaLayout.setScreenOrientation(LinearLayout.HORIZONTAL);
        else
            mediaLayout.setScreenOrientation(LinearLayout.VERTICAL);


        // Closes the ad after four seconds and shows the seconds left on the skip view
        countDownTimer = new CountDownTimer(4000L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division gives whole seconds left. For example, 3950 ms gives 3 and
                // shows 4, 2500 ms gives 3, and 400 ms gives 1, so the label counts 4 down to 1.
                long second = millisUntilFinished / 1000;
                // Skipping values of 4 or more keeps a tick that still reports the full 4000 ms
                // from showing 5.
                if (skipView != null && second < 4L) {
                    skipView.setVisibility(VISIBLE);
                    skipView.setText(StringCodec.decode(new byte[]{}, 44) + (second + 1) + StringDecoder.decode(new byte[]{}, 116));
                }

            }

            @Override
            public void onFinish() {
                // The timer ran out without a skip, so the ad closes on its own, the same way the
                // skip view does.
                closeAd();
            }
        };

        View clickView = layout.findViewById(IdRes.clickOverlayId);
        clickView.setBackgroundColor(Color.WHITE);
        clickView.setPadding(0, 0, 0, 0);
        // The cast requires the overlay's parent in both layouts to be a FrameLayout; otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clickView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        clickView.setLayoutParams(layoutParams);
        // The overlay goes into the inherited click list first; mediaLayout and the button
        // container are added after the ad data is checked.
        mClickViewlist.add(clickView);

        // With no ad data the method stops here. The timer and the overlay entry already exist,
        // but the layout is never added to this view and no texts are set.
        if (nativeAdData == null)
            return;

        if (buttonContainer != null) {

            buttonContainer.setButtonColor(Color.parseColor(StringCodec.decode(new byte[]{}, 254)));
            buttonContainer.setRipplesColor(Color.parseColor(StringCodec.decode(new byte[]{}, 158)));
        }
        String bodyText = "";
        if (!TextUtils.isEmpty(nativeAdData.getBody()))
            bodyText = nativeAdData.getBody();

        String title;
        if (!TextUtils.isEmpty(nativeAdData.getHeadline()))
            title = nativeAdData.getHeadline();
        else
            title = StringDecoder.decode(new byte[]{}, 17);

        // A missing call-to-action falls back to a built-in label, just as a missing headline
        // does.
        String button = !TextUtils.isEmpty(nativeAdData.getCallToAction()) ? nativeAdData.getCallToAction()
                : StringDecoder.decode(new byte[]{}, 91);

        if (titleView != null && !TextUtils.isEmpty(title))
            titleView.setText(title);

        // The body view becomes visible only when there is some text. If the body is empty, the
        // title is used instead; for example, body "" and headline "Play now" show "Play now" in
        // both views.
        if (!TextUtils.isEmpty(bodyText) || !TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(bodyText)) {
                bodyText = title;
            }
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(bodyText);
        }

        mClickViewlist.add(mediaLayout);
        mClickViewlist.add(buttonContainer);

        // The button text is set here rather than through the binder, because the button view
        // comes from the custom container.
        buttonContainer.getButtonView().setText(button);

        // Name, version and icon come from the host app's own package, not from the ad data.
        setIconAppNameVer();
        setListener(buttonContainer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The inflated layout fills this view; nothing is visible until this line runs.
        addView(layout, params);
    }

    @Override
    public void setMediaViewParams(View videoView) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Video always uses a fixed 1.6 ratio, unlike images, whose ratio comes from the bitmap
        // size.
        float ratio = 1.6f;
        mediaLayout.setRatio(ratio);
        AppLog.logDebug(StringCodec.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 12) + ratio);
        // Passing null takes setMediaBG's URL branch, so the blurred-style background loads
        // asynchronously behind the video.
        setMediaBG(mediaLayout, null);
        // Added after the background and mask, so the video is drawn above them.
        mediaLayout.addView(videoView, params);

        FrameLayout.LayoutParams logoViewParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoViewParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoView, logoViewParam);

        // The logo view is added last, so it sits on top of the video at the bottom-right.
        setGGLogo(logoView);

    }


    @Override
    public void setImageViewParams(Bitmap bitmap) {

        // With no bitmap the ad is marked as not ready. A retry count of -1 reports a FAILED event
        // for this ad id; any other count only stores an empty extra on adParam.
        if (bitmap == null) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 175), StringCodec.decode(new byte[]{}, 1));
            canShow = false;
            if (adParam.getRetryCount() != -1)
                adParam.setExtra(StringCodec.decode(new byte[]{}, 155), "");
            else
                AdInfo.reportEvent(adParam.getParam(StringCodec.decode(new byte[]{}, 130)), AdInfo.AdEvent.FAILED, adParam.getAdId());

            adResourcesReady = false;

            return;
        }


        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(IdRes.mediaImageId);
        FrameLayout.LayoutParams params;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Images smaller than 150 px on either side keep their own pixel size instead of
        // stretching; for example, a 120x300 bitmap stays 120x300 and is centered.
        if (width < 150 || height < 150) {
            params.width = width;
            params.height = height;
        }

        // Only landscape bitmaps change the ratio; for example, 1280x720 gives about 1.78. Square
        // or tall bitmaps keep the ratio already set on mediaLayout.
        if (width > height)
            mediaLayout.setRatio(width * 1.0f / height);

        mediaLayout.addView(imageView, params);

        FrameLayout.LayoutParams logoViewParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoViewParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Added after the image, so the logo is drawn on top of it.
        mediaLayout.addView(logoView, logoViewParam);
        setGGLogo(logoView);
    }

    @Override
    public boolean setShowLayoutParams() {

        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        // Always reports success after making this view fill its parent, centered.
        return true;
    }


    private void setIconAppNameVer() {
        TextView appNameTV = (TextView) layout.findViewById(IdRes.appNameId);
        TextView versionTV = (TextView) layout.findViewById(IdRes.versionId);
        ImageView appIconView = (ImageView) layout.findViewById(IdRes.iconId);

        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            // The label resource id is resolved through this app's resources; versionName may be
            // null, which leaves the version text empty.
            int labelRes = info.applicationInfo.labelRes;
            appNameTV.setText(getContext().getResources().getString(labelRes));
            versionTV.setText(info.versionName);
            appIconView.setImageDrawable(info.applicationInfo.loadIcon(packageManager));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setListener(AdButtonContainer container) {

        // The listener does nothing, but setting it makes the root view clickable, so touches on
        // empty areas are consumed here instead of reaching views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The skip view closes the ad immediately, which also cancels the countdown through
        // closeAd.
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });


        // Download handling is attached to the button's text view, the same view that received the
        // call-to-action id.
        setDownloadListener(container.getButtonView());
    }

    private void setMediaBG(MediaView mediaView, Bitmap mediaBitmap) {

        // Layers, from the bottom up: the background image, a stretched placeholder mask, then
        // whatever the caller adds afterwards.
        if (mediaBitmap != null) {
            mediaView.addView(createBGImageView(getContext(), mediaBitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView mask = new ImageView(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_XY);
            mask.setImageResource(DrawableIds.placeholderId);
            mediaView.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else {

            // The background is shown only when an image URL exists; with no URL, mediaLayout gets
            // neither a background nor a mask.
            final String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView bgView = createBGImageView(getContext(), null);
                mediaView.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView mask = new ImageView(getContext());
                mask.setScaleType(ImageView.ScaleType.FIT_XY);
                mask.setImageResource(DrawableIds.placeholderId);
                mediaView.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // The load finishes later, so bgView and the mask are added empty first, and the
                // callback fills bgView through the captured final reference.
                loadImage(url, new BitmapDiskCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url1, Bitmap bitmap) {
                        // A null adParam or a null bitmap leaves bgView empty and only logs.
                        if (adParam == null) {
                            AppLog.logError(StringCodec.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 5));
                            return;
                        }

                        if (bitmap == null) {

                            AppLog.logDebug(StringCodec.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 110));
                            return;
                        }
                        AppLog.logDebug(StringCodec.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 130));
                        bgView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(String method, String error) {

                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 148) + error);
                    }
                });

            }

        }

        AppLog.logDebug(StringCodec.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 77));
    }
}
