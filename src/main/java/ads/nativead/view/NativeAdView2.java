package ads.nativead.view;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ad.manager.AdHost;
import ad.manager.AdInfo;
import ad.manager.AdManager;
import app.ad.nativead.AdCreative;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import imagecache.BitmapDiskCache;
import app.android.helpers.AppLog;
import sdk.core.util.ui.DensityUtil;
import app.res.DrawableIds;
import app.res.IdRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 
 * @ClassName: NativeAdView2
 * @Description:native 广告基类
 */
public abstract class NativeAdView2 extends NativeAdView {


    /**
     * @Title: NativeAdView2
     * @Description: native广告构造器
     */
    public NativeAdView2(Context context, NativeAdData nativeAdData) {
        // Both shorter constructors funnel into the four-argument one, filling in a null attribute
        // set and a zero default style, so every construction path reaches the same superclass
        // setup.
        this(context, null, nativeAdData);
    }

    public NativeAdView2(Context context, AttributeSet attrs, NativeAdData nativeAdData) {
        this(context, attrs, 0, nativeAdData);
    }

    /**
    * @Title: NativeAdView2
    * @Description: native广告构造器
    */
    public NativeAdView2(final Context context, final AttributeSet attrs, final int defStyleAttr, final NativeAdData nativeAdData) {
        // The superclass keeps nativeAdData, and the fields used below (adParam, builder,
        // mClickViewlist, adResourcesReady) also come from it.
        super(context, attrs, defStyleAttr, nativeAdData);
    }

