/*
 * Builds a full-screen native ad template. createView inflates one of two layouts, picked by the
 * ad parameters' subtype. It fills the title, description and call-to-action text, registers click
 * views and binds view ids, and must run first because it assigns every view the other methods
 * use. setImageViewParams or setMediaViewParams then stack a background, a placeholder, the
 * creative and a logo strip inside mediaLayout. addAdView reveals the close control, after an
 * optional delay, and starts an endless pulse animation. closeAd recycles the bitmap held in
 * bgBitmap.
 */
package ads.nativead.fullscreen;

import app.android.helpers.AppLog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gg.widget.MediaView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.DrawableIds;
import imagecache.BitmapDiskCache;
import app.ad.nativead.AdCreative;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import ads.nativead.view.NativeAdView2;
import ad.manager.AdHost;

public class NativeTemplateAdView extends NativeAdView2 {
    private static final String TAG = null;
    private View dialogView;
    private ImageView closeView;
    private TextView titleView;
    private MediaView mediaLayout;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the
     * asynchronous image load; setMediaViewParams uses a local variable of the same name and never
     * sets this field.
     */
    private Bitmap bgBitmap ;
    private  TextView descView ;
    private LinearLayout logoView ;
    private TextView callActionButton ;
    /**
     * Layout resource chosen in initViewBySubtype and inflated there.
     */
    private int viewId ;
    /**
     * After initViewBySubtype this is only 16 or 17, because any other subtype is rewritten to 16;
     * twoLinesText reads it on every call.
     */
    private int substyle ;

