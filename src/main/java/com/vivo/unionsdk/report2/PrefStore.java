/*
 * A thin wrapper over one private preferences file. getString reads a key with a fallback, and
 * saveAll writes every entry of a raw map as strings in one editor batch.
 */
package com.vivo.unionsdk.report2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

// The remote configuration of the SDK, kept as strings in the app's preferences
public class PrefStore {
    private final SharedPreferences prefs;

    public PrefStore(Context context) {
        // Using the application context keeps the store from holding an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("union_remote_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void saveAll(Map map) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Keys and values become strings through String.valueOf, so 5 becomes "5". A null
            // value is put as null, which the editor treats as removing that key.
            editor.putString(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards already sees the new values.
        editor.apply();
    }
}
