/*
 * Static helpers over one private preferences file. Cookies are stored per key under "cookies_"
 * plus that key, and a separate entry remembers the current session key. Reads of either return ""
 * when nothing is stored.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

// Per-account web cookies and the key of the account last signed in
public class CookieStorage {
    private static final String PREFS = "union_cookies";
    private static final String SESSION_KEY = "session_key";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSessionKey(Context context) {
        return prefs(context).getString(SESSION_KEY, "");
    }

    public static void setSessionKey(Context context, String key) {
        prefs(context).edit().putString(SESSION_KEY, key).apply();
    }

    public static boolean saveCookies(Context context, String key, String cookies) {
        // commit writes synchronously and returns whether the write succeeded, unlike the
        // background apply in setSessionKey.
        return prefs(context).edit().putString("cookies_" + key, cookies).commit();
    }

    public static String loadCookies(Context context, String key) {
        return prefs(context).getString("cookies_" + key, "");
    }
}
