// Stand-in for Kuaishou's pull-to-refresh layout (com.kwai.library.widget.refresh, an SDK library not
// in the sources): a container whose listener hears the user's pull to refresh.
package com.kwai.library.widget.refresh;

import android.content.Context;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {
    public interface b {
        void onRefresh();
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public void setOnRefreshListener(b listener) {
    }

    public void setRefreshing(boolean refreshing) {
    }
}
