/*
 * Null-tolerant readers over org.json objects: each accepts a null object or a missing key and
 * returns a default instead of throwing. getString alone returns null for a missing or JSON-null
 * key, and optString turns that null into "".
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public class JsonUtils {

    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        // optString turns non-string values into text, so a number 5 comes back as "5".
        return json.optString(key);
    }

    public static String optString(JSONObject json, String key) {
        String value = getString(json, key);
        return value == null ? "" : value;
    }

    public static Boolean getBoolean(JSONObject json, String key) {
        // A missing key, a null object or a value that is not a boolean all give false.
        return Boolean.valueOf(json != null && json.optBoolean(key, false));
    }

    public static int getInt(JSONObject json, String key) {
        // A missing key or null object gives 0, so 0 cannot be told apart from an absent value.
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
