/*
 * Lazily created, synchronized singleton that keeps the application context, so no activity is
 * held; the first caller's context is the one kept, and getDeviceId asks SystemUtils with it.
 */
package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.SystemUtils;

public class AppIdHelper {
    private static AppIdHelper instance;
    private final Context context;

    private AppIdHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppIdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppIdHelper(context);
        }
        return instance;
    }

    public String getDeviceId() {
        return SystemUtils.getDeviceId(context);
    }
}
