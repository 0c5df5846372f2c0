/*
 * Static readers of build fields and device identifiers, plus getInfo, which packs brand, model,
 * SDK level and ANDROID_ID into a fresh map. Nothing is cached; each call reads Build or Settings
 * again.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class SystemUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the same Build.MODEL as getModel.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSerialNumber(Context context) {
        try {
            // Build.getSerial throws SecurityException when the app may not read the serial, and
            // that case returns "".
            return Build.getSerial();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getPrimaryDeviceId() {
        return Build.FINGERPRINT;
    }

    public static String getSecondaryDeviceId() {
        return Build.HARDWARE + "_" + Build.BOARD;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getRomVersion(Context context) {
        return Build.DISPLAY;
    }

    public static String getSystemProperty() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Delegates to MiitHelper.getIdInfo and returns its result unchanged.
     */
    public static MiitHelper.IdInfo getMiitInfo(Context context) {
        return MiitHelper.getIdInfo(context);
    }

    public static Map<String, String> getInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("brand", getBrand());
        info.put("model", getModel());
        // The SDK level is stored as decimal text, for example "33".
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        info.put("androidId", getDeviceId(context));
        return info;
    }
}
