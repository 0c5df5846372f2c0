/*
 * Lays out an ad from a JSON description held in an ad parameter: a media frame plus two
 * transparent click overlays, click1 and click2, each placed by its own x, y, width and height.
 * createView stacks the media frame under the two overlays and binds click2 as the icon view.
 * setShowLayoutParams parses the JSON, sizes this view to the bounding box of all three rectangles
 * and places each child relative to that box. Whether or not the JSON was applied, it then puts
 * the logo in the media frame's bottom right corner and registers all three areas as click
 * targets.
 */
package ads.nativead.fullscreen;

import app.android.helpers.AppLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.nativead.view.NativeAdView2;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import app.res.IdRes;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class JsonLayoutAdView extends NativeAdView2 {
    private static final String TAG = null;
    private FrameLayout layout;
    private FrameLayout mediaView;
    private LinearLayout logoView;
    /**
     * Transparent overlay placed from the first entry of the inter array.
     */
    private View click1;
    /**
     * Second overlay, bound by the builder as the icon view through IdRes.click2Id.
     */
    private TextView click2;

    public JsonLayoutAdView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
        // String concatenation turns nativeAdData into text, so a null value logs as "null"
        // instead of failing.
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 177) + nativeAdData);

    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 115);
    }

    @Override
    public void createView() {

        mediaView = new FrameLayout(getContext());
        click1 = new View(getContext());
        click2 = new TextView(getContext());
        layout = new FrameLayout(getContext());
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        // The order means click1, then click2, are drawn over the media. Added without params,
        // each child gets FrameLayout's default of filling layout until setShowLayoutParams
        // replaces those params.
        layout.addView(mediaView);
        layout.addView(click1);
        layout.addView(click2);
        this.addView(layout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mediaView.setId(IdRes.mediaViewId);
        click1.setId(IdRes.containerId);
        click2.setId(IdRes.click2Id);
        click1.setBackgroundColor(Color.TRANSPARENT);
        click2.setBackgroundColor(Color.TRANSPARENT);
        logoView.setId(IdRes.logoId);
        builder = new ViewBinder.Builder(layout)
                .setIconId(IdRes.click2Id)
                .setMediaViewId(IdRes.mediaViewId)
                .setAdvertiserId(IdRes.logoId);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(IdRes.imageId);
        imageView.setImageBitmap(bitmap);
        // The image fills the media frame, and FIT_CENTER keeps its aspect ratio inside it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.mediaView.addView(mediaView, layoutParams);
    }

    @Override
    public boolean setShowLayoutParams() {
        try {
            String json = adParam.getParam(StringDecoder2.decode(new byte[]{}, 122));
            // Malformed JSON throws JSONException here, which skips all positioning below; the
            // children then keep their default full-size params.
            JSONObject object = new JSONObject(json);
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 236) + json);

            JSONObject media = object.optJSONObject(StringDecoder.decode(new byte[]{}, 194));
            JSONArray inter = object.optJSONArray(StringDecoder2.decode(new byte[]{}, 108));
            // Positioning needs both a non-empty inter array and a media object. Otherwise nothing
            // is resized, and only the logo and click registration after the try block run.
            if (inter != null && inter.length() > 0) {
                if (media != null) {
                    JSONObject click1Object = inter.optJSONObject(0);
                    JSONObject click2Object = null;
                    // A second entry is optional; without it, click2 later copies click1's
                    // rectangle.
                    if (inter.length() > 1) {
                        click2Object = inter.optJSONObject(1);
                        if (click2Object != null) {
                            String bgColor = click2Object.optString(StringDecoder2.decode(new byte[]{}, 204));
                            // A colour is applied only when the string is non-empty and contains
                            // the decoded substring. Color.parseColor throws
                            // IllegalArgumentException on a value it cannot parse, and only
                            // JSONException is caught here.
                            if (!TextUtils.isEmpty(bgColor) && bgColor.contains(StringDecoder.decode(new byte[]{}, 146))) {
                                click2.setBackgroundColor(Color.parseColor(bgColor));
                            }
                        }
                    }
                    String bgColor = click1Object.optString(StringDecoder.decode(new byte[]{}, 190));
                    if (!TextUtils.isEmpty(bgColor) && bgColor.contains(StringDecoder2.decode(new byte[]{}, 96))) {
                        click1.setBackgroundColor(Color.parseColor(bgColor));
                    }
                    // optInt returns 0 for a missing or non-numeric field, so an absent coordinate
                    // or size becomes 0.
                    int click1XValue = click1Object.optInt(StringDecoder2.decode(new byte[]{}, 219));
                    int click1YValue = click1Object.optInt(StringDecoder.decode(new byte[]{}, 6));
                    int click1WValue = click1Object.optInt(StringDecoder.decode(new byte[]{}, 45));
                    int click1HValue = click1Object.optInt(StringDecoder.decode(new byte[]{}, 38));

                    int click1Right = click1XValue + click1WValue;
                    int click1Bottom = click1YValue + click1HValue;

                    // These default to click1's rectangle, so a missing click2 neither moves nor
                    // enlarges the bounding box.
                    int click2XValue = click1XValue;
                    int click2YValue = click1YValue;
                    int click2WValue = click1WValue;
                    int click2HValue = click1HValue;
                    int click2Right = click1Right;
                    int click2Bottom = click1Bottom;
                    if (click2Object != null) {
                        click2XValue = click2Object.optInt(StringDecoder.decode(new byte[]{}, 63));
                        click2YValue = click2Object.optInt(StringDecoder2.decode(new byte[]{}, 75));
                        click2WValue = click2Object.optInt(StringDecoder2.decode(new byte[]{}, 151));
                        click2HValue = click2Object.optInt(StringDecoder2.decode(new byte[]{}, 19));
                        click2Right = click2XValue + click2WValue;
                        click2Bottom = click2YValue + click2HValue;
                    }
                    int mediaXValue = media.optInt(StringDecoder.decode(new byte[]{}, 117));
                    int mediaYValue = media.optInt(StringDecoder2.decode(new byte[]{}, 30));
                    int mediaWValue = media.optInt(StringDecoder.decode(new byte[]{}, 230));
                    int mediaHValue = media.optInt(StringDecoder.decode(new byte[]{}, 61));

                    // bounding box of click1, click2 and the media area
                    int currentXValue = Math.min(Math.min(click1XValue, click2XValue), mediaXValue);
                    int currentYValue = Math.min(Math.min(click1YValue, click2YValue), mediaYValue);
                    int currentRight = Math.max(Math.max(click1Right, click2Right), mediaXValue + mediaWValue);
                    int currentBottom = Math.max(Math.max(click1Bottom, click2Bottom), mediaYValue + mediaHValue);
                    // Example: click1 at (10, 20) sized 100 x 50, no click2, and media at (0, 40)
                    // sized 300 x 200. The box starts at (0, 20), its right edge is max(110, 300)
                    // = 300 and its bottom is max(70, 240) = 240, giving 300 x 220.
                    int currentW = currentRight - currentXValue;
                    int currentH = currentBottom - currentYValue;

                    // 广告控件视图
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(currentW, currentH);
                    // This view is offset within its parent by the box's top-left corner, so the
                    // JSON coordinates are in the parent's space.
                    layoutParams.topMargin = currentYValue;
                    layoutParams.leftMargin = currentXValue;
                    this.setLayoutParams(layoutParams);

                    FrameLayout.LayoutParams click1Params = new FrameLayout.LayoutParams(click1WValue, click1HValue);
                    // Child offsets are relative to the box. In the example, click1 gets left 10
                    // and top 0, and the media gets left 0 and top 20.
                    click1Params.topMargin = click1YValue - currentYValue;
                    click1Params.leftMargin = click1XValue - currentXValue;
                    click1.setLayoutParams(click1Params);

                    FrameLayout.LayoutParams click2Params = new FrameLayout.LayoutParams(click2WValue, click2HValue);
                    click2Params.topMargin = click2YValue - currentYValue;
                    click2Params.leftMargin = click2XValue - currentXValue;
                    click2.setLayoutParams(click2Params);

                    FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(mediaWValue, mediaHValue);
                    mediaParams.topMargin = mediaYValue - currentYValue;
                    mediaParams.leftMargin = mediaXValue - currentXValue;
                    mediaView.setLayoutParams(mediaParams);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FrameLayout.LayoutParams logoViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoViewParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The logo goes inside the media frame, so it sits at the media area's bottom right rather
        // than the whole view's. A second call would add it again and throw IllegalStateException,
        // because it already has a parent.
        mediaView.addView(logoView, logoViewParams);
        setGGLogo(logoView);
        // These views are registered even when the JSON was not applied; in that case the overlays
        // still cover the full frame.
        mClickViewlist.add(click1);
        mClickViewlist.add(mediaView);
        mClickViewlist.add(click2);
        return true;
    }
}
