/*
 * Wraps one private SharedPreferences file in static methods. init opens it once and shares it
 * through the public prefs field; every accessor dereferences that field, so init must run first.
 * Most keys are built by joining two parts with buildKey. Scalar writes and removals commit
 * synchronously, while string sets, maps and clearAll use apply. Maps are stored as a JSON object
 * string and read back as nested string maps. The put, save and remove methods without the numeric
 * suffix simply forward to the suffixed versions.
 */
package app.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder2;

public class PrefsStore {

    /**
     * This stays null until init runs, and all callers share it.
     */
    public static SharedPreferences prefs;

    public static void init(Context context) {
        // Later init calls, even with another context, keep the first file handle.
        if(prefs == null)
        prefs = context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 54), Context.MODE_PRIVATE);
    }
// Android SharedPreferences 封装类
    public static String buildKey(String key, String key2) {
        // The parts are joined with no separator, so ("ab", "c") and ("a", "bc") both address the
        // entry "abc".
        return key + key2;
    }

    public static boolean getBoolean(String key, String key2, boolean defaultValue) {
        return prefs.getBoolean(buildKey(key, key2), defaultValue);
    }

    public static float getFloat(String key, String key2, float defaultValue) {
        return prefs.getFloat(buildKey(key, key2), defaultValue);
    }

    public static int getInt(String key, String key2, int defaultValue) {
        return prefs.getInt(buildKey(key, key2), defaultValue);
    }

    public static String getString(String key, String key2, String defaultValue) {
        return prefs.getString(buildKey(key, key2), defaultValue);
    }

    public static long getLong(String key, String key2, long defaultValue) {
        return prefs.getLong(buildKey(key, key2), defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        // String sets take a single raw key and skip buildKey, unlike the scalar accessors.
        return prefs.getStringSet(key, defaultValue);
    }

    public static void putBoolean2(String key, String key2, boolean defaultValue) {
        // commit blocks until the write finishes and returns whether it succeeded; that result is
        // dropped here.
        prefs.edit().putBoolean(buildKey(key, key2), defaultValue).commit();
    }

    public static void putFloat2(String key, String key2, float defaultValue) {
        prefs.edit().putFloat(buildKey(key, key2), defaultValue).commit();
    }

    public static void putInt2(String key, String key2, int defaultValue) {
        prefs.edit().putInt(buildKey(key, key2), defaultValue).commit();
    }

    public static void putString2(String key, String key2, String defaultValue) {
        prefs.edit().putString(buildKey(key, key2), defaultValue).commit();
    }

    public static void putLong2(String key, String key2, long defaultValue) {
        prefs.edit().putLong(buildKey(key, key2), defaultValue).commit();
    }



    public static void putStringSet2(String key, Set<String> defaultValue) {
        // apply writes to disk later, but a read made straight afterward already sees the new
        // value in memory.
        prefs.edit().putStringSet(key, defaultValue).apply();
    }

    public static void remove2(String key, String key2) {
        prefs.edit().remove(buildKey(key, key2)).commit();
    }

    public static boolean contains(String key, String key2) {
        return prefs.contains(buildKey(key, key2));
    }

    public static void clearAll() {
        // This removes every entry in the shared file, including those written by other callers.
        prefs.edit().clear().apply();
    }



    public static <K, V> void putMap(String k, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();
        String savejson = "";
        try {
            // JSONObject turns each map key into a string. If conversion fails, the editor is
            // still applied with nothing put, so the old stored value stays.
            JSONObject jsonObject = new JSONObject(map);
            savejson = jsonObject.toString();
            editor.putString(k, savejson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static HashMap<String, HashMap<String, String>> getNestedStringMaps(String k) {
        // A missing key reads as "" and makes the method return null, whereas a stored "{}" gives
        // an empty map.
        String json = prefs.getString(k, "");
        if(json.length() > 0) {
            HashMap<String, HashMap<String, String>> result = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator itr = jsonObject.keys();
                while (itr.hasNext()) {
                    String key = (String) itr.next();
                    // getString returns a nested object as its JSON text, which parseStringMap
                    // then parses again. For example, {"a":{"x":"1"}} gives a mapped to {x=1}. If
                    // parsing fails partway, the entries read so far are kept.
                    String value = jsonObject.getString(key);
                    // A value that is not a JSON object gives an empty inner map, because
                    // parseStringMap catches the parse error.
                    HashMap<String, String> map = parseStringMap(value);
                    result.put(key, map);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }else{
            return null;
        }

    }




    public static HashMap<String, String> parseStringMap(String json) {
        HashMap<String, String> result = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator itr = jsonObject.keys();
            while (itr.hasNext()) {
                String key = (String) itr.next();
                // Non-string values come back as their text form; the number 5, for example, is
                // stored as "5".
                String value = jsonObject.getString(key);
                result.put(key, value);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a parse error, whatever entries were read so far are returned, which is none if
        // the text is not an object.
        return result;
    }



    public static void putString(String key, String key2, String value) {
        putString2(key, key2, value);
    }

    public static void save(String key, String key2, String value) {
        putString2(key, key2, value);
    }

    public static void putInt(String key, String key2, int value) {
        putInt2(key, key2, value);
    }

    public static void putLong(String key, String key2, long value) {
        putLong2(key, key2, value);
    }

    public static void putFloat(String key, String key2, float value) {
        putFloat2(key, key2, value);
    }

    public static void putBoolean(String key, String key2, boolean value) {
        putBoolean2(key, key2, value);
    }

    public static void remove(String key, String key2) {
        remove2(key, key2);
    }

    public static HashMap<String, String> jsonToMap(String json) {
        return parseStringMap(json);
    }

}
