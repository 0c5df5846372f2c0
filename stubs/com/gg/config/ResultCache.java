// Stand-in for com.gg.config.ResultCache (not in the sources), the cached configuration of the
// game's server (not in the sources either): without the server nothing was ever cached.
package com.gg.config;

public final class ResultCache {
    public static String getConfigString() {
        return "";
    }
}
