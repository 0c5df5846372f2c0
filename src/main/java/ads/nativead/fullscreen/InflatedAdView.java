/*
 * Shows a banner-shaped ad built from an inflated layout resource holding a MediaView, a close
 * button, an advertiser logo and a GIF border image loaded with Glide. createView inflates the
 * layout and looks up its children. setShowLayoutParams picks the banner height from the ad style,
 * makes the width six times that, and sizes this view and the border to match. It also widens an
 * ad container obtained from AdManager when the banner is wider than that container. parentWidth
 * carries the container's earlier width from there to closeAd, which writes it back before calling
 * the base close.
 */
package ads.nativead.fullscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gg.widget.MediaView;
import ad.manager.AdManager;
import ads.nativead.view.NativeAdView2;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutIds;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.ui.DensityUtil;

/**
 * 模板广告，用作gif广告样式
 */

public class InflatedAdView extends NativeAdView2 {
    private static final String TAG = null;
    private View layout;
    private MediaView mMediaViewContainer;
    private ImageView closeView;
    private ImageView gifBorderView;
    /**
     * Container width saved before widening. 0 means nothing was saved, and closeAd then leaves
     * the container unchanged.
     */
    private int parentWidth;

    public InflatedAdView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 27);
    }

    @Override
    public void createView() {
        // Inflating with a null root drops the root element's own layout attributes, so addView
        // gives it default layout params.
        layout = LayoutInflater.from(getContext()).inflate(LayoutIds.adLayoutId, null);
        this.addView(layout);
        mMediaViewContainer = layout.findViewById(IdRes.mediaViewId);
        closeView = layout.findViewById(IdRes.closeId);
        LinearLayout logoView = layout.findViewById(IdRes.logoId);
        gifBorderView = layout.findViewById(IdRes.gifBorderId);
        builder = new ViewBinder.Builder(layout)
                .setMediaViewId(IdRes.mediaViewId)
                .setAdvertiserId(IdRes.logoId);
        mMediaViewContainer.setRatio(1.6f);
        mMediaViewContainer.setScreenOrientation(0);
        // Glide loads the border drawable into gifBorderView asynchronously, so the image may
        // appear after createView returns.
        Glide.with(getContext())
                .load(DrawableIds.gifBorderImage)
                .into(gifBorderView);
        setGGLogo(logoView);
        mClickViewlist.add(layout);
        mClickViewlist.add(mMediaViewContainer);

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public void closeAd() {
        // restore the container width that setShowLayoutParams widened
        ViewGroup parentView = AdManager.sharedInstance().getAdContainer(StringDecoder.decode(new byte[]{}, 91));
        // The width is restored only when parentWidth holds a saved value; otherwise the container
        // keeps its current width.
        if (parentView != null && parentWidth != 0) {
            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
            layoutParams.width = parentWidth;
            parentView.setLayoutParams(layoutParams);
        }
        super.closeAd();

    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Here the image wraps its width and fills the height, unlike media views, which fill both
        // directions.
        mMediaViewContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        mMediaViewContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean setShowLayoutParams() {
        int layoutStyle = adParam.getAdStyle();
        int height = DensityUtil.dpToPx(getContext(), 50f);
        ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
        // Style 7 uses 80 dp with a close button a quarter of that height, and style 8 uses 100 dp
        // with a fifth; both come to about 20 dp. Any other style keeps 50 dp and leaves the close
        // button at its inflated size. Example: if dpToPx returns 160 for style 7, the close
        // button is 40 px high and the banner is 960 x 160.
        switch (layoutStyle) {
            case 7: {
                height = DensityUtil.dpToPx(getContext(), 80f);
                layoutParams.height = height / 4;
                closeView.setLayoutParams(layoutParams);
                break;
            }
            case 8: {
                height = DensityUtil.dpToPx(getContext(), 100f);
                layoutParams.height = height / 5;
                closeView.setLayoutParams(layoutParams);
                break;
            }
        }
        int width = height * 6;

        FrameLayout.LayoutParams videoParams1 = new FrameLayout.LayoutParams(width, height);
        videoParams1.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        // Sets this view's own size, centred horizontally in its parent.
        setLayoutParams(videoParams1);

        ViewGroup.LayoutParams videoParams = gifBorderView.getLayoutParams();
        videoParams.width = width;
        videoParams.height = height;
        gifBorderView.setLayoutParams(videoParams);

        // widen the container to fit the banner, remembering its old width for closeAd
        ViewGroup parentView = AdManager.sharedInstance().getAdContainer(StringDecoder2.decode(new byte[]{}, 210));
        if (parentView != null) {
            ViewGroup.LayoutParams layoutParams1 = parentView.getLayoutParams();
            int parentViewWidth = layoutParams1.width;
            // The container is only ever widened, never shrunk. If its width is a negative layout
            // constant such as MATCH_PARENT, any banner width is larger, so that constant is what
            // gets saved and later restored.
            if (width > parentViewWidth) {
                parentWidth = parentViewWidth;
                layoutParams1.width = width;
                parentView.setLayoutParams(layoutParams1);
            }
        }
        return true;
    }
}
