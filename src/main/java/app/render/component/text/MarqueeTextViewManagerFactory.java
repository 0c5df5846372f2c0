/*
 * Implements ComponentFactory by constructing a new MarqueeTextViewManager on each call with the
 * given context and props.
 */
package app.render.component.text;

import app.render.core.component.ComponentFactory;

import android.content.Context;

import java.util.List;

public class MarqueeTextViewManagerFactory implements ComponentFactory<MarqueeTextViewManager> {
    @Override
    public MarqueeTextViewManager create(Context context, List<Object> props) {
        return new MarqueeTextViewManager(context, props);
    }
}
