/*
 * Builds a full-screen native ad view in one of seven template layouts, chosen by the substyle in
 * the ad parameters. createView picks and inflates the layout and reads the screen size. It also
 * fills the title, body, button and icon from the ad data and registers the click targets.
 * setShowLayoutParams uses that screen size and those views to size and place the ad from its show
 * parameters and per-substyle rules, then writes the final geometry back into the parameters.
 * setImageViewParams or setMediaViewParams fill the media area over a masked background, addAdView
 * reveals the close button, and closeAd recycles the background bitmap held in bgBitmap.
 */
package ads.nativead.fullscreen;

import ad.manager.AdHost;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import ads.nativead.view.NativeAdView2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.android.helpers.AppLog;
import com.bumptech.glide.Glide;
import com.gg.widget.MediaView;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutIds;
import sdk.core.util.ui.DensityUtil;
import imagecache.BitmapDiskCache.LoadCallback;

/**
 * Most fields below are assigned in createView and read by setShowLayoutParams, addAdView and the
 * media setters, so those methods throw NullPointerException on the view fields if createView has
 * not run first.
 */
public class NativeAdTemplateView extends NativeAdView2 {
    private static final String TAG = null;
    /**
     * Template index; after initViewBySubstyle it is always 0 to 6, since unknown values are reset
     * to 0.
     */
    private int substyle;
    private int viewId;
    /**
     * Screen size in pixels from the default display's metrics, read once in createView and used
     * to clamp and centre the ad in setShowLayoutParams.
     */
    private int screenH;
    private int screenW;
    private int screenOrientation;
    private ViewGroup dialogView;
    private ImageView closeView;
    private TextView textView;
    private TextView titleView;
    private TextView buttonView;
    private ImageView iconView;
    private MediaView mediaLayout;
    private LinearLayout logoView;

    private int globalLinstenerTimes;
    private boolean canShow;
    private boolean doShowed;
    /**
     * Final ad geometry in pixels; showH equals showW except in substyle 3 (three quarters of the
     * width) and substyle 1 (full screen).
     */
    private int showW, showH, showX, showY;
    private AdHost adContainer;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the
     * background loader in setMediaBG; closeAd recycles it and clears the field.
     */
    private Bitmap bgBitmap;

