/*
 * Starts a "load more" request when a RecyclerView can no longer scroll down. bindScrollListener
 * adds a scroll listener that runs a check when a drag starts and on every vertical scroll. The
 * check needs at least one child and a loader whose isLoaded is true. If it passes, it calls
 * showFooterLoading and then loader.load. attachFooter builds the footer view that
 * showFooterLoading uses.
 */
package app.render.component.widget;

import app.render.component.widget.refresh.Loadable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.refresh.RefreshLayout;
import com.kwai.library.widget.refresh.e;

public class LoadMoreBinder {
    /**
     * 滚动列表
     *
     * @see RecyclerView
     */
    public final RecyclerView recyclerView;
    /**
     * 加载更多回调
     *
     * @see Loadable
     */
    public final Loadable loader;

    /**
     * Null until attachFooter runs, and showFooterLoading dereferences it, so attachFooter must
     * come before any scroll can reach the bottom with a loadable loader.
     */
    public e footer;

    public LoadMoreBinder(RecyclerView recyclerView, Loadable loader) {
        this.recyclerView = recyclerView;
        this.loader = loader;
    }

    public void showFooterLoading() {
        footer.a(true, null);
    }

    public void attachFooter(RefreshLayout refreshLayout, ProgressEvent result) {
        // The footer starts invisible. It is wrapped in a LinearLayout at full width and content
        // height, and the wrapper, not the footer, goes to setFooterView.
        footer = new e(refreshLayout.getContext(), null);
        footer.setVisibility(View.INVISIBLE);
        LinearLayout footerLayout = new LinearLayout(refreshLayout.getContext());
        footerLayout.addView(footer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        result.setFooterView(footerLayout);
    }

    /**
     * 绑定上拉加载回调
     *
     */
    public void bindScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // If the list is already at the bottom, a drag produces no vertical scroll and so
                // no onScrolled call, so checking when a drag starts still lets a pull there
                // trigger a load.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//如果开始拖动，则执行一次滚动到底检测
                    checkLoadMore(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) { //列表发生了垂直滚动
                    checkLoadMore(recyclerView);
                }
            }

            public void checkLoadMore(RecyclerView view) {
                // An empty list never triggers. canScrollVertically(1) is false once no content
                // remains below the viewport.
                if (view.getChildCount() > 0 && isLoadable(loader)) {
                    if (!view.canScrollVertically(1)) { //滚动到底部
                        //列表滚动到底部
                        showFooterLoading();
                        //执行上拉加载更多操作
                        loader.load();
                    }
                }
            }

            // While isLoaded stays true, every scroll event at the bottom calls showFooterLoading
            // and load again, so the loader controls repeats through this flag.
            public boolean isLoadable(Loadable loader) {
                //每次滚动到底时要加载更多时，loader.isLoaded的值必须要更新为true，否则不会触发上拉加载回调
                return loader != null && loader.isLoaded();
            }
        });
    }
}
