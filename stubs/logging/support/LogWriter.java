// Stand-in for the ad SDK's log writer logging.support.LogWriter: writes to the Android log.
package logging.support;

import android.util.Log;

public final class LogWriter {
    public static void write(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
