/*
 * Finds the first or last child of a RecyclerView that overlaps its padded viewport and maps it to
 * an adapter position. An OrientationHelper is chosen by whether the layout manager scrolls
 * vertically. The layout manager is read once, at construction, so one set on the view later is
 * not seen. The two position queries walk the attached children, one forward and one backward.
 */
package app.render.component.widget.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.OrientationHelper;

import java.util.Objects;

public class RecyclerViewPositions {
    public final RecyclerView.LayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public RecyclerViewPositions(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositions of(RecyclerView recyclerView) {
        // A null view fails here with a message rather than later inside the constructor's
        // getLayoutManager call.
        Objects.requireNonNull(recyclerView, "Recycler View is null");
        return new RecyclerViewPositions(recyclerView);
    }

    /**
     * Walks child indices from fromIndex toward toIndex, with toIndex excluded, stepping by +1 or
     * -1. When completelyVisible is false, the first overlapping child is returned. Otherwise a
     * fully contained child is returned, and when acceptPartiallyVisible is set, the first partly
     * visible child is kept as a fallback. Example: with a viewport of 0..100 and children at
     * -20..30 and 30..80, the non-complete search returns the first child and the complete search
     * returns the second.
     */
    public final View findVisibleChild(final int fromIndex, final int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        final OrientationHelper helper;
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // When toIndex equals fromIndex the loop never runs and the result is null.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Child starts at or after the end or ends at or before the start, i.e. not visible.
            if (childStart >= end || childEnd <= start) {
                continue;
            }
            if (!completelyVisible) {
                return child;
            }
            if (childStart >= start && childEnd <= end) {
                return child;
            } else if (acceptPartiallyVisible && partiallyVisible == null) {
                partiallyVisible = child;
            }
        }
        return partiallyVisible;
    }

    public int findFirstVisiblePosition() {
        // With zero children the range 0..0 is empty, so the result is -1.
        final View child = findVisibleChild(0, layoutManager.getChildCount(), false, true);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    public int findLastVisiblePosition() {
        // Starting at count-1 and stopping at -1 scans backward; with no children both bounds are
        // -1, so nothing is scanned and the result is -1.
        final View child = findVisibleChild(layoutManager.getChildCount() - 1, -1, false, true);
        return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
    }

}
