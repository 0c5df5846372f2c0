/*
 * Checks the pull-to-refresh and load-more binders against fakes. Script records each script
 * function called and answers a chosen boolean. Layout keeps the refresh listener it is handed and
 * records each setRefreshing call. list() builds a measured 200 by 100 RecyclerView with 20 px
 * rows, and drag() simulates the start of a drag by calling every registered scroll listener. The
 * tests follow the chain from listener to manager to script, and from scroll state to Loadable and
 * footer. The last test runs the position helper on the same kind of list.
 */
package app.render.component.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.render.component.widget.recycler.RecyclerViewPositions;
import app.render.component.widget.refresh.Loadable;
import app.render.component.widget.refresh.RefreshViewManager;
import app.render.component.widget.refresh.RefreshViewManagerFactory;
import app.render.component.widget.script.V8Loadable;

import com.kwad.v8.V8Array;
import com.kwad.v8.V8Object;
import com.kwai.library.widget.refresh.RefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshAndLoadMoreTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A script object whose shouldBeginRefreshing answer the test chooses. */
    static class Script extends V8Object {
        boolean answer;
        final List<String> calls = new ArrayList<>();

        @Override
        public V8Object twin() {
            // Returning this means whatever keeps a twin records into this same object, and
            // isReleased can be checked on it.
            return this;
        }

        @Override
        public boolean executeBooleanFunction(String name, V8Array parameters) {
            calls.add(name);
            return answer;
        }

        @Override
        public void executeVoidFunction(String name, V8Array parameters) {
            calls.add(name);
        }
    }

    /** The layout as the program drives it: the listener it is handed and each setRefreshing call. */
    static class Layout extends RefreshLayout {
        /**
         * The listener is kept so the test can fire onRefresh as a pull would; setRefreshing
         * records its argument without calling super.
         */
        RefreshLayout.b listener;
        final List<Boolean> refreshing = new ArrayList<>();

        Layout(Activity activity) {
            super(activity);
        }

        @Override
        public void setOnRefreshListener(RefreshLayout.b listener) {
            this.listener = listener;
        }

        @Override
        public void setRefreshing(boolean refreshing) {
            this.refreshing.add(refreshing);
        }
    }

    @Test
    public void pullToRefresh_asksTheScriptAndStopsTheIndicatorWhenItDeclines() {
        RefreshViewManager manager = new RefreshViewManagerFactory().create(activity, new ArrayList<>());
        Layout layout = new Layout(activity);
        manager.setRefreshLayout(layout);
        Script script = new Script();
        // The manager gets its layout and script before the binder wires the listener, so the
        // first onRefresh already has both.
        manager.bindScriptObject(script);
        RefreshBinder binder = new RefreshBinder(layout);
        binder.setController(manager);
        binder.bindRefreshListener();

        layout.listener.onRefresh();
        // When the script declines, the indicator is stopped once with false.
        assertEquals(List.of(false), layout.refreshing);
        script.answer = true;
        layout.listener.onRefresh();
        // When the script accepts, it gets onRefresh and setRefreshing is not called again, so the
        // list still holds one false.
        assertEquals(List.of(false), layout.refreshing);
        assertEquals(List.of("shouldBeginRefreshing", "shouldBeginRefreshing", "onRefresh"), script.calls);

        // A second onDestroy must not throw; afterwards the listener no longer reaches the
        // released script, so calls stays at 3.
        manager.onDestroy();
        manager.onDestroy();
        assertTrue(script.isReleased());
        layout.listener.onRefresh();
        assertEquals(3, script.calls.size());
    }

    RecyclerView list(int items) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows are 20 px high, so a 100 px list shows five of them, positions 0 to 4.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        // Measuring and laying out at exactly 200 by 100 makes the layout manager place rows at
        // once, without waiting for a frame.
        activity.setContentView(recycler, new FrameLayout.LayoutParams(200, 100));
        recycler.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 200, 100);
        return recycler;
    }

    @SuppressWarnings("unchecked")
    static void drag(RecyclerView recycler) throws Exception {
        // Reads RecyclerView's private mScrollListeners by reflection, so this depends on that
        // field name in the RecyclerView on the classpath.
        Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        for (RecyclerView.OnScrollListener l : (List<RecyclerView.OnScrollListener>) f.get(recycler)) {
            l.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_DRAGGING);
        }
    }

    @Test
    public void loadMore_atTheBottomShowsTheFooterAndLoads() throws Exception {
        // Three 20 px rows fill 60 of the 100 px, so the last row is visible and the list is
        // already at its bottom.
        RecyclerView recycler = list(3);
        final int[] loads = {0};
        LoadMoreBinder binder = new LoadMoreBinder(recycler, new Loadable() {
            public void load() { loads[0]++; }
            public boolean isLoaded() { return true; }
        });
        final View[] footer = new View[1];
        binder.attachFooter(new RefreshLayout(activity), new ProgressEvent() {
            public void setFooterView(View view) { footer[0] = view; }
        });
        // The footer starts INVISIBLE and turns VISIBLE once a load begins.
        assertEquals(View.INVISIBLE, binder.footer.getVisibility());
        binder.bindScrollListener();
        drag(recycler);
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, binder.footer.getVisibility());

        // a script loader reports "not loaded", so it is never asked to load
        LoadMoreBinder scripted = new LoadMoreBinder(recycler, new V8Loadable(new Script()));
        scripted.bindScrollListener();
        drag(recycler);
        // The count reaches 2 because the first binder is still registered on the same
        // RecyclerView and loads again on the second drag.
        assertEquals(2, loads[0]);
    }

    @Test
    public void positions_findTheVisibleRows() {
        RecyclerView recycler = list(10);
        RecyclerViewPositions positions = RecyclerViewPositions.of(recycler);
        assertEquals(0, positions.findFirstVisiblePosition());
        // Ten 20 px rows in 100 px leave rows 0 to 4 visible; an empty list reports -1.
        assertEquals(4, positions.findLastVisiblePosition());
        assertEquals(-1, RecyclerViewPositions.of(list(0)).findFirstVisiblePosition());
    }
}
