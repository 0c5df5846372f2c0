/*
 * Release helpers for V8 handles that skip null and already released handles, so releasing the
 * same handle twice is harmless. isValid applies the same test and returns it as a boolean.
 */
package app.render.core.util;

import com.kwad.v8.V8Function;
import com.kwad.v8.V8Object;

/**
 * Releases script handles.
 */
public class V8Utils {
    public static void release(V8Function function) {
        if (function != null && !function.isReleased()) {
            function.release();
        }
    }

    public static void release(V8Object object) {
        if (object != null && !object.isReleased()) {
            object.release();
        }
    }

    public static boolean isValid(V8Object object) {
        return object != null && !object.isReleased();
    }
}
