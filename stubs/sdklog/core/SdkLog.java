// Stand-in for the ad SDK's logger sdklog.core.SdkLog: writes to the Android log.
package sdklog.core;

import android.util.Log;

public final class SdkLog {
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
