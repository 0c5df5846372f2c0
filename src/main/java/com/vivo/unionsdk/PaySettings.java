/*
 * Lazily created singleton over the union_pay preferences that records a last pay time. apply
 * saves it in the background, and the application context's preferences are used so no activity is
 * held.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PaySettings {
    private static PaySettings instance;
    private final SharedPreferences prefs;

    private PaySettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_pay", Context.MODE_PRIVATE);
    }

    public static synchronized PaySettings getInstance(Context context) {
        if (instance == null) {
            instance = new PaySettings(context);
        }
        return instance;
    }

    public void setLastPayTime(long time) {
        prefs.edit().putLong("last_pay_time", time).apply();
    }
}
