/*
 * Renders the pager indicator as a single text label, drawing nothing for inactive items and
 * placing the label horizontally by the screen width captured at construction. Text size and
 * colour reach the paint only when createPaint runs, so setTextSize must come before it.
 */
package app.ui.pager.indicator;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the indicator as a "current/total" page number text.
 */
public class PageNumberIndicator implements IndicatorDecoration.IndicatorStyle {

    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Starts at 16 dp in pixels, because field initialisers run before the constructor body.
     */
    public int textSize = (int) getItemHeight();
    public final int color;
    public int screenWidth;

    /**
     * The argument is stored as the paint colour.
     */
    public PageNumberIndicator(int font) {
        this.color = font;
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setTextSize(int size) {
        this.textSize = (int) (size * density);
    }

    @Override
    public void drawInactive(float left, float top, float right, float bottom, Paint paint, Canvas canvas) {
        // noop
    }

    @Override
    public float getItemSize() {
        return 16 * density;
    }

    @Override
    public float getGapSize() {
        return 4 * density;
    }

    @Override
    public Paint createPaint() {
        Paint res = new Paint();
        res.setTextSize(textSize);
        res.setColor(color);
        res.setStrokeCap(Paint.Cap.ROUND);
        res.setStyle(Paint.Style.STROKE);
        res.setAntiAlias(true);
        return res;
    }

    @Override
    public float getItemHeight() {
        return 16 * density;
    }

    @Override
    public void drawActive(float left, float top, float right, float bottom, int count, int selected, Paint paint, Canvas canvas) {
        String text = (selected + 1) + "/" + count;
        // Selected is zero-based, so selected 2 of count 5 prints 3/5. The x position centres a 16
        // dp slot on the screen rather than the measured text, and top serves as the baseline.
        canvas.drawText(text, 0, text.length(), (screenWidth - getItemSize()) / 2, top, paint);
    }

    @Override
    public int getLeadingOffset() {
        return (int) (getItemHeight() * (-1) * 2);
    }
}
