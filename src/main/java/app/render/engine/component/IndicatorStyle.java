package app.render.engine.component;

import android.content.Context;

import java.util.List;

/**
 * Makes a switch-style component from the script's arguments.
 */
public interface IndicatorStyle<T> {
    T createComponent(Context context, List<Object> arguments);
}
