/*
 * Builds a JSONObject of build values, the ANDROID_ID from secure settings and the package name.
 * Each call reads them afresh.
 */
package com.velbeno.kuaishou.addfp.android.collect;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

// Reads the device values the fingerprint is made of.
public class DeviceInfoCollector {
    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public JSONObject collect() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("brand", Build.BRAND);
        json.put("model", Build.MODEL);
        json.put("fingerprint", Build.FINGERPRINT);
        json.put("sdk", Build.VERSION.SDK_INT);
        // String.valueOf keeps the key as the text "null" when no ID exists, since putting null
        // would remove it.
        json.put("androidId", String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        json.put("package", context.getPackageName());
        return json;
    }
}
