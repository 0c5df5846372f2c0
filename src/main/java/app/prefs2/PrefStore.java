/*
 * Stores values in a private SharedPreferences file under numbered slots: byte arrays as Base64
 * text under the key "s" plus the slot, and ints under "i" plus the slot. Slot 3 therefore uses
 * "s3" and "i3", so one slot number can hold one of each. init must run before any getter or
 * setter, because they all read the static prefs that init sets.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

// Values stored under numbered slots; byte values are kept Base64-encoded.
public class PrefStore {
    private static SharedPreferences prefs;

    /**
     * Only the first call opens the preferences; later calls keep the existing instance whatever
     * context they pass.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("pref_store", Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns null when the slot has never been written; otherwise it returns the decoded bytes.
     */
    public static byte[] getEncryptedBytes(int slot) {
        String value = prefs.getString("s" + slot, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public static void putEncryptedString(int slot, byte[] value) {
        prefs.edit().putString("s" + slot, Base64.encodeToString(value, Base64.NO_WRAP)).apply();
    }

    /**
     * A slot that was never written reads as 0.
     */
    public static int getInt(int slot) {
        return prefs.getInt("i" + slot, 0);
    }

    public static void putInt(int slot, int value) {
        prefs.edit().putInt("i" + slot, value).apply();
    }
}
