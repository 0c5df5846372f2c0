/*
 * Supplies the line look for the pager indicator through fixed dp-based sizes and a round-capped,
 * anti-aliased stroke paint, setting the colour on that shared paint before each draw.
 */
package app.ui.pager.indicator;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the indicator as lines: a translucent white track with the active part in opaque white.
 */
public class LineIndicatorStyle implements IndicatorDecoration.IndicatorStyle {
  /**
   * Display density is read once from system resources, and multiplying by it turns dp into
   * pixels, so 16 dp becomes 32 px at density 2.
   */
  public static final float density = Resources.getSystem().getDisplayMetrics().density;

  @Override
  public void drawInactive(float left, float top, float right, float bottom, Paint paint, Canvas canvas) {
    paint.setColor(0x66FFFFFF);
    canvas.drawLine(left, top, right, bottom, paint);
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
    res.setStrokeCap(Paint.Cap.ROUND);
    res.setStrokeWidth(getStrokeWidth());
    res.setStyle(Paint.Style.STROKE);
    res.setAntiAlias(true);
    return res;
  }

  @Override
  public float getItemHeight() {
    return 16 * density;
  }

  public float getStrokeWidth() {
    return 2 * density;
  }

  @Override
  public void drawActive(float left, float top, float right, float bottom, int count, int selected, Paint paint, Canvas canvas) {
    paint.setColor(0xFFFFFFFF);
    canvas.drawLine(left, top, right, bottom, paint);
  }

  @Override
  public int getLeadingOffset() {
    // Negative twice the item height, for example -64 px at density 2.
    return (int)(getItemHeight() * (-1) * 2);
  }

  /**
   * Lines draw no text, so the size is ignored.
   */
  @Override
  public void setTextSize(int size) {

  }
}