    /**
     * Display is recorded on adParam before the view is attached, so the display is reported even
     * if attaching later throws. A load type of -1 sends the DISPLAY event through the static
     * AdInfo.sendEvent; any other load type uses adParam.reportDisplay.
     */
    @Override
    public void addAdView(AdHost adHost, String adType) {
        if (adParam != null) {
            adParam.onDisplay();
            adParam.onDisplay();
            adParam.updateDisplayState();
            if (adParam.getLoadType() != -1) {
                adParam.reportDisplay();
            } else {
                AdInfo.sendEvent(adParam.getParam(StringDecoder.decode(new byte[]{}, 123)), AdInfo.AdEvent.DISPLAY, adParam.getRequestId());
            }
        }

        // Exceptions from attaching are logged and swallowed, so callers never see a failure here.
        try {
            // 没有宿主时交给全局管理器
            if (adHost != null) {
                adHost.addAdView(this, adType);
            } else {
                AdManager.getInstance().addAdView(this, adType);
            }
        } catch (Exception e) {
            AppLog.logDebugException(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 189), e);
        }
    }

    /**
     * CENTER_CROP fills the whole view and crops whatever overflows. With a null bitmap the view
     * gets a plain background colour parsed from a string instead; Color.parseColor throws
     * IllegalArgumentException if that string is not a valid colour.
     */
    public ImageView createBGImageView(Context context, Bitmap image) {
        ImageView focus = new ImageView(context);

        focus.setScaleType(ImageView.ScaleType.CENTER_CROP);
        focus.setTag(StringDecoder.decode(new byte[]{}, 149));
        if (image != null) {
            focus.setImageBitmap(image);
        } else {
            focus.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 107)));
        }
        return focus;
    }

    /**
     * Returns the first URL that TextUtils.isEmpty rejects as neither null nor empty. For example,
     * ["", null, "b", "c"] yields "b". A null or all-empty list falls back to getFallbackImageUrl,
     * and a missing nativeAdData yields null.
     */
    public String getImageUrl() {
        if (nativeAdData != null) {
            List<String> imageUrls = nativeAdData.getImageUrls();
            if (imageUrls != null && imageUrls.size() > 0) {
                for (String url : imageUrls) {
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    return url;
                }
            }
            return nativeAdData.getFallbackImageUrl();
        } else {
            return null;
        }
    }
    
    /**
     * Any negative value read from adInfor becomes 1000, while zero and positive values pass
     * through unchanged. For example, -1 gives 1000 and 0 stays 0.
     */
    public int getXDelay(AdInfo adInfor) {
        int delay = adInfor.getIntParam(StringDecoder.decode(new byte[]{}, 185));
        if (delay < 0) {
            delay = 1000;
        }
        return delay;
    }

    /**
     * Fetching goes through the shared BitmapDiskCache instance, and the result arrives through
     * the callback's onBitmapLoaded or onError.
     */
    public void loadImage(String imageUrl, BitmapDiskCache.LoadCallback imageLoadListener) {
        BitmapDiskCache.obtainInstance().fetchBitmap(getContext(), imageUrl, imageLoadListener);
    }

    /**
     * The two registrations sit in separate try blocks so that one failing cannot stop the other.
     * For example, the cast throws ClassCastException when the ad view's layout params are not
     * FrameLayout.LayoutParams, and click-view-group registration still runs.
     */
    @Override
    public void registerView(final ViewBinder viewBinder) {
        try {
            nativeAdData.registerClickViews(viewBinder, mClickViewlist, (FrameLayout.LayoutParams) viewBinder.getAdView().getLayoutParams());

        } catch (Exception e) {
            AppLog.logDebugException(StringDecoder2.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 61), e);
        }

        try {
            nativeAdData.registerClickViewGroup((ViewGroup) viewBinder.getAdView(), mClickViewlist, viewBinder.getAdView().getLayoutParams());

        } catch (Exception e) {
            AppLog.logDebugException(StringDecoder2.decode(new byte[]{}, 15), StringDecoder2.decode(new byte[]{}, 163), e);
        }
    }
    
    /**
     * Resources come from one of three sources: a view supplied by the ad data, an image already
     * held, or an image loaded asynchronously. Only the first two reach the final block during
     * this call.
     */
    @Override
    public void setAdResources(final AdHost adHost) {
        View nativeAdView = nativeAdData.getAdView();
        if (nativeAdView != null) {
            // A View can have only one parent, and adding it elsewhere while it is still attached
            // throws IllegalStateException, so it is detached first.
            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            adResourcesReady = true;
            setMediaViewParams(nativeAdView);

        } else {
            String imageUrl = getImageUrl();
            if (nativeAdData.getImage() == null) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The bitmap arrives after this method has returned, so the callback repeats
                    // the registration and addAdView steps itself instead of relying on the block
                    // at the end.
                    loadImage(imageUrl, new BitmapDiskCache.LoadCallback() {
                        @Override
                        public void onBitmapLoaded(String url, Bitmap bitmap) {
                            // A null adParam means there is nothing to report to or display, so
                            // the loaded bitmap is dropped.
                            if (adParam == null) {
                                AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 198));
                                return;
                            }
                            // A null or recycled bitmap cannot be drawn, so it is reported as an
                            // error and the ad is not shown.
                            if (bitmap == null) {
                                adParam.reportError(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 99), "", "");
                                return;
                            } else if (bitmap.isRecycled()) {
                                adParam.reportError(StringDecoder2.decode(new byte[]{}, 78), StringDecoder2.decode(new byte[]{}, 87), "", "");
                                return;
                            }
                            // Storing the bitmap on the ad data means a later call to
                            // setAdResources takes the synchronous branch instead of loading
                            // again.
                            nativeAdData.setImage(bitmap);
                            adResourcesReady = true;
                            setImageViewParams(bitmap);
                            if (builder != null) {
                                registerView(builder.build());
                            }

                            addAdView(adHost, adType());
                        }
                        
                        @Override
                        public void onError(String url, String errorMsg) {
                            if (adParam == null) { // if ad is null  just return
                                AppLog.logDebug(StringDecoder.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 3));
                                return;
                            }
                            // The error path uses the same load-type split as addAdView.
                            if (adParam.getLoadType() != -1) {
                                adParam.reportError(StringDecoder.decode(new byte[]{}, 120), errorMsg, "", "");

                            } else {
                                AdInfo.sendEvent(adParam.getParam(StringDecoder.decode(new byte[]{}, 160)), AdInfo.AdEvent.ERROR, adParam.getRequestId());
                            }
                        }
                    });

                } else {
                    // With no image and no usable URL, the error is reported and the early return
                    // skips registration and display.
                    if (adParam.getLoadType() != -1) {
                        adParam.reportError(StringDecoder2.decode(new byte[]{}, 180), StringDecoder2.decode(new byte[]{}, 94), "", "");

                    } else {
                        AdInfo.sendEvent(adParam.getParam(StringDecoder.decode(new byte[]{}, 220)), AdInfo.AdEvent.ERROR, adParam.getRequestId());
                    }
                    return;
                }

            } else {  
                // The image is already in memory, so the view can be set up synchronously and the
                // final block will attach it.
                adResourcesReady = true;
                setImageViewParams(nativeAdData.getImage());
            }

        }

        // Click views are registered before addAdView, so the ad is clickable by the time it is
        // attached.
        if (adResourcesReady) {
            if (builder != null) {
                registerView(builder.build());
            }
            addAdView(adHost, adType());
        }
    }
    
    /**
     * <p>Title: setDownloadListener</p>  
     * <p>Description: 设置下载监听器</p>  
     */
    public void setDownloadListener(final TextView textView) {
        // A null textView suppresses the text updates, but the listener is still installed on the
        // ad data.
        nativeAdData.setDownloadListener(new AdCreative.DownloadListener2() {
            @Override
            public void onStart() {

                if (textView != null) {
                    textView.setText(StringDecoder.decode(new byte[]{}, 255));
                }
            }
            
            @Override
            public void onProgress(int progress) {

                if (textView != null) {
                    // The progress text is the number wrapped between two fixed strings, so a
                    // progress of 42 shows as prefix + "42" + suffix.
                    textView.setText(StringDecoder.decode(new byte[]{}, 11) + progress + StringDecoder2.decode(new byte[]{}, 80));
                }
            }

            @Override
            public void onFinish() {

                if (textView != null) {
                    textView.setText(StringDecoder.decode(new byte[]{}, 82));
                }
            }
            
            @Override
            public void onFailed(int errCode, String errorMsg) {

                    // On failure, the text changes only when the ad supplies a non-empty download
                    // hint; otherwise the last progress text stays.
                    if (textView != null && !TextUtils.isEmpty(nativeAdData.getDownloadHint())) {
                        textView.setText(nativeAdData.getDownloadHint());
                    }
            }
        });
    }
    
    public void setGGLogo(LinearLayout ggTitle) {
        if (nativeAdData == null) {
            return;
        }
        
        // The label text view is added only when the ad has a label, and it goes before the logo
        // so it appears first in ggTitle.
        if (!TextUtils.isEmpty(nativeAdData.getLabel())) { // 标题
            TextView ggLabel = new TextView(getContext());
            ggLabel.setId(IdRes.GG_tv_title);
            ggLabel.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 78)));
            ggLabel.setText(nativeAdData.getLabel());
            ggLabel.setPadding(DensityUtil.dpToPx(getContext(), 5), 0, DensityUtil.dpToPx(getContext(), 5), 0);
            ggLabel.setGravity(Gravity.CENTER);
            ggLabel.setTextColor(Color.WHITE);
            ggLabel.setTextSize(10);
            ggLabel.setText(nativeAdData.getLabel());
            ggTitle.addView(ggLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // The logo height is fixed at 15dp, and only its width varies.
        int ggLogoHeight = DensityUtil.dpToPx(getContext(), 15);
        int ggLogoWidth = 0;
        ImageView ggLogoView = new ImageView(getContext());
        if (nativeAdData.getIconBitmap() != null) {
            // 按图标宽高比计算宽度
            ggLogoWidth = nativeAdData.getIconBitmap().getWidth() * ggLogoHeight / nativeAdData.getIconBitmap().getHeight();
            ggLogoView.setImageBitmap(nativeAdData.getIconBitmap());
        } else {
            // Without an icon bitmap, the bundled drawable is shown at a fixed 30dp width.
            ggLogoWidth = DensityUtil.dpToPx(getContext(), 30);
            ggLogoView.setImageResource(DrawableIds.icon_ad_h);
        }
        ggLogoView.setId(IdRes.GG_iv_logo);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ggLogoWidth, DensityUtil.dpToPx(getContext(), 15));
        // The 10dp left margin separates the logo from the label text view added before it.
        lp.leftMargin = DensityUtil.dpToPx(getContext(), 10);
        ggTitle.addView(ggLogoView, lp);
    }
}
