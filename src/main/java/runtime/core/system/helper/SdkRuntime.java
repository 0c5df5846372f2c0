/*
 * Helpers for leaving the app, a fixed login flag, a debuggable check on the splash manager's
 * current context, and integer config values.
 */
package runtime.core.system.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.ads.splash.SplashAdManager;
import app.config5.AppConfig;

// Process-wide switches of the channel SDK and leaving the app
public class SdkRuntime {

    /**
     * When an activity is given, it and the activities below it with the same affinity are
     * finished; the process is killed either way, even for null.
     */
    public static void exitApp(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // The channel requires its account: login starts with the game
    public static boolean isLoginEnabled() {
        return true;
    }

    /**
     * False while no context is current yet.
     */
    public static boolean isDebugMode() {
        Context context = SplashAdManager.getInstance().getCurrentContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A missing or empty value gives 0 and " 12 " gives 12, while text that is not an integer
     * throws NumberFormatException.
     */
    public static int getConfigInt(String key) {
        String value = AppConfig.getInstance().getConfigValue(key, "");
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
    }
}
