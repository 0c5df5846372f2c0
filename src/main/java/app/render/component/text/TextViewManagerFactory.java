/*
 * Implements ComponentFactory by constructing a new TextViewManager on each call with the given
 * context and props.
 */
package app.render.component.text;

import app.render.core.component.ComponentFactory;

import android.content.Context;

import java.util.List;

public class TextViewManagerFactory implements ComponentFactory<TextViewManager> {
    @Override
    public TextViewManager create(Context context, List<Object> props) {
        return new TextViewManager(context, props);
    }
}
