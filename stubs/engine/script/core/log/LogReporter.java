// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// the engine's problem reporter, here the Android log.
package engine.script.core.log;

import android.util.Log;

public final class LogReporter {
    private LogReporter() {
    }

    public static void report(String tag, Throwable throwable) {
        Log.w("LogReporter", tag, throwable);
    }
}
