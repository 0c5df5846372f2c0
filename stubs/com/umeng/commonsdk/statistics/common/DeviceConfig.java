// Stand-in for Umeng's com.umeng.commonsdk.statistics.common.DeviceConfig (test-device info):
// the device id is the Android id, the MAC is not readable (as on Android 6+).
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
