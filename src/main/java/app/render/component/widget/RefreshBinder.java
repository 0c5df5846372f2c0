/*
 * Connects a RefreshLayout's pull-to-refresh gesture to a RefreshViewManager, so that each refresh
 * callback calls triggerRefresh.
 */
package app.render.component.widget;

import app.render.component.widget.refresh.RefreshViewManager;

import com.kwai.library.widget.refresh.RefreshLayout;

public class RefreshBinder {

    /**
     * 下拉刷新控制器
     *
     * @see RefreshViewManager
     */
    public RefreshViewManager controller;
    /**
     * 下拉刷新控制组件
     *
     * @see RefreshLayout
     */
    public RefreshLayout refreshLayout;

    public RefreshBinder(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 绑定下拉刷新控制器
     */
    public void setController(RefreshViewManager controller) {
        this.controller = controller;
    }

    /**
     * 绑定下拉刷新回调
     */
    public void bindRefreshListener() {
        // The listener reads controller only when a refresh fires, so setController must be called
        // before the first pull, or onRefresh dereferences null.
        refreshLayout.setOnRefreshListener(new RefreshLayout.b() {
            @Override
            public void onRefresh() {
                //执行下拉刷新操作
                controller.triggerRefresh();
            }
        });
    }
}
