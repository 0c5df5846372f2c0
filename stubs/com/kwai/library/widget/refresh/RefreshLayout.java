// Stand-in for Kuaishou's pull-to-refresh layout (com.kwai.library.widget.refresh, an SDK library not
// in the sources): a container that tells its listener when the user pulled to refresh.
package com.kwai.library.widget.refresh;

import android.content.Context;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {
    public interface b {
        void onRefresh();
    }

    private b listener;
    private boolean refreshing;

    public RefreshLayout(Context context) {
        super(context);
    }

    public void setOnRefreshListener(b listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The user's pull: shows the indicator and tells the listener. */
    public void pullToRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
