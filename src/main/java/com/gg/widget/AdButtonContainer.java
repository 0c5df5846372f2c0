/*
 * FrameLayout holding one centered TextView that fills it. Its background is a RippleDrawable
 * whose content is solid buttonColor and whose ripple is ripplesColor, and changing either color
 * rebuilds the background.
 */
package com.gg.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An ad's call-to-action button: a text view in a frame with a ripple background
 * (also known as RippleButtonLayout).
 */
public class AdButtonContainer extends FrameLayout {
    private final TextView buttonView;
    private int buttonColor;
    /**
     * The default is white at alpha 0x33, about 20% opacity.
     */
    private int ripplesColor = 0x33FFFFFF;

    public AdButtonContainer(Context context) {
        this(context, null);
    }

    public AdButtonContainer(Context context, AttributeSet attrs) {
        // No ripple background is set until one of the color setters runs, so the frame keeps any
        // background the attrs give.
        super(context, attrs);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        updateBackground();
    }

    public void setRipplesColor(int color) {
        ripplesColor = color;
        updateBackground();
    }

    private void updateBackground() {
        // With no mask, the ripple is bounded by the color layer. buttonColor starts at 0, which
        // is fully transparent.
        setBackground(new RippleDrawable(ColorStateList.valueOf(ripplesColor), new ColorDrawable(buttonColor), null));
    }
}
