package app.render.core.component;

import android.content.Context;

import java.util.List;

/**
 * Makes one script component from the constructor arguments the script passed.
 */
public interface ComponentFactory<T> {
    T create(Context context, List<Object> props);
}
