/*
 * Static getters for the stats report query. Each reads from the context that ConfigStore holds,
 * so ConfigStore must have its context before any getter is called.
 */
package com.gg.stats;

import android.content.Context;
import android.provider.Settings;

import app.android.helpers.ChannelReader;
import app.android.helpers.ConfigStore;

// Query values of the launcher's stats report, read from the app context the config store holds.
public class StatsParams {

    private static Context context() {
        return ConfigStore.appContext;
    }

    public static String getAppKey() {
        return ChannelReader.getChannelKey(context());
    }

    public static String getChannel() {
        return ChannelReader.getChannel(context());
    }

    public static String getVersion() {
        // Any failure, including a missing context or package, yields an empty version.
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPlatform() {
        return "android";
    }
}
