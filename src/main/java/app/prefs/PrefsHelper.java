/*
 * Thin static facade over PrefsStore for string, int, long, float and boolean values, plus remove
 * and contains. Each method decodes its own store name and passes it along with the caller's key.
 * A value is therefore read back only by a getter whose decoded name matches the one its setter
 * used.
 */
package app.prefs;

import app.android.helpers.PrefsStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Application;

public class PrefsHelper {

    public static void init(Application application) {
        PrefsStore.init(application);
    }

    public static void putString(String key, String value) {
        PrefsStore.putString(StringDecoder2.decode(new byte[]{}, 89), key, value);
    }

    public static String getString(String key, String defValue) {
        return PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 73), key, defValue);
    }

    /**
     * Despite its name, defValue is the value written; the same holds for putLong, putFloat and
     * putBoolean.
     */
    public static void putInt(String key, int defValue) {
        PrefsStore.putInt(StringDecoder2.decode(new byte[]{}, 14), key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return PrefsStore.getInt(StringDecoder2.decode(new byte[]{}, 239), key, defValue);
    }

    public static void putLong(String key, long defValue) {
        PrefsStore.putLong(StringDecoder2.decode(new byte[]{}, 188), key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return PrefsStore.getLong(StringDecoder2.decode(new byte[]{}, 55), key, defValue);
    }

    public static void putFloat(String key, float defValue) {
        PrefsStore.putFloat(StringDecoder2.decode(new byte[]{}, 172), key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return PrefsStore.getFloat(StringDecoder.decode(new byte[]{}, 160), key, defValue);
    }

    public static void putBoolean(String key, boolean defValue) {
        PrefsStore.putBoolean(StringDecoder2.decode(new byte[]{}, 205), key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsStore.getBoolean(StringDecoder2.decode(new byte[]{}, 242), key, defValue);
    }

    public static void remove(String key) {
        PrefsStore.remove(StringDecoder.decode(new byte[]{}, 216), key);
    }

    /**
     * True only if the key exists in the store that this method's decoded name selects; a key
     * written under a different store name is not seen.
     */
    public static boolean contains(String key) {
        return PrefsStore.contains(StringDecoder.decode(new byte[]{}, 165), key);
    }

}
