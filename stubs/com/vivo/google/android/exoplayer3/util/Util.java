// Stand-in for the ExoPlayer copy inside the vivo ad SDK (util.Util).
package com.vivo.google.android.exoplayer3.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.x";
    }
}
