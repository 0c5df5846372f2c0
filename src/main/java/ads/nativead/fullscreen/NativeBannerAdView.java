/*
 * Builds a banner-style native ad that docks at the bottom of its parent with a fixed height.
 * createView inflates the layout, fills the advertiser, body and call-to-action texts from
 * nativeAdData, registers the clickable views and sizes the media area to 16:9 against the banner
 * height. Both setImageViewParams and setMediaViewParams first place a scaled background and a
 * highlight overlay behind the content, then hand logoView to setGGLogo. addAdView starts an
 * endlessly repeating wobble on the button, and closeAd recycles the bitmap held in bgBitmap.
 */
package ads.nativead.fullscreen;

import app.android.helpers.AppLog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gg.widget.MediaView;

import ad.manager.AdHost;
import app.ad.nativead.AdCreative;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import ads.nativead.view.NativeAdView2;
import imagecache.BitmapDiskCache;
import sdk.core.util.ui.DensityUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.DrawableIds;

//横幅原生
public class NativeBannerAdView extends NativeAdView2 {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 59);

    //布局高度
    private static int BANNER_HEIGHT = 100;

    private ViewGroup layout;
    //banner布局
    private RelativeLayout bannerView;
    //图片/视频布局
    private MediaView mediaLayout;
    //下载按钮
    private TextView button;

    /**
     * Holds either an RGB_565 copy of the main image made in setImageViewParams or the bitmap
     * delivered by the asynchronous URL load in setMediaBG.
     */
    private Bitmap bgBitmap;

    /**
     * Built in code rather than inflated, and anchored to the bottom-right corner of bannerView.
     */
    private LinearLayout logoView;

    public NativeBannerAdView(final Context context, final NativeAdData _mediaData) {
        super(context, _mediaData);
    }

    @Override
    public void addAdView(AdHost adsView, String _background) {
        super.addAdView (adsView, _background);
        //播放动画
        AnimatorSet animatorSet = new AnimatorSet ();
        // The property name is a decoded string. The 13 keyframes repeat 0, 15, 0, -15 three times
        // and end at 0, so each one-second pass makes three full swings each way. The target is
        // the button found in createView.
        ObjectAnimator anim =
                ObjectAnimator.ofFloat (
                        button,
                        StringDecoder2.decode(new byte[]{}, 69),
                        0.0f, 15.0f, 0.0f, -15.0f, 0.0f, 15.0f, 0.0f, -15.0f, 0.0f, 15.0f, 0.0f, -15.0f, 0.0f);
        anim.setRepeatCount (ObjectAnimator.INFINITE);
        animatorSet.setDuration (1000).play (anim);
        // Kept in the inherited animator field rather than a local, so it stays reachable after
        // this method returns.
        animator = animatorSet;
        animator.start ();
    }

    @Override
    public void closeAd() {
        super.closeAd ();
        //释放资源
        if (bgBitmap != null) {
            if (!bgBitmap.isRecycled ()) {
                bgBitmap.recycle ();
                bgBitmap = null;
            }
        }
    }

    @Override
    public void createView() {
        // Inflated with a null root, so the next lines set explicit FrameLayout params that give
        // full width, content height and bottom gravity.
        layout = (ViewGroup) LayoutInflater.from (getContext ()).inflate (LayoutIds.nativeBannerAd, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView (layout, layoutParams);

        bannerView = findViewById (IdRes.bannerLayout);
        button = findViewById (IdRes.downloadButton);
        //广告商
        TextView titleView = findViewById (IdRes.advertiserText);
        //详情
        TextView subTitleView = findViewById (IdRes.bodyText);
        //图片
        mediaLayout = findViewById (IdRes.mediaLayout);
        //关闭按钮
        ImageView closeView = findViewById (IdRes.closeButton);
        //gg logo 容器
        logoView = new LinearLayout (getContext ());
        logoView.setOrientation (LinearLayout.HORIZONTAL);
        // The id lets the ViewBinder below use this code-built container as its advertiser view.
        logoView.setId (IdRes.logoLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule (RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule (RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerView.addView (logoView, params);

        // Maps each native ad role to a view id inside the inflated layout. The logoLayout id
        // resolves only because the container above was already added to bannerView.
        builder = new ViewBinder.Builder (layout)
                .setIconId (IdRes.downloadButton)
                .setMediaViewId (IdRes.mediaLayout)
                .setAdvertiserId (IdRes.logoLayout)
                .setTitleId (IdRes.bodyText)
                .setBodyId (IdRes.advertiserText);
        //固定16：9
        ViewGroup.LayoutParams params2 = mediaLayout.getLayoutParams ();
        // The width is 16/9 of the banner height in pixels, with the multiplication done before
        // the integer division. For example, 300 px from dpToPx gives 300 * 16 / 9 = 533.
        params2.width = DensityUtil.dpToPx (getContext (), BANNER_HEIGHT) * 16 / 9;
        mediaLayout.setLayoutParams (params2);

        // The close button is not added to this list.
        mClickViewlist.add (bannerView);
        mClickViewlist.add (mediaLayout);
        mClickViewlist.add (button);
        mClickViewlist.add (subTitleView);

        // A null or empty advertiser hides the title with INVISIBLE rather than GONE, so the row
        // keeps its space.
        String title = !TextUtils.isEmpty (nativeAdData.getAdvertiser ()) ? nativeAdData.getAdvertiser () : "";
        if (!TextUtils.isEmpty (title)) {
            titleView.setText (title);
        } else {
            titleView.setVisibility (INVISIBLE);
        }

        String buttonText = nativeAdData.getCallToAction ();
        if (!TextUtils.isEmpty (buttonText)) {
            button.setText (buttonText);
        } else {
            // With no call-to-action, a decoded default label is shown instead.
            button.setText (StringDecoder2.decode(new byte[]{}, 160));
        }

        // A null or empty body falls back to a decoded default text.
        String body = !TextUtils.isEmpty (nativeAdData.getBody ()) ? nativeAdData.getBody () : StringDecoder.decode(new byte[]{}, 148);
        subTitleView.setText (body);

        setOnClickListener (new OnClickListener () {
            @Override
            public void onClick(View view) {

            }
        });

        //关闭
        closeView.setOnClickListener (new OnClickListener () {
            @Override
            public void onClick(View view) {
                // Goes through closeAd, so closing also releases bgBitmap.
                closeAd ();

            }
        });

        setDownloadListener (button);
    }

    @Override
    public void setDownloadListener(final TextView actionButton) {
        // Each callback changes the label only when the ad has a non-empty call-to-action and the
        // button is non-null. Otherwise the fallback label set in createView stays. Start and
        // finish show decoded status labels, failure restores the call-to-action text, and
        // progress is ignored.
        nativeAdData.setDownloadListener (new AdCreative.DownloadListener2 () {
            @Override
            public void onDownloadStart() {
                if (!TextUtils.isEmpty (nativeAdData.getCallToAction ())) {
                    if (actionButton != null) {
                        actionButton.setText (StringDecoder2.decode(new byte[]{}, 105));
                    }
                }
            }

            @Override
            public void onDownloadProgress(int percent) {
            }

            @Override
            public void onDownloadFinish() {
                if (!TextUtils.isEmpty (nativeAdData.getCallToAction ())) {
                    if (actionButton != null) {
                        actionButton.setText (StringDecoder2.decode(new byte[]{}, 63));
                    }
                }
            }

            @Override
            public void onDownloadFailed(int percent, String error) {
                if (!TextUtils.isEmpty (nativeAdData.getCallToAction ())) {
                    if (actionButton != null) {
                        actionButton.setText (nativeAdData.getCallToAction ());
                    }
                }
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap mainImage) {
        FrameLayout.LayoutParams params;
        ImageView bgView = new ImageView (getContext ());
        // FIT_CENTER keeps the whole image visible. The background layer added by setMediaBG fills
        // any letterbox space around it.
        bgView.setScaleType (ImageView.ScaleType.FIT_CENTER);
        bgView.setImageBitmap (mainImage);
        bgView.setId (IdRes.imageId);

        int bgW = mainImage.getWidth ();
        int bgH = mainImage.getHeight ();
        params = new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Because width equals height, the check reduces to a square under 150 px. A 100x100 image
        // is shown at its own pixel size and centred. A 100x200 or 200x200 image keeps
        // match_parent.
        if (bgW == bgH && (bgW < 150 || bgH < 150)) {
            params.width = (bgW);
            params.height = (bgH);
        }

        //填充图片
        bgBitmap = mainImage.copy (Bitmap.Config.RGB_565, true);
        // The background layers are added before bgView, so the image draws on top of them.
        setMediaBG (mediaLayout, bgBitmap);
        mediaLayout.addView (bgView, params);
        //设置 logo
        setGGLogo (logoView);
    }

    @Override
    public void setMediaViewParams(View mainImage) {
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The main image is used as the background. If it is null, setMediaBG falls back to
        // loading from the image URL.
        Bitmap logoIcon = nativeAdData.getMainImage ();
        setMediaBG (mediaLayout, logoIcon);
        mediaLayout.addView (mainImage, params);
        //设置 logo
        setGGLogo (logoView);
    }

    @Override
    public boolean setShowLayoutParams() {
        // Fixes the whole view to full width and BANNER_HEIGHT dp (100) tall.
        setLayoutParams (new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, DensityUtil.dpToPx (getContext (), BANNER_HEIGHT)));
        return true;
    }

    //填背景
    private void setMediaBG(FrameLayout container, Bitmap bitmap) {
        // Stacks two full-size layers: the scaled bitmap, then a highlight drawable over it. Both
        // are added before the content.
        if (bitmap != null) {
            //缩放填充
            ImageView bgViewT = createBGImageView (getContext (), bitmap);
            container.addView (bgViewT, new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            //再加一层背景色
            ImageView cover = new ImageView (getContext ());
            cover.setScaleType (ImageView.ScaleType.FIT_XY);
            cover.setImageResource (DrawableIds.colorControlHighlight);
            container.addView (cover, new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // With no bitmap, the same two layers are added with an empty image view, which is
            // filled once the URL load completes.
            String imageUrl = getImageUrl ();
            if (!TextUtils.isEmpty (imageUrl)) {
                //缩放填充
                final ImageView bgViewT = createBGImageView (getContext (), null);
                container.addView (bgViewT, new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                //再加一层背景色
                ImageView cover = new ImageView (getContext ());
                cover.setScaleType (ImageView.ScaleType.FIT_XY);
                cover.setImageResource (DrawableIds.colorControlHighlight);
                container.addView (cover, new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                loadImage (imageUrl, new BitmapDiskCache.LoadCallback () {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        // When adParam is null, the callback only logs and leaves the layers as
                        // they are.
                        if (adParam == null) {
                            AppLog.logDebug (StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 7));
                            return;
                        }
                        if (bitmap == null) {
                            AppLog.logDebugMessage (StringDecoder2.decode(new byte[]{}, 217), StringDecoder2.decode(new byte[]{}, 251));
                            // A null result leaves the image view empty and colours the container
                            // with a decoded colour instead.
                            container.setBackgroundColor (Color.parseColor (StringDecoder.decode(new byte[]{}, 46)));
                            return;
                        }

                        AppLog.logDebugMessage (StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 161));
                        // The loaded bitmap replaces whatever bgBitmap held and is shown in the
                        // layer created before the load started.
                        bgBitmap = bitmap;
                        bgViewT.setImageBitmap (bgBitmap);
                    }

                    @Override
                    public void onError(String url, String error) {
                        if (adParam == null) {
                            AppLog.logDebug (StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 178));
                            return;
                        }
                        AppLog.logDebugMessage (StringDecoder2.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 239) + error);
                        //加载失败，设置背景色
                        container.setBackgroundColor (Color.parseColor (StringDecoder2.decode(new byte[]{}, 106)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, no layers are added and only a solid decoded
                // colour is set.
                container.setBackgroundColor (Color.parseColor (StringDecoder2.decode(new byte[]{}, 131)));
            }
        }

        // Logs on every path, including before any asynchronous load has finished.
        AppLog.logDebugMessage (StringDecoder2.decode(new byte[]{}, 49), StringDecoder2.decode(new byte[]{}, 109));

    }

    @Override
    public String adType() {
        // The type identifier is a decoded constant string.
        return StringDecoder2.decode(new byte[]{}, 235);
    }
}
