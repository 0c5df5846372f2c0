/*
 * Builds a full-screen, dialog-style native ad inside this container. createView picks a layout
 * from the ad's subtype, fills in title, description, button and close control, measures the
 * screen to set the orientation, and adds the inflated dialog as the only child. The overrides
 * setImageViewParams and setMediaViewParams then fill mediaLayout with a background, an overlay,
 * the content and a logo, based on substyle and screenOrientation. addAdView shows the close
 * control and starts the entry or button animation. substyle, screenOrientation and the view
 * fields are all set in createView and read by every later method, so createView has to run first.
 */
package ads.nativead.fullscreen;

import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutIds;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import app.android.helpers.AppLog;
import app.android.helpers.NotchHelper;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import imagecache.BitmapDiskCache;
import sdk.core.util.ui.DensityUtil;
import ad.manager.AdHost;
import ads.nativead.view.NativeAdView2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gg.widget.AdButtonContainer;
import com.gg.widget.MediaView;

/**
 * Dialog全屏
 */
public class NativeDialogAdView extends NativeAdView2 {

    /**
     * Root of the layout inflated in initViewBySubtype; every view lookup in this class goes
     * through it.
     */
    private View dialogView;
    private TextView titleView;
    /**
     * Clicking it calls closeAd; setCloseViewLayout resizes it for substyles 19 to 23 and onClick
     * enlarges it again for 19 to 21.
     */
    private View closeView;
    /**
     * Wrapper around the close control; it may be null. setCloseViewLayout sets it INVISIBLE and
     * only addAdView makes it visible again.
     */
    private FrameLayout closeLayout;
    /**
     * Media container whose ratio (set through setRatio) controls the media size and, in
     * landscape, the dialog width.
     */
    private MediaView mediaLayout;
    private TextView descView;
    private TextView buttonView;

    /**
     * Horizontal row built in code, not inflated; it is placed bottom-right over the media and
     * filled by setGGLogo.
     */
    private LinearLayout logoView;

    private static final String TAG = null;
    /**
     * 0 means landscape and 1 means portrait; set by setScreanOrientation by comparing display
     * width and height.
     */
    private int screenOrientation;

    /**
     * Top offset in pixels for the dialog, read from an ad parameter in setShowLayoutParams; it
     * stays 0 when that parameter is absent.
     */
    private int layoutY;
    /**
     * Inner dialog box; in landscape its width is recomputed by the pre-draw listener, and
     * substyle 15 slides it in.
     */
    private View dialogLayout;
    /**
     * substyle may differ from the raw subtype after the default fallback; screenW and screenH
     * hold display pixels, and screenH is the start offset of the substyle 15 slide.
     */
    private int substyle, viewId, screenW, screenH;
    /**
     * Counts pre-draw passes of the landscape listener. The counter is reset before the listener
     * is registered. The listener runs its body on passes with counts 0, 1 and 2, and removes
     * itself during the pass where the count is 2.
     */
    private int globalLinstenerTimes;

    /**
     * Only stores the ad data through the base class; no views exist until createView runs.
     */
    public NativeDialogAdView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    /**
     * Maps the subtype to a layout. Pairs such as 9/10, 11/12 and 13/14 share a layout, and 19 to
     * 23 reuse the style 3 layout while keeping their own substyle, so close sizing and onClick
     * still branch on them. For example, subtype 21 inflates layoutStyle3 but keeps substyle 21.
     * Subtypes 16 to 18 and any other unlisted value report an error and become substyle 3. As a
     * result, the later 9 to 17 range checks only ever see 9 to 15.
     */
    private void initViewBySubtype() {
        substyle = adParam.getSubtype();
        switch (substyle) {
            case 1:
                viewId = LayoutIds.layoutStyle1;
                break;
            case 2:
                viewId = LayoutIds.layoutStyle2;
                break;
            case 3:
                viewId = LayoutIds.layoutStyle3;
                break;
            case 4:
                viewId = LayoutIds.layoutStyle4;
                break;
            case 5:
                viewId = LayoutIds.layoutStyle5;
                break;
            case 6:
                viewId = LayoutIds.layoutStyle6;
                break;
            case 7:
                viewId = LayoutIds.layoutStyle7;
                break;
            case 8:
                viewId = LayoutIds.layoutStyle8;
                break;
            case 9:
            case 10:
                viewId = LayoutIds.layoutStyle9;
                break;
            case 11:
            case 12:
                viewId = LayoutIds.layoutStyle11;
                break;
            case 13:
            case 14:
                viewId = LayoutIds.layoutStyle13;
                break;
            case 15:
                viewId = LayoutIds.layoutStyle15;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                viewId = LayoutIds.layoutStyle3;
                break;
            default:
                adParam.reportError(StringDecoder.decode(new byte[]{}, 46),
                        StringDecoder2.decode(new byte[]{}, 244));
                substyle = 3;
                viewId = LayoutIds.layoutStyle3;
                break;
        }
        // Inflated without a parent, so the root has no layout params until createView adds it
        // with params built there.
        dialogView = LayoutInflater
                .from(getContext())
                .inflate(viewId, null);
        // Colors this outer container, which shows around the dialog.
        setBackgroundColor(Color
                .parseColor(StringDecoder.decode(new byte[]{}, 68)));
    }

