/*
 * Only the height is overridden. The width spec passes through unchanged, and FrameLayout lays out
 * the children as usual.
 */
package com.gg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame for an ad's main image or video. With a ratio set (width / height) it sizes its height
 * from the measured width.
 */
public class MediaView extends FrameLayout {
    private float ratio;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * Does nothing, because orientation does not take part in sizing.
     */
    public void setScreenOrientation(int orientation) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This applies only to an exact width with a positive ratio. In every other case the
        // parent's specs are used as given.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // The cast truncates. For example, width 1080 with a 16/9 ratio gives about 607.49,
            // which becomes 607.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
