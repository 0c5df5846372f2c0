/*
 * Single lazily created store over the union_channel preferences. Fixed keys hold the channel, its
 * status, a uuid, a report time, a user token and the new-channel flag. getBoolean, putBoolean and
 * isEnabledFor accept any key into the same file. Writes use apply, so they reach disk later but
 * are visible to reads in this process at once.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

// Union SDK settings kept in the app's preferences
public class ChannelStore {
    private static final String PREFS = "union_channel";
    private static final String KEY_ENABLED = "new_channel_enabled";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_STATUS = "channel_status";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_LAST_TIME = "last_report_time";
    private static final String KEY_USER_TOKEN = "user_token";
    private static ChannelStore instance;
    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ChannelStore getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelStore(context);
        }
        return instance;
    }

    /**
     * A caller key that names one of the fixed string, int or long entries makes SharedPreferences
     * throw ClassCastException.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Same lookup as getBoolean, but with the caller's default instead of false.
     */
    public boolean isEnabledFor(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * Reads the flag that setEnabled writes; it is false until that has run.
     */
    public boolean isNewChannel() {
        return prefs.getBoolean(KEY_ENABLED, false);
    }

    /**
     * Returns an empty string when no token is stored.
     */
    public String getUserToken() {
        return prefs.getString(KEY_USER_TOKEN, "");
    }

    public String getChannel() {
        return prefs.getString(KEY_CHANNEL, "");
    }

    public void saveChannel(String channel) {
        prefs.edit().putString(KEY_CHANNEL, channel).apply();
    }

    public int getStatus() {
        return prefs.getInt(KEY_STATUS, 0);
    }

    public void setStatus(int status) {
        prefs.edit().putInt(KEY_STATUS, status).apply();
    }

    public String getUuid() {
        return prefs.getString(KEY_UUID, "");
    }

    public void setUuid(String uuid) {
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }

    public long getLastTime() {
        return prefs.getLong(KEY_LAST_TIME, 0L);
    }

    public void setLastTime(long time) {
        prefs.edit().putLong(KEY_LAST_TIME, time).apply();
    }
}
