/*
 * Connects a RefreshLayout to a script object. When a refresh is triggered, it asks the script's
 * shouldBeginRefreshing whether to proceed, calls onRefresh if so, and otherwise turns off the
 * layout's refreshing state. bindScriptObject and setRefreshLayout supply the two sides before
 * triggerRefresh is called. The twin handle and the optional Disposable are owned here and are
 * closed on destroy.
 */
package app.render.component.widget.refresh;

import app.render.core.component.AnimationTarget;
import app.render.core.lifecycle.Disposables.Disposable;
import app.render.core.util.V8Utils;

import android.content.Context;
import android.view.View;

import com.kwad.v8.V8Object;
import com.kwai.library.widget.refresh.RefreshLayout;

import java.util.List;

public class RefreshViewManager extends AnimationTarget<View> {

    public RefreshLayout refreshLayout;
    public V8Object jsObject;
    public Disposable resource;

    public RefreshViewManager(Context context, List<Object> props) {
        super(context, props);
    }

    @Override
    public View createViewInstance(Context context) {
        return null;
    }

    public void bindScriptObject(V8Object jsObject) {
        // twin() creates a separate handle to the same JS object, so this manager can close its
        // own handle on destroy without affecting the caller's.
        this.jsObject = jsObject.twin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resource != null) {
            resource.dispose();
            resource = null;
        }
        if (jsObject != null) {
            jsObject.close();
            jsObject = null;
        }
    }


    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void triggerRefresh() {

        // Without a valid script object nothing happens at all, and the layout's refreshing state
        // is left as it is.
        if (V8Utils.isValid(jsObject)) {
            boolean beginRefresh = false;
            try {
                // If the script throws, beginRefresh stays false and control falls through to
                // stopping the refresh.
                beginRefresh = jsObject.executeBooleanFunction("shouldBeginRefreshing", null);
            } catch (Exception ignore) {
                // a failing script means no refresh
            }
            if (beginRefresh) {
                if (jsObject != null) {
                    jsObject.executeVoidFunction("onRefresh", null);
                }
            } else {
                if (refreshLayout != null) {
                    // With no layout set, a declined refresh only skips onRefresh.
                    refreshLayout.setRefreshing(false);
                }
            }
        }
    }
}
