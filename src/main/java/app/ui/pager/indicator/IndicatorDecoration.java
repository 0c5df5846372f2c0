/*
 * Draws a row of indicator items over a list, one item per adapter item, centred horizontally near
 * the bottom edge. Each draw works out which page is selected and draws that item through
 * drawActive and the rest through drawInactive. Item sizes, gap, vertical offset and paint all
 * come from the style; the paint is created once in the constructor and reused on every draw.
 */
package app.ui.pager.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a page indicator over a pager list: one item per page, centred, the current page active.
 */
public class IndicatorDecoration extends RecyclerView.ItemDecoration {
    /** How the indicator items look. */
    public interface IndicatorStyle {
        void drawInactive(float left, float top, float right, float bottom, Paint paint, Canvas canvas);

        void drawActive(float left, float top, float right, float bottom, int count, int selected, Paint paint, Canvas canvas);

        float getItemSize();

        float getGapSize();

        float getItemHeight();

        Paint createPaint();

        /** Distance of the items from the list's bottom edge (negative: above it). */
        int getLeadingOffset();

        void setTextSize(int size);
    }

    private final IndicatorStyle style;
    private final Paint paint;

    public IndicatorDecoration(IndicatorStyle style) {
        this.style = style;
        this.paint = style.createPaint();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // With no adapter or no items, nothing is drawn.
        if (count == 0) {
            return;
        }
        int selected = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // A result of -1, meaning no item is fully visible, becomes 0. Layout managers that
            // are not linear also leave page 0 selected.
            selected = Math.max(0, ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        }
        float item = style.getItemSize();
        float gap = style.getGapSize();
        // Centres the row. Example: width 1080, 3 items of size 20 and gaps of 10 give a row of
        // 80, so left = 500.
        float left = (parent.getWidth() - (count * item + (count - 1) * gap)) / 2f;
        // Example: height 1920, leading offset -60 and item height 8 give y = 1864. Top and bottom
        // are both passed as y, so each style draws on that centre line.
        float y = parent.getHeight() + style.getLeadingOffset() + style.getItemHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = left + i * (item + gap);
            if (i == selected) {
                style.drawActive(x, y, x + item, y, count, selected, paint, canvas);
            } else {
                style.drawInactive(x, y, x + item, y, paint, canvas);
            }
        }
    }
}
