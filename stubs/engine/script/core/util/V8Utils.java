// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// releases script handles.
package engine.script.core.util;

import com.kwad.v8.V8Array;
import com.kwad.v8.V8Function;

public final class V8Utils {
    private V8Utils() {
    }

    public static void release(V8Array array) {
        if (array != null) array.release();
    }

    public static void release(V8Function function) {
        if (function != null) function.release();
    }
}
