/*
 * Implements ComponentFactory by constructing a new RefreshViewManager on each call with the given
 * context and props.
 */
package app.render.component.widget.refresh;

import app.render.core.component.ComponentFactory;

import android.content.Context;

import java.util.List;

public class RefreshViewManagerFactory implements ComponentFactory<RefreshViewManager> {
    @Override
    public RefreshViewManager create(Context context, List<Object> props) {
        return new RefreshViewManager(context, props);
    }
}
