package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.LogUtils;

// Environment of the host app the SDK runs in
public class SdkEnvironment {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        LogUtils.isDebug = (appContext.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
