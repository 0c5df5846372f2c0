/*
 * Static helpers that read the device, locale, running process and installed packages for the rest
 * of the SDK; none of them keep state. Several lookups catch failures and return a fallback ("" or
 * -1). getPackageVersion does not: it lets NameNotFoundException reach the caller. getDeviceId and
 * getIdentifier both yield the Settings.Secure ANDROID_ID, the first through SystemUtils.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    public static boolean isVivoDevice() {
        // Either the manufacturer or the brand matching, ignoring case, is enough.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    // Outside mainland China the vendor client is not the account service
    public static boolean isOverseas() {
        // Only the default locale's country is read. A zh_CN locale gives false, while en_US, or a
        // locale with no country, gives true.
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    // Debug builds of the host app
    public static boolean isEnabled() {
        Context context = GlobalContext.getContext();
        // Returns false before GlobalContext.init has stored a context.
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A pid match among the running processes wins. If there is none, Application.getProcessName
     * is used, and if that returns null, the package name is used.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        }
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }

    // Version code of an installed package, -1 when it is absent
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Gives the same result as getVersionCode for the same package, including -1 when the package
     * is absent.
     */
    public static int getIntValue(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    public static String getPackageVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // Unlike getVersionCode, a missing package throws NameNotFoundException to the caller.
        return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    }

    public static String getDeviceInfo(Context context) {
        // Joins manufacturer, model and release with underscores, for example "M_X1_13"; the
        // context is not read.
        return Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        return SystemUtils.getDeviceId(context);
    }

    public static String getIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // A property of the running system, read from the platform properties
    public static String getDeviceProp(Context context, String key) {
        try {
            // The class is reached by reflection. get(key, "") returns "" for an unset key, and
            // any reflective failure also yields "", so callers cannot tell the two cases apart.
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // A boolean attribute value; an absent value counts as the default
    public static boolean matches(String value, boolean defaultValue) {
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        // parseBoolean ignores case and treats any other text as false: "TRUE" gives true and
        // "yes" gives false. Only null or "" fall back to defaultValue.
        return Boolean.parseBoolean(value);
    }

    public static void killProcess() {
        // Ends the current process immediately, so nothing after this call runs.
        Process.killProcess(Process.myPid());
    }

    public static void showToast(android.app.Activity activity, String text) {
        // As Toast requires, this has to run on a thread with a Looper, normally the main thread.
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
