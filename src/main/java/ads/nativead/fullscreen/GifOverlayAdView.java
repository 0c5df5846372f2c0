/*
 * Builds a full-size ad frame from several stacked views: a media container centred in a
 * FrameLayout, an advertiser logo at the bottom right, a GIF view over both, and a small close
 * icon on top that calls closeAd. createView creates the frame and the media and logo views,
 * registers the frame for clicks and binds its IDs into the ViewBinder builder. The image and
 * media setters fill the media container. setShowLayoutParams reads four integer ad parameters,
 * then sizes and stacks everything; it must run after createView because it uses the views created
 * there.
 */
package ads.nativead.fullscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ad.nativead.ViewBinder;
import app.ad.nativead.NativeAdData;
import ads.nativead.view.NativeAdView2;
import com.gg.widget.MediaView;
import app.res.DrawableIds;
import app.res.IdRes;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.ui.DensityUtil;

import pl.droidsonroids.gif.GifImageView;

public class GifOverlayAdView extends NativeAdView2 {

    private static final String TAG = null;

    private FrameLayout layout;
    /**
     * Holds the ad image or media view, but it is attached to layout only inside
     * setShowLayoutParams, so content added earlier appears once that method runs.
     */
    private MediaView mMediaViewContainer;
    private LinearLayout logoView;

    public GifOverlayAdView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 146);
    }

    @Override
    public void createView() {
        layout = new FrameLayout(getContext());
        mMediaViewContainer = new MediaView(getContext());
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        layout.setId(IdRes.containerId);
        mMediaViewContainer.setId(IdRes.mediaViewId);
        logoView.setId(IdRes.logoId);
        this.addView(layout);
        mClickViewlist.add(layout);
        builder = new ViewBinder.Builder(layout)
                .setMediaViewId(IdRes.mediaViewId)
                .setAdvertiserId(IdRes.logoId);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        mMediaViewContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        mMediaViewContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean setShowLayoutParams() {
        // Each value goes through Integer.parseInt, so a missing or non-numeric parameter throws
        // NumberFormatException, and this method does not catch it.
        int showLeftMargin = Integer.parseInt(adParam.getParam(StringDecoder.decode(new byte[]{}, 116)));
        int showTopMargin = Integer.parseInt(adParam.getParam(StringDecoder2.decode(new byte[]{65}, 56)));
        int showAdWidth = Integer.parseInt(adParam.getParam(StringDecoder.decode(new byte[]{}, 13)));
        int showAdHeight = Integer.parseInt(adParam.getParam(StringDecoder.decode(new byte[]{}, 14)));

        int size = DensityUtil.dpToPx(getContext(), 2);

        int gifWidth = DensityUtil.dpToPx(getContext(), 15);

        // The media height comes from the ad width at 6:5 with integer division, not from
        // showAdHeight: a width of 500 px gives 500 x 600, and 333 px gives 333 x 399.
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(showAdWidth, showAdWidth * 6 / 5);
        videoParams.gravity = Gravity.CENTER;
        videoParams.setMargins(size, size, size, size);
        // FrameLayout draws children in the order they are added, so later views sit above the
        // media. A second call would re-add views that already have a parent and throw
        // IllegalStateException, so this method runs once per instance.
        layout.addView(mMediaViewContainer, videoParams);

        FrameLayout.LayoutParams logoViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoViewParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        layout.addView(logoView, logoViewParams);
        setGGLogo(logoView);

        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(DrawableIds.gifBackground);
        // The GIF view fills the whole frame and is added after the media and logo, so it is drawn
        // over them.
        layout.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView closeView = new ImageView(getContext());
        closeView.setImageResource(DrawableIds.closeIcon);
        FrameLayout.LayoutParams closeViewParams = new FrameLayout.LayoutParams(gifWidth, gifWidth);
        closeViewParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeViewParams.setMargins(size, size, size, size);
        // The close icon is added last so it is drawn above the full-frame GIF view.
        layout.addView(closeView, closeViewParams);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        // 广告控件视图
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(showAdWidth, showAdHeight);
        layoutParams.topMargin = showTopMargin;
        layoutParams.leftMargin = showLeftMargin;
        // These margins and this size apply to this view itself within its parent.
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(Color.WHITE);
        return true;
    }
}
