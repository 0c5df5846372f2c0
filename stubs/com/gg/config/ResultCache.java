// Stand-in for the native core's cached server configuration com.gg.config.ResultCache (not in
// the sources): without a server nothing was ever cached.
package com.gg.config;

public final class ResultCache {
    public static String getConfigString() {
        return "";
    }
}