    public NativeAdTemplateView(Context context, NativeAdData nd) {
        super(context, nd);
    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 241);
    }

    @Override
    public void addAdView(final AdHost ad, String at) {
        super.addAdView(ad, at);
        // The delay is in milliseconds, as postDelayed expects; the no-argument Handler posts to
        // the calling thread's looper, so this must run on a thread that has one.
        final int delay = getXDelay(adParam);
        if (delay > 0) {
            /***
             * 延迟模式
             */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // closeView was hidden in createView, so until this runs the user has no close
                    // control.
                    closeView.setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            /***
             * 正常模式
             */
            closeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setImageViewParams(final Bitmap bitmap) {
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setImageBitmap(bitmap);
        imgView.setId(IdRes.image);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // 整个FrameLayout对应的手机画面区域（整张图片的Layout）
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaLayoutParams.gravity = Gravity.CENTER;
        // Small images are not stretched: a 100x400 bitmap fails the 150 check on width, so it is
        // laid out at exactly 100x400 pixels and centred; a 600x400 bitmap fills the media area
        // with FIT_CENTER.
        if (w < 150 || h < 150) {
            mediaLayoutParams.width = w;
            mediaLayoutParams.height = h;
        }

        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 236) + substyle + StringDecoder2.decode(new byte[]{}, 184) +
                mediaLayout.getRatio());
        // Bitmap.copy returns a new mutable bitmap, so closeAd recycles only this copy and never
        // the bitmap passed in.
        bgBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // The background and mask are added before imgView, so the ad image is drawn on top of
        // them.
        setMediaBG(mediaLayout, bgBitmap);
        mediaLayout.addView(imgView, mediaLayoutParams);
        // The logo is set after the media content has been added to the layout.
        setGGLogo(logoView);
    }


    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaLayoutParams.gravity = Gravity.CENTER;

        // When the ad data has no decoded bitmap, setMediaBG falls back to loading the image URL,
        // or to a solid colour.
        setMediaBG(mediaLayout, nativeAdData.getImageBitmap());
        mediaLayout.addView(mediaView, mediaLayoutParams);
        setGGLogo(logoView);
    }

    @Override
    public void closeAd() {
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 236) + adParam.getPositionId());
        super.closeAd();
        // The isRecycled check and the reset to null make a second closeAd call skip the recycle.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    /**
     * 设置显示参数
     *
     * @return true 正常，false 失败
     */
    @Override
    public boolean setShowLayoutParams() {
        FrameLayout.LayoutParams layoutParams = null;
        try {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 27) + adParam.getPositionId());

            // parseInt throws NumberFormatException on a missing or non-numeric parameter; the
            // catch below reports it and returns false.
            showW = Integer.parseInt(adParam.getParam(StringDecoder.decode(new byte[]{}, 118)));
            showX = Integer.parseInt(adParam.getParam(StringDecoder2.decode(new byte[]{}, 87)));
            showY = Integer.parseInt(adParam.getParam(StringDecoder.decode(new byte[]{}, 40)));


            // Only a top edge below the screen fails outright. Otherwise the ad is shrunk to fit:
            // with screen 1080x1920, width 800 and y 1300, 1300+800=2100 exceeds 1920, so showW
            // becomes 620 and showX becomes (1080-620)/2=230.
            if ((showY) > screenH) {// 超出屏幕
                adParam.reportError(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 245), "", "");
                adResourcesReady = false;
                return false;
            } else if ((showY + showW) > screenH) {
                showW = screenH - showY;
                showX = (screenW - showW) / 2;
            }

            // Every substyle starts from a square; substyles 3 and 1 change the height afterwards.
            showH = showW;

            layoutParams = new FrameLayout.LayoutParams(showW, showH);
            layoutParams.topMargin = showY;
            layoutParams.leftMargin = showX;

            // Substyles 4 to 6 size the button from the ad width. With showW 620, substyles 4 and
            // 6 give bw=620*3/7=265 and bh=265*4/9=117; substyle 5 keeps the layout width and uses
            // bh=620/6=103.
            if (substyle > 3 && substyle < 7) {
                ViewGroup.LayoutParams buttonLayoutParams = buttonView.getLayoutParams();
                int bw = buttonLayoutParams.width;
                int bh = buttonLayoutParams.height;
                if (substyle == 5) {
                    bh = showH / 6;
                } else if (substyle == 6) {
                    try {
                        // This cast only works when the media layout sits in a RelativeLayout; a
                        // ClassCastException is caught here so that button sizing still runs.
                        RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
                        mediaLayoutParams.topMargin = showH / 20;
                        mediaLayout.setLayoutParams(mediaLayoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bw = showW * 3 / 7;
                    bh = bw * 4 / 9;
                } else if (substyle == 4) {
                    bw = showW * 3 / 7;
                    bh = bw * 4 / 9;
                }
                // The button height only ever shrinks to bh, while its width is always replaced by
                // bw.
                if (buttonLayoutParams.height > bh) {
                    buttonLayoutParams.height = bh;
                }
                buttonLayoutParams.width = bw;
                // The font size is two fifths of the button height converted to sp; the button
                // caps it at 18, the body text uses it uncapped, and the title gets it plus 5.
                float suitBtnSize = DensityUtil.pxToSp(this.getContext(), buttonLayoutParams.height * 2 / 5);
                buttonView.setTextSize(suitBtnSize > 18 ? 18 : suitBtnSize);
                buttonView.setLayoutParams(buttonLayoutParams);
                textView.setTextSize(suitBtnSize);
                // This local looks the title up again by id and hides the titleView field inside
                // this branch.
                TextView titleView = (TextView) dialogView.findViewById(IdRes.title);
                if (titleView != null) {
                    titleView.setTextSize(suitBtnSize + 5);
                }
            } else if (substyle == 3) {
                // Substyle 3 is 4:3 landscape, for example 620 wide becomes 465 high. Fonts scale
                // against a 720-pixel reference width, so the title is 620*40/720=34 px.
                layoutParams.height = layoutParams.width * 3 / 4;
                showH = layoutParams.height;
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW * 40 / 720);
                }
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW * 33 / 720);
                }
                if (buttonView != null) {
                    ViewGroup.LayoutParams buttonLayoutParams = buttonView.getLayoutParams();
                    buttonLayoutParams.width = showW / 2;
                    // The button is half the width, and 110/598 of the width high: 620 gives
                    // 310x114 px, with its text at four tenths of that height in sp.
                    buttonLayoutParams.height = showW * 110 / 598;
                    buttonView.setTextSize(DensityUtil.pxToSp(this.getContext(), showW * 110 / 598f) * 4 / 10);
                    buttonView.setLayoutParams(buttonLayoutParams);
                }
                ImageView mainImage = (ImageView) dialogView.findViewById(IdRes.main_image);
                Glide.with(getContext()).load(DrawableIds.template_image).into(mainImage);
            } else if (substyle == 2) {
                // 样式2 保持参数中的位置和大小
            } else if (substyle == 1) {
                // -1 is MATCH_PARENT; the stored geometry is overwritten with the full screen so
                // the values written back match.
                layoutParams.width = -1;
                layoutParams.height = -1;

                // 位置设置为0，大小设置为最大（宽满屏幕，高至下bar）
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                showW = screenW;
                showH = screenH;
                showX = 0;
                showY = 0;

                // Fixes the media area to a width-to-height ratio of about 16/9.
                mediaLayout.setRatio(1.7777778F);
            } else {
                // This branch serves the remaining substyle, 0, and scales against the same
                // 720-pixel reference width as substyle 3.
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW * 30 / 720);
                }
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW * 33 / 720);
                }
                if (iconView != null) {
                    ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
                    // The icon is a square of 54/720 of the ad width, so a 720-pixel-wide ad gets
                    // a 54x54 px icon.
                    iconParams.width = showW * 18 * 3 / 720;
                    iconParams.height = showW * 18 * 3 / 720;
                    iconView.setLayoutParams(iconParams);
                }
                if (buttonView != null) {
                    ViewGroup.LayoutParams buttonLayoutParams = buttonView.getLayoutParams();
                    buttonLayoutParams.width = showW / 2;
                    buttonLayoutParams.height = showW * 110 / 598;
                    buttonView.setTextSize(DensityUtil.pxToSp(this.getContext(), showW * 110 / 598f) * 4 / 10);
                    buttonView.setLayoutParams(buttonLayoutParams);
                }

                ImageView mainImage = (ImageView) dialogView.findViewById(IdRes.main_image);
                Glide.with(getContext()).load(DrawableIds.template_image).into(mainImage);
            }
            // The final geometry is applied and then written back into the ad parameters so later
            // code reads the adjusted values.
            this.setLayoutParams(layoutParams);
            adParam.setParam(StringDecoder2.decode(new byte[]{}, 64), showW + "");
            adParam.setParam(StringDecoder2.decode(new byte[]{}, 80), showH + "");
            adParam.setParam(StringDecoder.decode(new byte[]{}, 174), showX + "");
            adParam.setParam(StringDecoder.decode(new byte[]{}, 104), showY + "");
        } catch (Exception e) {
            adParam.reportError(StringDecoder2.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 124), "", "");
            AppLog.logDebugException(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 151) + adParam.getPositionId() + StringDecoder.decode(new byte[]{}, 58), e);
            return false;
        }
        return true;
    }

    @Override
    public void createView() {
        // The substyle must be resolved first because it selects the layout that is inflated
        // below.
        initViewBySubstyle();
        WindowManager wm = (WindowManager) getContext().getSystemService(StringDecoder2.decode(new byte[]{}, 151));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;

        // Inflating with a null parent drops the root's own layout params; MATCH_PARENT params are
        // supplied when it is added at the end of this method.
        dialogView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId, null);
        closeView = dialogView.findViewById(IdRes.close);
        mediaLayout = dialogView.findViewById(IdRes.media_layout);
        textView = dialogView.findViewById(IdRes.text);
        buttonView = dialogView.findViewById(IdRes.button);
        iconView = dialogView.findViewById(IdRes.icon);
        titleView = dialogView.findViewById(IdRes.title);
        logoView = dialogView.findViewById(IdRes.logo);
        View clickView = dialogView.findViewById(IdRes.click_area);

        // The binder is also stored in the inherited builder field, and each view found below
        // registers its id on it.
        ViewBinder.Builder viewBinder = builder = new ViewBinder.Builder(dialogView)
                .setMediaViewId(IdRes.media_layout)
                .setAdvertiserId(IdRes.logo);

        if (iconView != null) {
            viewBinder.setAdChoicesId(iconView.getId());
        }

        mediaLayout.setScreenOrientation(1);
        // Taps on the click area, the media layout and, if present, the button are handled as ad
        // clicks through this list.
        mClickViewlist.add(clickView);
        mClickViewlist.add(mediaLayout);

        if (iconView != null && !TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            loadImage(nativeAdData.getIconUrl(), new LoadCallback() {
                @Override
                public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                    // A result arriving while adParam is null is only logged, leaving the icon
                    // empty.
                    if (adParam == null) {
                        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 190));
                        return;
                    }
                    iconBitmap = bitmap;
                    iconView.setImageBitmap(iconBitmap);
                }

                @Override
                public void onError(String imageUrl, String errorMessage) {
                }
            });
        }

        // A fallback title is used when the ad data has none; the button label below works the
        // same way.
        String title = StringDecoder.decode(new byte[]{}, 146);
        if (!TextUtils.isEmpty(nativeAdData.getTitle())) {
            title = nativeAdData.getTitle();
        }
        String text = "";
        if (!TextUtils.isEmpty(nativeAdData.getDesc())) {
            text = nativeAdData.getDesc();
        }

        String button = StringDecoder2.decode(new byte[]{}, 115);
        if (!TextUtils.isEmpty(nativeAdData.getButtonText())) {
            button = nativeAdData.getButtonText();
        }

        if (titleView != null) {
            titleView.setText(title);
            viewBinder.setTitleId(titleView.getId());
        }
        // The body view shows the description when there is one and otherwise repeats the title.
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(text)) {
                title = text;
            }
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(title);
                viewBinder.setBodyId(textView.getId());
            }
        }

        if (buttonView != null) {
            mClickViewlist.add(buttonView);
            buttonView.setText(button);
            viewBinder.setIconId(IdRes.button);
        }

        // INVISIBLE keeps the close button's space in the layout until addAdView makes it visible.
        closeView.setVisibility(View.INVISIBLE);
        setListener();
        FrameLayout.LayoutParams dialogLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayoutParams.gravity = Gravity.CENTER;
        this.addView(dialogView, dialogLayoutParams);
    }

    private void initViewBySubstyle() {
        // Unknown substyles are reset to 0 so the layout and the sizing rules in
        // setShowLayoutParams stay in step.
        substyle = adParam.getSubStyle();
        switch (substyle) {
            case 0:
                viewId = LayoutIds.native_substyle_0;
                break;
            case 1:
                viewId = LayoutIds.native_substyle_1;
                break;
            case 2:
                viewId = LayoutIds.native_substyle_2;
                break;
            case 3:
                viewId = LayoutIds.native_substyle_3;
                break;
            case 4:
                viewId = LayoutIds.native_substyle_4;
                break;
            case 5:
                viewId = LayoutIds.native_substyle_5;
                break;
            case 6:
                viewId = LayoutIds.native_substyle_6;
                break;
            default:
                viewId = LayoutIds.native_substyle_0;
                substyle = 0;
                break;
        }
    }

    private void setListener() {
        // Setting a listener makes the root view clickable, so taps on its empty areas are
        // consumed here instead of reaching views behind the ad.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Closing goes through this class's closeAd, so the background bitmap is recycled along
        // with the inherited close.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });
        if (buttonView != null) {
            setDownloadListener(buttonView);
        }
    }

    /**
     * 设置背景
     *
     * @param view 媒体布局
     */
    private void setMediaBG(final MediaView view, Bitmap bitmap) {
        // With a bitmap, the background is drawn centre-cropped to fill the media area, with the
        // mask drawable stretched over it.
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            View bgImageView = createBGImageView(getContext(), bitmap);
            ((ImageView) bgImageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.addView(bgImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(DrawableIds.bg_mask);
            view.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Without a bitmap, the background comes from the ad's image URL, or from a solid
            // colour when there is none.
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                // The empty background view and the mask are added before loading starts, so their
                // stacking order is fixed whenever the bitmap arrives.
                ImageView imgView = createBGImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                view.addView(imgView, layoutParams);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(DrawableIds.bg_mask);
                view.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                LoadCallback callback = new LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                        // A result arriving while adParam is null is only logged and leaves the
                        // background untouched.
                        if (adParam == null) {
                            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 137), StringDecoder2.decode(new byte[]{}, 189));
                            return;
                        }
                        // A null bitmap is handled like a load error, by painting a solid colour
                        // behind the empty image view.
                        if (bitmap == null) {
                            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 71));
                            view.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 13)));
                            return;
                        }
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 49));
                        // The loaded bitmap is kept in bgBitmap, so closeAd recycles it along with
                        // the view.
                        bgBitmap = bitmap;
                        imgView.setImageBitmap(bgBitmap);
                    }

                    @Override
                    public void onError(String imageUrl, String errorMessage) {
                        if (adParam == null) {
                            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 21));
                            return;
                        }
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 81) + errorMessage);
                        view.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 62)));
                    }
                };
                loadImage(url, callback);
            } else {
                // With neither a bitmap nor a URL, only a solid colour is used and no mask is
                // added.
                view.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 211)));
            }
        }
        // This runs on every path, before any asynchronous load completes.
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 92));
    }

}
