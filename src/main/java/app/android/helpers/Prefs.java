/*
 * Subclasses PrefsHelper and adds a thin string store. init hands the context to PrefsStore.init,
 * and getMMKV wraps whatever PrefsStore.prefs holds at the moment of the call in a new Store.
 */
package app.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PrefsHelper;

// The name callers use for app.prefs.PrefsHelper; getMMKV() is the plain key-value store.
public class Prefs extends PrefsHelper {

    public static void init(Context context) {
        PrefsStore.init(context);
    }

    public static Store getMMKV() {
        return new Store(PrefsStore.prefs);
    }

    public static class Store {
        private final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        public boolean putString(String key, String value) {
            // commit writes synchronously, blocks the calling thread and returns whether the write
            // reached storage.
            return prefs.edit().putString(key, value).commit();
        }
    }
}
