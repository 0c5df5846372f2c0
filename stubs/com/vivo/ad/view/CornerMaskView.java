// Stand-in for the vivo ad SDK's ad-mark view com.vivo.ad.view.CornerMaskView: a row with the logo and the ad texts.
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CornerMaskView extends LinearLayout {

    private final ImageView logo;
    private final TextView text;

    public CornerMaskView(Context context) {
        super(context);
        logo = new ImageView(context);
        text = new TextView(context);
        addView(logo);
        addView(text);
    }

    public void setCornerBackground(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }

    public void setBackgroundShape(int color, float[] radii) {
        setCornerBackground(color, radii);
    }

    public void setTextSizeAndColor(int sizeDp, int color) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        text.setTextColor(color);
    }

    public void setTextStyle(int sizeDp, int color) {
        setTextSizeAndColor(sizeDp, color);
    }

    public void setAdMark(Bitmap logoBitmap, String adText, String tag) {
        logo.setImageBitmap(logoBitmap);
        text.setText((adText == null ? "" : adText) + (tag == null ? "" : " " + tag));
    }

    public void setContent(Bitmap logoBitmap, String adText, String tag) {
        setAdMark(logoBitmap, adText, tag);
    }
}
