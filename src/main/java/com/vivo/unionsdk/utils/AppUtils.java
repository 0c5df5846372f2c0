/*
 * Reads the host app's version name from the package manager, returning "" on any failure, and
 * exposes the SDK's fixed version string.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;

public class AppUtils {
    public static final String SDK_VERSION = "1.0";

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
