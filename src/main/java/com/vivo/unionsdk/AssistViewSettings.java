/*
 * Persists one x and y pair in the union_assist preferences through a lazily created singleton.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

// Saved place of the assistant ball, handed to the client with the login command
public class AssistViewSettings {
    private static AssistViewSettings instance;
    private final SharedPreferences prefs;

    private AssistViewSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_assist", Context.MODE_PRIVATE);
    }

    public static synchronized AssistViewSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AssistViewSettings(context);
        }
        return instance;
    }

    public int[] getPosition() {
        // Both values default to 0 when nothing is saved.
        return new int[]{prefs.getInt("x", 0), prefs.getInt("y", 0)};
    }

    public void setPosition(int x, int y) {
        // apply writes to disk in the background, while reads in this process see the new values
        // at once.
        prefs.edit().putInt("x", x).putInt("y", y).apply();
    }

    /**
     * Example: a saved (120, 40) gives x="120" and y="40"; with nothing saved, both are "0".
     */
    public Map<String, String> getLoginParams() {
        int[] position = getPosition();
        Map<String, String> params = new HashMap<>();
        params.put("x", String.valueOf(position[0]));
        params.put("y", String.valueOf(position[1]));
        return params;
    }
}
