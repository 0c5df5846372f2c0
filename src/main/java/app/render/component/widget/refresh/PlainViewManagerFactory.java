/*
 * Implements ComponentFactory by constructing a new PlainViewManager on each call with the given
 * context and props.
 */
package app.render.component.widget.refresh;

import app.render.core.component.ComponentFactory;

import android.content.Context;

import java.util.List;

public class PlainViewManagerFactory implements ComponentFactory<PlainViewManager> {
    @Override
    public PlainViewManager create(Context context, List<Object> props) {
        return new PlainViewManager(context, props);
    }
}
