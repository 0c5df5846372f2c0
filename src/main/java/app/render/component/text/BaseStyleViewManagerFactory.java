/*
 * Implements ComponentFactory by constructing a new BaseStyleViewManager on each call with the
 * given context and props.
 */
package app.render.component.text;

import app.render.core.component.ComponentFactory;

import android.content.Context;

import java.util.List;

public class BaseStyleViewManagerFactory implements ComponentFactory<BaseStyleViewManager> {
    @Override
    public BaseStyleViewManager create(Context context, List<Object> props) {
        return new BaseStyleViewManager(context, props);
    }
}
