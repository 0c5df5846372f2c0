/*
 * Wraps one SharedPreferences instance and reads and writes the token, its timestamp and the
 * interval values under decoded keys. When a key is absent the getters return defaults: no token,
 * time 0, a refresh interval of 14400 s and an expire interval of 28800 s.
 */
package com.vivo.ad.token;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStore {

    private SharedPreferences prefs;

    private TokenStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The context is used only when prefs is null; in that case PreferenceProvider supplies the
     * preferences.
     */
    public static TokenStore create(Context context, SharedPreferences prefs) {
        if (prefs == null) {
            prefs = PreferenceProvider.getPreferences(context);
        }
        return new TokenStore(prefs);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    public long getRefreshInterval() {
        // The value is in seconds, matching the age TokenProvider computes; the default of 14400 s
        // is 4 hours.
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 212), 14400L);
    }

    public String getStoredToken() {
        return getPrefs().getString(StringDecoder.decode(new byte[]{}, 71), null);
    }

    public long getTokenTime() {
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 84), 0);
    }

    public void saveServerTimes(long serverTime, long reqInterval) {
        // A non-positive value means the reply lacked that field, because the parser defaults both
        // to -1. When both are missing, no editor is opened.
        if ((serverTime <= 0) && (reqInterval <= 0)) { /// 都没有值，不修改
            return;
        }

        SharedPreferences.Editor editor = getPrefs().edit();

        if (serverTime > 0) {
            editor.putLong(StringDecoder2.decode(new byte[]{}, 126), serverTime);
        }

        if (reqInterval > 0) {
            editor.putLong(StringDecoder2.decode(new byte[]{}, 140), reqInterval);
        }
        // apply updates the in-memory values at once and writes to disk asynchronously, so a read
        // right after this call sees the new values.
        editor.apply();
    }

    public void saveTokenTime(long updateTime) {
        getPrefs().edit().putLong(StringDecoder2.decode(new byte[]{}, 162), updateTime).apply();
    }

    public long getExpireInterval() {
        // The default of 28800 s (8 hours) is twice the default refresh interval.
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 149), 28800L);
    }

    public void saveToken(String token, long nowTime) {
        // The token and its time share one editor and one apply, so they are committed together.
        getPrefs().edit().putString(StringDecoder2.decode(new byte[]{}, 134), token)
                .putLong(StringDecoder2.decode(new byte[]{}, 120), nowTime).apply();
    }
}
