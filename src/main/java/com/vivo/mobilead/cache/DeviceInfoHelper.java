/*
 * Answers device id queries from one static ProviderHelper, each getter passing its own query
 * type; every getter returns null until prepare has run, and a later prepare replaces the helper
 * for all callers.
 */
package com.vivo.mobilead.cache;

import android.content.Context;

/** Device ids read through the system id providers (ProviderHelper types 0..3). */
public class DeviceInfoHelper {

    private static ProviderHelper helper;

    public static void prepare(Context context) {
        helper = new ProviderHelper(context);
    }

    public static String getOaid(Context context) {
        return helper == null ? null : helper.queryString(0, null);
    }

    public static String getVaid(Context context) {
        // This is the only query that passes an argument, the app's package name.
        return helper == null ? null : helper.queryString(1, context.getPackageName());
    }

    public static String getSupportFlag(Context context) {
        return helper == null ? null : helper.queryString(3, null);
    }
}