    /**
     * Sets the close size in dp by substyle: 11 for 19, 15 for 20 and 23, 20 for 21, and 10 for
     * 22. Every other substyle keeps the size from its layout. The method ends by hiding the close
     * layout in all cases.
     */
    private void setCloseViewLayout() {
        int closeW = 0;
        if (substyle == 19) {
            closeW = DensityUtil
                    .dpToPx(getContext(), 11f);
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 251));
        } else if (substyle == 20 || substyle == 23) {
            closeW = DensityUtil
                    .dpToPx(getContext(), 15f);
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 133));
        } else if (substyle == 21) {
            closeW = DensityUtil
                    .dpToPx(getContext(), 20f);
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 146), StringDecoder2.decode(new byte[]{}, 26));
        } else if (substyle == 22) {
            closeW = DensityUtil
                    .dpToPx(getContext(), 10f);
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 247));
        } else {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 210));
        }
        // Only the substyles given a size are resized; closeW stays 0 for the rest, which skips
        // this block.
        if (closeW > 0) {
            try {
                ViewGroup
                        .LayoutParams params = closeView
                        .getLayoutParams();
                // The close control is made square; for example, substyle 20 gets 15 dp for both
                // width and height.
                params.width = params.height = closeW;
                closeView.setLayoutParams(params);
                // The placement is lower-cased before the comparison, so the match ignores case. A
                // null placement throws here, and the catch below absorbs it together with any
                // cast failure.
                String placement = adParam
                        .getPlacement().toLowerCase();
                if (!TextUtils.isEmpty(placement)
                        && StringDecoder.decode(new byte[]{}, 35)
                        .equals(placement)) {
                    if (closeLayout != null) {
                        LinearLayout
                                .LayoutParams closeLayoutParams = (LinearLayout.LayoutParams) closeLayout
                                .getLayoutParams();
                        // The params are changed in place without setLayoutParams. This runs from
                        // createView before dialogView is added, so the first layout pass already
                        // uses the right alignment.
                        closeLayoutParams
                                .gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Keeps the close control hidden until addAdView reveals it, either at once or after the
        // configured delay.
        if (closeLayout != null)
            closeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Used only for substyle 15 from setMediaViewParams. It moves the media down a further 44 dp,
     * makes the top section wrap its content with weight 0, and makes the bottom section fill the
     * rest. The casts require the media's parent to be a RelativeLayout and both sections to sit
     * in a LinearLayout.
     */
    private void setDialog15TopLayoutParams(
            MediaView mediaView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaView
                .getLayoutParams();
        // Adds to the existing margin rather than replacing it, so each call pushes the media
        // another 44 dp down.
        params.topMargin += DensityUtil
                .dpToPx(getContext(), 44f);
        mediaView.setLayoutParams(params);
        RelativeLayout topLayout = (RelativeLayout) dialogView
                .findViewById(IdRes.topLayoutId);
        LinearLayout
                .LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout
                .getLayoutParams();
        topLayoutParams.height = ViewGroup
                .LayoutParams.WRAP_CONTENT;
        topLayoutParams.weight = 0;
        topLayout.setLayoutParams(topLayoutParams);
        RelativeLayout bottomLayout = (RelativeLayout) dialogView
                .findViewById(IdRes.bottomLayoutId);
        LinearLayout
                .LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomLayout
                .getLayoutParams();
        bottomLayoutParams.height = ViewGroup
                .LayoutParams.MATCH_PARENT;
        bottomLayout.setLayoutParams(bottomLayoutParams);
    }


    /**
     * Adds a background image plus an overlay drawable to the media container, behind whatever the
     * caller adds next. If a bitmap is given, the choice depends on orientation and size. Without
     * a bitmap, the cover URL is loaded asynchronously into an empty image view that is added
     * right away. A plain color is used when there is neither a bitmap nor a URL, or when the load
     * fails.
     */
    private void setMediaBG(final MediaView mediaView, Bitmap mediaBitmap) {
        if (mediaBitmap != null) {//有Bitmap数据
            // Float values, so imgW / imgH below is a true ratio rather than integer division.
            float imgW = mediaBitmap.getWidth(), imgH = mediaBitmap.getHeight();
            // 1 = portrait
            if (screenOrientation == 1) {
                // Portrait substyles 9 to 17 always get the background. Other portrait substyles
                // get one only for narrow or small images: a 300x200 image (ratio 1.5, both sides
                // at least 150) gets none, while a 200x200 image (ratio 1.0) gets the forced 1.25
                // crop.
                if (substyle >= 9 && substyle <= 17) {
                    ImageView imageView = createBGImageView(getContext(), mediaBitmap);
                    mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView overlayImage = new ImageView(getContext());
                    overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    overlayImage.setImageResource(DrawableIds.overlayImage);
                    mediaView.addView(overlayImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else if (imgW / imgH < 1.25f || imgW < 150f || imgH < 150f) {
                    // Too narrow or too small: force a 1.25 ratio and crop the image
                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 20) + 1.25f);
                    mediaView.setRatio(1.25f);
                    ImageView imageView = createBGImageView(getContext(), mediaBitmap);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView overlayImage = new ImageView(getContext());
                    overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    overlayImage.setImageResource(DrawableIds.overlayImage);
                    mediaView.addView(overlayImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else {
                // In landscape the background is always added, whatever the image size.
                ImageView imageView = createBGImageView(getContext(), mediaBitmap);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView overlayImage = new ImageView(getContext());
                overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                overlayImage.setImageResource(DrawableIds.overlayImage);
                mediaView.addView(overlayImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            String coverUrl = getImageUrl();
            if (!TextUtils.isEmpty(coverUrl)) {
                final ImageView imageView = createBGImageView(getContext(), null);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView overlayImage = new ImageView(getContext());
                overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                overlayImage.setImageResource(DrawableIds.overlayImage);
                mediaView.addView(overlayImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(coverUrl, new BitmapDiskCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                        // If adParam is null when the load completes, the callback logs and leaves
                        // the views untouched.
                        if (adParam == null) {
                            AppLog.logErrorMessage
                                    (StringDecoder.decode(new byte[]{}, 218),
                                            StringDecoder2.decode(new byte[]{}, 229));
                            return;
                        }
                        if (bitmap == null) {
                            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 138));
                            mediaView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 248)));
                            return;
                        }
                        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 220));
                        // The loaded bitmap is stored in nativeAdData, so later reads of
                        // getMediaBitmap return it instead of triggering another URL load.
                        nativeAdData.setMediaBitmap(bitmap);
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(String imageUrl, String errorMessage) {
                        if (adParam == null) {
                            AppLog.logErrorMessage
                                    (StringDecoder2.decode(new byte[]{}, 203),
                                            StringDecoder.decode(new byte[]{}, 130));
                            return;
                        }
                        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 65) + errorMessage);
                        mediaView.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 64)));
                    }
                });
            } else {
                // No bitmap and no cover URL, so a plain color stands in for the background.
                mediaView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 138)));
            }
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 193));
    }

    /**
     * Sets the orientation from the display's pixel size; only width greater than height counts as
     * landscape, so a square display is portrait. In portrait, the caller's params (full width,
     * wrapped height) stay as they are. In landscape the dialog wraps its width and fills the
     * height, and a pre-draw listener sizes the dialog once real measurements exist.
     */
    private void setScreanOrientation(final MediaView mediaView,
                                      FrameLayout.LayoutParams params) {
        // The system service is cast to WindowManager so the default display's metrics can be
        // read.
        WindowManager windowManager = (WindowManager)
                getContext().getSystemService(StringDecoder.decode(new byte[]{}, 106));
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        if (screenW > screenH) {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 23));
            // 0 = landscape
            screenOrientation = 0;
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            // In landscape the media fills the height and its width is derived later from the
            // height and the ratio.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(layoutParams);
        } else {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 125));
            // 1 = portrait
            screenOrientation = 1;
        }
        // The media container receives the orientation here, before the first measure, so its own
        // sizing uses it.
        mediaView.setScreenOrientation(screenOrientation);
        if (screenOrientation == 0) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 225));
            globalLinstenerTimes = 0;
            // Substyles 2 and 5 have a fixed-width section that would fight the wrapped landscape
            // width, so it is switched to wrap content.
            if (substyle == 2 || substyle == 5) {
                View view = dialogView.findViewById(IdRes.widthFixedId);
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(layoutParams);
                }
            }
            // Width and height are known only after layout, so the dialog width is computed just
            // before drawing. Returning false cancels the current frame, so each pass relayouts
            // with the new params before anything is shown.
            mediaView
                    .getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver
                            .OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (globalLinstenerTimes > 1)
                                mediaView.getViewTreeObserver().removeOnPreDrawListener(this);
                            ViewGroup.LayoutParams params = dialogLayout.getLayoutParams();
                            if (params != null) {
                                int dialogPaddingLeft = dialogLayout.getPaddingLeft();
                                int dialogPaddingRight = dialogLayout.getPaddingRight();
                                // Dialog width equals left and right padding plus media width,
                                // plus 10 dp margins on both sides for substyles 9 to 17.
                                int dialogW = dialogPaddingLeft + dialogPaddingRight;
                                if (substyle >= 9 && substyle <= 17) {
                                    dialogW += mediaView.getWidth() +
                                            DensityUtil.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    dialogW += mediaView.getWidth();
                                }
                                // Caps the dialog width at nine tenths of the dialog root's
                                // height; for example, a root 1000 px tall gives maxW 900.
                                int maxW = dialogView.getHeight() * 9 / 10;
                                ViewGroup.LayoutParams cParams = mediaView.getLayoutParams();
                                int mediaLayoutMaxW = cParams.width;
                                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode
                                        (new byte[]{}, 150) +
                                        dialogW + StringDecoder.decode(new byte[]{}, 223) + mediaView.getHeight()
                                        + StringDecoder2.decode(new byte[]{}, 97) + mediaView.getRatio());
                                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 105), StringDecoder.decode
                                        (new byte[]{}, 23) +
                                        dialogW + StringDecoder.decode(new byte[]{}, 164) + maxW);
                                // The dialog is narrower than the cap, so the media widens to fill
                                // it. With maxW 900, paddings of 20 and 20 and substyle 3, the
                                // media becomes 860 px; at a height of 500 the new ratio is 1.72.
                                if (dialogW < maxW) {
                                    if (substyle >= 9 && substyle <= 17) {
                                        mediaLayoutMaxW = maxW - dialogPaddingLeft
                                                - dialogPaddingRight - DensityUtil.dpToPx(getContext(), 10f) * 2;
                                    } else {
                                        mediaLayoutMaxW = maxW - dialogPaddingLeft
                                                - dialogPaddingRight;
                                    }
                                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 117),
                                            StringDecoder2.decode(new byte[]{}, 145) + mediaLayoutMaxW);
                                    cParams.width = mediaLayoutMaxW;
                                    mediaView.setRatio((float) cParams.width / mediaView.getHeight());
                                    mediaView.setLayoutParams(cParams);
                                    // After widening, the dialog takes exactly the capped width.
                                    dialogW = maxW;
                                } else {
                                    // The dialog is at or over the cap. If the measured ratio
                                    // differs from the stored ratio by more than 1 either way, the
                                    // width is reset to height times ratio. For example, with
                                    // ratio 1.6, height 500 and width 1400, the measured 2.8
                                    // exceeds 2.6, so the width becomes 800.
                                    float mediaLayoutRatio = (float) mediaView.getWidth() /
                                            (float) mediaView.getHeight();
                                    if (mediaView.getRatio() != 0 &&
                                            (mediaLayoutRatio > (mediaView.getRatio() + 1) ||
                                                    mediaLayoutRatio < (mediaView.getRatio() - 1))) {
                                        cParams.width = (int) (mediaView.getHeight() * mediaView.getRatio());
                                        // Clearing the ratio to 0 fails the nonzero check on later
                                        // passes, so this correction runs at most once.
                                        mediaView.setRatio(0);
                                        mediaView.setLayoutParams(cParams);
                                        if (substyle >= 9 && substyle <= 17) {
                                            dialogW = dialogPaddingLeft + dialogPaddingRight + cParams.width +
                                                    DensityUtil.dpToPx(getContext(), 10f) * 2;
                                        } else {
                                            dialogW = dialogPaddingLeft + dialogPaddingRight + cParams.width;
                                        }
                                    }
                                }
                                // The final width goes onto the dialog's existing params, and the
                                // height is kept filling the parent.
                                params.width = dialogW;
                                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                dialogLayout.setLayoutParams(params);
                            }
                            globalLinstenerTimes++;
                            return false;
                        }
                    });
        }
    }


    /**
     * Wires the close control to closeAd and gives the call-to-action button the download handler.
     * The empty listener on this container stops taps from reaching views behind the ad.
     */
    private void setViewListener() {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });
        setDownloadListener(buttonView);
        // Consume clicks on the background so they do nothing
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Returns a fixed type string for this ad view.
     */
    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 69);
    }

    /**
     * Runs after the base class adds the view. The close layout appears after getXDelay
     * milliseconds, or immediately when the delay is 0 or less. Handler() binds to the calling
     * thread's Looper, so this method must be called on a thread that has one.
     */
    @Override
    public void addAdView(
            AdHost adHost, String adPlacement) {
        super.addAdView(adHost, adPlacement);
        int delay = getXDelay(adParam);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closeLayout != null)
                        closeLayout
                                .setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            if (closeLayout != null)
                closeLayout.setVisibility(View.VISIBLE);
        }
        // Substyle 15 animates a float property of the dialog layout from screenH to 0 over 500
        // ms. All other substyles pulse the button's scale from 1.0 to 0.8 and back, without end.
        if (substyle == 15) {
            animator = ObjectAnimator.ofFloat(
                    dialogView.findViewById(IdRes.dialogLayoutId),
                    StringDecoder2.decode(new byte[]{}, 38), (float) screenH, 0.0f);
            animator.setDuration(500);
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(
                    buttonView,
                    StringDecoder2.decode(new byte[]{}, 170),
                    1.0f, 0.8f, 1.0f);
            ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(
                    buttonView,
                    StringDecoder2.decode(new byte[]{}, 247),
                    1.0f, 0.8f, 1.0f);
            scaleAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
            // The set's duration is applied to both child animators, so each pulse cycle lasts
            // 1000 ms, and the X and Y scales run together.
            animatorSet.setDuration(1000);
            animatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
            // The running animation is kept in the inherited animator field.
            animator = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * Order matters here. The layout is inflated first, then views are looked up and bound,
     * listeners and close sizing are applied, and orientation is measured on fresh params; the
     * dialog is added last. Params default to full width and wrapped height and are adjusted per
     * substyle before addView.
     */
    @Override
    public void createView() {
        initViewBySubtype();
        // Maps view ids in the inflated layout to ad fields; some ids are set again below once the
        // matching view is known to exist.
        builder = new ViewBinder.Builder(dialogView)
                .setMediaViewId(IdRes.mediaViewId)
                .setAdvertiserId(IdRes.logoViewId)
                .setIconId(IdRes.buttonId)
                .setTitleId(IdRes.titleId)
                .setBodyId(IdRes.descId);
        titleView = (TextView) dialogView.findViewById(IdRes.titleId);
        closeView = dialogView.findViewById(IdRes.closeViewId);
        closeLayout = (FrameLayout) dialogView.findViewById
                (IdRes.closeLayoutId);
        mediaLayout = (MediaView) dialogView.findViewById
                (IdRes.mediaViewId);

        descView = (TextView) dialogView.findViewById(IdRes.descId);

        buttonView = (TextView) dialogView.findViewById(IdRes.buttonId);
        // Layouts without a plain button instead provide an AdButtonContainer, whose inner button
        // is used and given the button id so that id-based lookups and bindings still find it.
        if (buttonView == null) {
            AdButtonContainer
                    buttonContainer = (AdButtonContainer) dialogView
                    .findViewById(IdRes.buttonContainerId);
            buttonView = buttonContainer.getButtonView();
            buttonView.setId(IdRes.buttonId);
            buttonContainer.setButtonColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 18)));
            buttonContainer.setRipplesColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 150)));
        }

        // Created here with the advertiser id so that the binder's advertiser id points at it once
        // it is added to the media.
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        logoView.setId(IdRes.logoViewId);
        View optionalView = dialogView.findViewById(IdRes.optionalViewId);
        dialogLayout = dialogView.findViewById(IdRes.dialogLayoutId);
        // mClickViewlist is an inherited list; the dialog box, media, optional view and button are
        // added to it.
        mClickViewlist.add(dialogLayout);
        mClickViewlist.add(mediaLayout);
        if (optionalView != null) {
            // Substyles 10, 12 and 14 hide the optional view and remove the dialog's top margin.
            // That is the difference from their shared-layout partners 9, 11 and 13, which add the
            // optional view to the click list instead.
            if (substyle == 10 || substyle == 12 || substyle == 14) {
                optionalView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
                params.topMargin = 0;
                dialogLayout.setLayoutParams(params);
            } else mClickViewlist.add(optionalView);
        }
        // Only substyle 15 shows an icon. It becomes visible before loading, is registered as the
        // ad choices view, and gets the bitmap (also stored in iconBitmap) when the load succeeds.
        // On error it stays visible and empty.
        if (substyle == 15) {
            String iconUrl = nativeAdData.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                final ImageView iconView = (ImageView) dialogView.findViewById(IdRes.iconId);
                iconView.setVisibility(View.VISIBLE);
                builder.setAdChoicesId(IdRes.iconId);
                BitmapDiskCache
                        .obtainInstance()
                        .fetchBitmap(getContext(), iconUrl, new BitmapDiskCache.LoadCallback() {
                            @Override
                            public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                                if (iconView != null) {
                                    iconBitmap = bitmap;
                                    iconView.setImageBitmap(iconBitmap);
                                }
                            }

                            @Override
                            public void onError(String imageUrl, String errorMessage) {
                            }
                        });
            }
        }
        // An empty description becomes "", while an empty title or call to action falls back to
        // fixed default text, so title and cta are non-empty after this.
        String description = TextUtils.isEmpty(nativeAdData.getDescription()) ?
                "" : nativeAdData.getDescription();
        String title = TextUtils
                .isEmpty(nativeAdData.getTitle()) ?
                StringDecoder2.decode(new byte[]{}, 124) : nativeAdData.getTitle();
        String cta = TextUtils
                .isEmpty(nativeAdData.getCallToAction()) ? StringDecoder2.decode
                (new byte[]{}, 223) :
                nativeAdData.getCallToAction();
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            builder.setTitleId(IdRes.titleId);
        }
        // Substyles 3 and 6 join title, a separator and the description into one text. Other
        // substyles use the title only when the description is empty. For example, with title "A"
        // and an empty description, substyle 6 shows "A" plus the separator, and substyle 1 shows
        // "A".
        if (!TextUtils.isEmpty(description) || !TextUtils.isEmpty(title)) {
            if (substyle == 3 || substyle == 6) {
                description = title + StringDecoder.decode(new byte[]{}, 103) + description;
            } else if (TextUtils.isEmpty(description)) {
                description = title;
            }

            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(description);
                builder.setBodyId(IdRes.descId);
            }
        }
        // The button is clickable and shows the call-to-action text.
        if (buttonView != null) {
            mClickViewlist.add(buttonView);
            buttonView.setText(cta);
            builder.setBodyId(buttonView.getId());
        }
        setViewListener();
        // Runs after the view lookups because it resizes closeView and hides closeLayout.
        setCloseViewLayout();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setScreanOrientation(mediaLayout, params);
        // Substyle 15 fills the whole height, with a top margin equal to the notch height. Other
        // substyles are centered, and in portrait four specific placements get 10 dp side margins.
        // A null placement throws inside the try and simply skips the margins.
        if (substyle == 15) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            int topMargin = NotchHelper.getNotchHeightFromDimen(getContext());
            params.topMargin = topMargin;
        } else {
            params.gravity = Gravity.CENTER;
            if (screenOrientation == 1) {
                try {
                    String placement = adParam.getPlacement().toLowerCase();
                    if (TextUtils.equals(placement, StringDecoder2.decode(new byte[]{}, 81)) ||
                            TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 55)) ||
                            TextUtils.equals(placement, StringDecoder2.decode(new byte[]{}, 154)) ||
                            TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 99))) {
                        int pl = DensityUtil.dpToPx(getContext(), 10f);
                        params.leftMargin = params.rightMargin = pl;
                    }
                } catch (Exception e) {
                }
            }
        }
        // The dialog becomes this container's only child, which setShowLayoutParams checks later.
        addView(dialogView, params);
    }

    /**
     * After the base click handling, substyles 19 to 21 enlarge the close control to 25 dp, larger
     * than their initial 11, 15 or 20 dp; substyles 22 and 23 keep their size.
     */
    @Override
    public void onClick() {
        super.onClick();
        try {
            if (substyle == 19 || substyle == 20 ||
                    substyle == 21) {
                int buttonW = DensityUtil.dpToPx(getContext(), 25f);
                ViewGroup.LayoutParams closeParams = closeView.getLayoutParams();
                closeParams.width = closeParams.height = buttonW;
                closeView.setLayoutParams(closeParams);
                AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 236));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the media container with a cover bitmap: a background when the substyle is not 15,
     * then the centered cover, then the logo in the bottom-right corner. Child order sets drawing
     * order, so the logo draws on top.
     */
    @Override
    public void setImageViewParams(Bitmap coverBitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(coverBitmap);
        imageView.setId(IdRes.imageViewId);
        int imgW = coverBitmap.getWidth();
        int imgH = coverBitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // A square image under 150 px keeps its natural size instead of being stretched: 100x100
        // stays 100x100, while 100x120 is not square and fills the container.
        if (imgW == imgH && (imgW < 150f || imgH < 150f)) {
            params.width = imgW;
            params.height = imgH;
        }
        // Substyles 9 to 17 leave the media ratio alone, and 15 also adds padding and a rounded
        // background. Other substyles take the image's ratio: 1200x628 gives about 1.91.
        if (substyle >= 9 && substyle <= 17) {
            if (substyle == 15) {
                int padding_vertical = DensityUtil
                        .dpToPx(getContext(), 4f);
                int padding_horizontal = DensityUtil
                        .dpToPx(getContext(), 2f);
                imageView.setPadding(padding_horizontal, padding_vertical,
                        padding_horizontal, padding_vertical);
                imageView.setBackgroundResource(DrawableIds.roundedBackground);
            }
        } else mediaLayout.setRatio((float) imgW / (float) imgH);
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 140),
                StringDecoder.decode(new byte[]{}, 0) + substyle + StringDecoder.decode(new byte[]{}, 103) + mediaLayout.getRatio());
        if (substyle != 15) {
            // A mutable RGB_565 copy (no alpha, two bytes per pixel) is stored on the ad data and
            // used as the blurred-free background. It is added before the cover view, so it draws
            // beneath it.
            Bitmap mediaBitmap = coverBitmap.copy
                    (Bitmap.Config.RGB_565, true);
            nativeAdData.setMediaBitmap(mediaBitmap);
            setMediaBG(mediaLayout, mediaBitmap);
        }
        mediaLayout.addView(imageView, params);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoView, logoParams);
        setGGLogo(logoView);
    }

    /**
     * Fills the media container with a supplied media view. The ratio starts at 1.6, but in
     * portrait setMediaBG may change it to 1.25 for a narrow or small stored bitmap. If no bitmap
     * is stored yet, the cover URL is loaded instead. The media view and the logo go on top, and
     * substyle 15 then rearranges its top and bottom sections.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mediaLayout.setRatio(1.6f);
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 16) + 1.6f);
        setMediaBG(mediaLayout, nativeAdData.getMediaBitmap());
        mediaLayout.addView(mediaView, params);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoView, logoParams);
        setGGLogo(logoView);
        if (substyle == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }
    }

    /**
     * Reads a pixel offset from an ad parameter when one is present; Integer.parseInt throws on
     * text that is not a number. This container fills its parent and is centered. When the dialog
     * is the only child and the offset is positive, the dialog is centered horizontally and placed
     * that many pixels from the top. For example, an offset of 200 puts its top 200 px down. The
     * method always returns true.
     */
    @Override
    public boolean setShowLayoutParams() {
        if (!TextUtils.isEmpty
                (adParam.getParam(StringDecoder2
                        .decode(new byte[]{}, 46))))
            layoutY = Integer.parseInt(adParam.getParam
                    (StringDecoder.decode(new byte[]{}, 66)));
        FrameLayout.LayoutParams params = new FrameLayout
                .LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        if (getChildCount() == 1 && layoutY > 0) {
            // The cast holds because createView added the dialog with FrameLayout params; they are
            // changed in place, and setLayoutParams below triggers the new layout.
            FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) getChildAt
                    (0).getLayoutParams();
            childParams.gravity = Gravity.CENTER_HORIZONTAL;
            childParams.topMargin = layoutY;
        }
        setLayoutParams(params);
        return true;
    }
}
