/*
 * Implements ComponentFactory by building a new StringHolder on each call, passing the context and
 * props straight through.
 */
package app.render.component.holder;

import app.render.core.component.ComponentFactory;

import android.content.Context;

import java.util.List;

public class StringHolderFactory implements ComponentFactory<StringHolder> {
    @Override
    public StringHolder create(Context context, List<Object> props) {
        return new StringHolder(context, props);
    }
}
