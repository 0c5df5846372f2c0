/*
 * Returns the app-private vivo_ad_token preference file of the given context, looked up again on
 * each call.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceProvider {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("vivo_ad_token", Context.MODE_PRIVATE);
    }
}
