/*
 * Factory that builds a SwitchComponent, passing the context and argument list straight to its
 * constructor.
 */
package app.ui.switchview;

import app.render.engine.component.IndicatorStyle;

import android.content.Context;

import java.util.List;

public class SwitchViewCreator implements IndicatorStyle<SwitchComponent> {
    @Override
    public SwitchComponent createComponent(Context context, List<Object> arguments) {
        return new SwitchComponent(context, arguments);
    }
}
