/*
 * Animation target over a plain View that adds nothing to its superclass; createViewInstance
 * returns null, so it supplies no view of its own.
 */
package app.render.component.widget.refresh;

import app.render.core.component.AnimationTarget;

import android.content.Context;
import android.view.View;

import java.util.List;

public class PlainViewManager extends AnimationTarget<View> {
    public PlainViewManager(Context context, List<Object> props) {
        super(context, props);
    }

    @Override
    public View createViewInstance(Context context) {
        return null;
    }
}
