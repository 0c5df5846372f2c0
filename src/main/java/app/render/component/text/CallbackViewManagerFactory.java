/*
 * Implements ComponentFactory by constructing a new CallbackViewManager on each call with the
 * given context and props.
 */
package app.render.component.text;

import app.render.core.component.ComponentFactory;

import android.content.Context;

import java.util.List;

public class CallbackViewManagerFactory implements ComponentFactory<CallbackViewManager> {
    @Override
    public CallbackViewManager create(Context context, List<Object> props) {
        return new CallbackViewManager(context, props);
    }
}