    public NativeTemplateAdView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 196);
    }

    @Override
    public void addAdView(AdHost adPlayer, String entryPoint) {
        super.addAdView(adPlayer, entryPoint) ;
        // The value is passed to postDelayed, so it is treated as milliseconds; zero or a negative
        // value shows the close control at once.
        int xDelay = getXDelay(adParam) ;
        if (xDelay > 0) {
            // A Handler built without a Looper binds to the calling thread's Looper, so the close
            // control is shown on that same thread.
            Handler handler = new Handler() ;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(VISIBLE);
                }
            }, xDelay);
        }else {
            closeView.setVisibility(VISIBLE);
        }
        View animatedView = dialogView.findViewById(IdRes.animatedId);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each axis scales 1 to 0.8 and back to 1 over the set's 1000 ms duration and repeats
        // forever; the property names are produced at runtime by StringDecoder.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animatedView, StringDecoder.decode(new byte[]{}, 138), 1f,0.8f,1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animatedView, StringDecoder.decode(new byte[]{}, 4), 1f,0.8f,1.0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleX) .with(scaleY);
        // Stored in the inherited animator field, since the local set alone would leave no
        // reference to the running animation.
        animator = animatorSet ;
        animatorSet.start();
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The isRecycled check stops a second recycle when closeAd runs more than once, and
        // clearing the field drops the reference.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    @Override
    public void createView() {
        // Must come before the findViewById calls, because the inflated layout is only added to
        // this view there.
        initViewBySubtype();
        dialogView = findViewById(IdRes.dialogId) ;
        // The icon slot is mapped to the same id as the call-to-action button, and the advertiser
        // slot uses logoId, which the code-built logoView receives below.
        builder = new ViewBinder.Builder(dialogView)
                .setIconId(IdRes.callActionId)
                .setMediaViewId(IdRes.mediaId)
                .setAdvertiserId(IdRes.logoId)
                .setTitleId(IdRes.titleId)
                .setBodyId(IdRes.descId);
        closeView = findViewById(IdRes.closeId);
        // Built in code, not found in the layout; it is attached to mediaLayout only when media
        // arrives.
        logoView = new LinearLayout(getContext()) ;
        titleView = findViewById(IdRes.titleId) ;
        mediaLayout = findViewById(IdRes.mediaId) ;
        descView = findViewById(IdRes.descId) ;
        callActionButton = findViewById(IdRes.callActionId) ;
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        logoView.setId(IdRes.logoId);
        mClickViewlist.add(dialogView) ;
        mClickViewlist.add(mediaLayout) ;
        mClickViewlist.add(callActionButton) ;
        // An empty description leaves the view INVISIBLE rather than GONE, so its space in the
        // layout is kept.
        String description =
                !TextUtils.isEmpty(nativeAdData.getDescription()) ? nativeAdData.getDescription()
                        : "";
        if (!TextUtils.isEmpty(description)) {
            descView.setText(description) ;
        } else {
            descView.setVisibility(INVISIBLE);
        }
        String button = nativeAdData.getCallToAction();
        String callToActionText ;
        if (!TextUtils.isEmpty(button)) {
            callToActionText = twoLinesText(button);
        }else {
            // With no call-to-action from the ad data, a decoded fallback label is used, still
            // passed through twoLinesText.
            callToActionText = twoLinesText(StringDecoder.decode(new byte[]{}, 200));
        }
        callActionButton.setText(callToActionText);
        if (titleView != null) {
            String titleText ;
            String title = nativeAdData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleText = nativeAdData.getTitle();
            } else {
                titleText = StringDecoder.decode(new byte[]{}, 34);
            }
            titleView.setText(titleText);
            mClickViewlist.add(titleView);
        }
        setViewListener(callActionButton) ;
        // Stays hidden until addAdView makes it visible.
        closeView.setVisibility(INVISIBLE);
    }

    // In the default style a four-character label is split over two lines.
    private String twoLinesText(String str) {
        // For example, a label "ABCD" in substyle 16 becomes "AB", the decoded separator, then
        // "CD"; other lengths, or substyle 17, come back unchanged.
        if (!TextUtils.isEmpty(str) && str.length() == 4){
            if (substyle == 16) {
                str = str.substring(0, 2) + StringDecoder2.decode(new byte[]{}, 48) + str.substring(2);
            }
        }
        return str;
    }

    private void initViewBySubtype() {
        substyle = adParam.getSubType() ;
        switch (substyle) {
            case 16:
                viewId = LayoutIds.layoutPrimary;
                break;
            case 17:
                viewId = LayoutIds.layoutAlternate;
                break;
            default:
                substyle = 16;
                // Writes the normalized subtype back into adParam so later readers see the same
                // value.
                adParam.putParam(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 16));
                viewId = LayoutIds.layoutPrimary;
                break;
        }
        FrameLayout.LayoutParams viewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewLayout.gravity = Gravity.CENTER;
        // Inflated with a null root, so the centered match-parent-width, wrap-content-height
        // params passed to addView are the ones that apply.
        addView(LayoutInflater.from(getContext()).inflate(viewId, null), viewLayout);
        setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 231)));
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Views go into mediaLayout in this order: background and placeholder from setMediaBG,
        // then the creative, then the logo.
        ImageView imgAdView = new ImageView(getContext());
        imgAdView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgAdView.setImageBitmap(bitmap);
        imgAdView.setId(IdRes.imageId);
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaLayoutParams.gravity = Gravity.CENTER;
        // A mutable RGB_565 copy; closeAd recycles this copy, not the caller's bitmap.
        bgBitmap = bitmap.copy(Bitmap.Config.RGB_565,true) ;
        setMediaBG(mediaLayout,bgBitmap);
        mediaLayout.addView(imgAdView, mediaLayoutParams) ;

        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaLayout.addView(logoView, logoLayoutParams);
        setGGLogo(logoView);
    }

    @Override
    public void setMediaViewParams(View video) {
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaLayoutParams.gravity = Gravity.CENTER;

        // The ratio is fixed at 1.6 whatever the video's own size is.
        Float aspect =  1.6F ;
        mediaLayout.setRatio(aspect);
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 177) +  aspect);
        // When the ad data has no media bitmap this is null, and setMediaBG falls back to loading
        // the image URL.
        Bitmap bgBitmap = nativeAdData.getMediaBitmap();
        setMediaBG(mediaLayout,bgBitmap);

        // A ConstraintLayout is added without new params, so it keeps the params it already has.
        if (video instanceof ConstraintLayout) {
            mediaLayout.addView(video) ;
        }else {
            mediaLayout.addView(video, mediaLayoutParams);
        }

        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaLayout.addView(logoView, logoLayoutParams);
        setGGLogo(logoView);
    }

    /**
     * Three cases: a given bitmap becomes the background under a placeholder; with no bitmap but a
     * URL, an empty background and a placeholder are added and filled when the load returns; with
     * neither, a solid colour is set.
     */
    private void setMediaBG(MediaView mediaLayout, Bitmap bgBitmap) {
        if (bgBitmap != null) {
            ImageView bgImageView = createBGImageView(getContext(), bgBitmap);
            FrameLayout.LayoutParams bgLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mediaLayout.addView(bgImageView, bgLayoutParam);
            ImageView placeholderView = new ImageView(getContext());
            placeholderView.setScaleType(ImageView.ScaleType.FIT_XY);
            placeholderView.setImageResource(DrawableIds.placeholder);
            FrameLayout.LayoutParams phoLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mediaLayout.addView(placeholderView, phoLayoutParam);
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The background starts empty and gets its bitmap in onBitmapLoaded.
                ImageView bgImageView = createBGImageView(getContext(), null);
                FrameLayout.LayoutParams bgLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(bgImageView, bgLayoutParam);
                ImageView placeholderView = new ImageView(getContext());
                placeholderView.setScaleType(ImageView.ScaleType.FIT_XY);
                placeholderView.setImageResource(DrawableIds.placeholder);
                FrameLayout.LayoutParams phoLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(placeholderView, phoLayoutParam);
                loadImage(imageUrl, new BitmapDiskCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String entryPoint, Bitmap bitmap) {
                        // A null adParam makes the callback return after logging, without touching
                        // any view.
                        if (adParam == null) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 72), StringDecoder2.decode(new byte[]{}, 196));
                            return;
                        }
                        if (bitmap == null) {
                            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 81) , StringDecoder2.decode(new byte[]{}, 149));
                            // A null bitmap counts as a failed load and gets a solid background
                            // colour instead.
                            mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 236)));
                        }else {
                            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 247) , StringDecoder.decode(new byte[]{}, 101));
                            // Kept in the field so closeAd recycles the loaded bitmap too.
                            NativeTemplateAdView.this.bgBitmap = bitmap ;
                            bgImageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(String adType, String errorDesc) {
                        if (adParam == null) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 188));
                            return;
                        }
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 69) , StringDecoder2.decode(new byte[]{}, 172) + errorDesc);
                        mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 104)));
                    }
                });
            }else {
                // No bitmap and no URL, so only a plain colour fills the media area.
                mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 153)));
            }
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 220), StringDecoder2.decode(new byte[]{}, 233));
    }

    private void setViewListener(final TextView actionButton) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // onStart and onFinish swap in decoded status labels and onFailure restores the ad's own
        // label; each runs only when the ad data has a call-to-action, so the fallback label from
        // createView is never replaced.
        nativeAdData.addListener(new AdCreative.DownloadListener2() {
            @Override
            public void onStart() {
                if (!TextUtils.isEmpty(nativeAdData.getCallToAction()) && actionButton != null){
                    actionButton.setText(twoLinesText(StringDecoder2.decode(new byte[]{}, 195)));
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
                if (!TextUtils.isEmpty(nativeAdData.getCallToAction()) && actionButton != null){
                    actionButton.setText(twoLinesText(StringDecoder2.decode(new byte[]{}, 239)));
                }
            }

            @Override
            public void onFailure(int code, String info) {
                if (!TextUtils.isEmpty(nativeAdData.getCallToAction()) && actionButton != null){
                    actionButton.setText(twoLinesText(nativeAdData.getCallToAction()));
                }
            }
        });

        // Stretches the inner view to the dialog's size until it fills it.
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast expects dialogView's params to be FrameLayout.LayoutParams; that same
                // params object is then given to the inner view.
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
                int parentWidth = dialogView.getWidth();
                int parentHeight = dialogView.getHeight();
                View innerView = dialogView.findViewById(IdRes.innerId);
                int childWidth = innerView.getWidth();
                int childHeight = innerView.getHeight();
                // For example, a 1080 by 600 dialog with a 1080 by 500 inner view sets the inner
                // view to 1080 by 600; on a later pass, once neither side is smaller, the listener
                // removes itself.
                if (childWidth < parentWidth || childHeight < parentHeight) {
                    param.width = parentWidth;
                    param.height = parentHeight;
                    innerView.setLayoutParams(param);
                } else {
                    dialogView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Tapping close runs closeAd, which also recycles bgBitmap.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public boolean setShowLayoutParams() {
        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) ;
        fullParams.gravity = Gravity.CENTER;
        setLayoutParams(fullParams);
        return true ;
    }
}
