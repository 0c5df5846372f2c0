// Stand-in for the native ad engine's configuration queries com.gg.adconfig.AdConfig (JNI, not
// in the sources): with no ad configuration loaded no ad is showing and no position has a type.
package com.gg.adconfig;

public final class AdConfig {
    public static boolean isAdShowing(String id) {
        return false;
    }

    public static String getAdType(String id) {
        return "";
    }
}
