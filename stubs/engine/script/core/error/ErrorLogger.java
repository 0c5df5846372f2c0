// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// the engine's error sink, here the Android log.
package engine.script.core.error;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Object context, Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(context), throwable);
    }
}
