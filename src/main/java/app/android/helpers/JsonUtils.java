/*
 * Reads a string or int from a non-null JSONObject. It returns the given default when the key is
 * absent or its value cannot be read as that type; in the second case the exception is printed.
 */
package app.android.helpers;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static String getStringOrDefault(JSONObject data, String key, String defaultValue) {
        String result = defaultValue;
        if (data.has(key)) {
            try {
                result = data.getString(key);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int getIntOrDefault(JSONObject data, String key, int defaultValue) {
        int result = defaultValue;
        if (data.has(key)) {
            try {
                result = data.getInt(key);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
