package ui.autosize;

import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;
import app.res.StyleableIds;

import app.android.helpers.AppLog;
import sdk.core.util.ui.DensityUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    private float minTextSize = 4.0F;
    private float maxTextSize = 10.0F;
    private float margin = 6.0F;
    private int availableWidth;

    public AutoSizeTextView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        minTextSize = DensityUtil.dpToPx(context, 8.0F);
        maxTextSize = DensityUtil.dpToPx(context, 14.0F);
        margin = DensityUtil.dpToPx(context, 6.0F);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.AutoSizeTextView);
            minTextSize = ta.getDimension(StyleableIds.AutoSizeTextView_minTextSize, minTextSize);
            maxTextSize = ta.getDimension(StyleableIds.AutoSizeTextView_maxTextSize, maxTextSize);
            margin = ta.getDimension(StyleableIds.AutoSizeTextView_margin, margin);
            ta.recycle();
        }
    }

    public int measureTextWidth(Paint textPaint, String test) {
        int text_width = 0;
        if (test != null && test.length() > 0) {
            int len = test.length();
            float[] widths = new float[len];
            textPaint.getTextWidths(test, widths);
            for (int i = 0; i < len; i++)
                text_width += Math.ceil(widths[i]);
        }
        return text_width;
    }

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }


    // Scales the text to fill the available width, clamped to the min/max sizes.
    @Override
    public void onDraw(Canvas canvas) {
        float oldSize = getTextSize();
        float textWidth = this.measureTextWidth(getPaint(), getText().toString());

        if (textWidth > 0) {
            oldSize = availableWidth / (textWidth / oldSize);
        }

        if (oldSize < minTextSize) {
            oldSize = minTextSize;
        }
        if (oldSize > maxTextSize) {
            oldSize = maxTextSize;
        }

        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 56),
                SecondaryStringDecoder.decode(new byte[]{}, 104) + oldSize);
        AppLog.logDebugMessage(SecondaryStringDecoder.decode(new byte[]{}, 97),
                SecondaryStringDecoder.decode(new byte[]{}, 230) +
                        maxTextSize);

        setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.availableWidth = (int) (View.MeasureSpec.getSize(widthMeasureSpec) - margin);
    }

    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }
}
