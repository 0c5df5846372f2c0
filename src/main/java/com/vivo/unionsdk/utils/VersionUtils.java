package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

public class VersionUtils {

    // Old clients are reached through a bound background service, which Android 8 and later restrict
    public static boolean isLegacyServiceAvailable() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static int getVersionCode(Context context, String packageName) {
        return DeviceUtils.getVersionCode(context, packageName);
    }
}
