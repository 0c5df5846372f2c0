/*
 * Records tracked event keys in persistent preferences and forwards one chosen key to a single
 * registered callback. Callers first supply the tracked keys through setItems and a target through
 * setTargetListener. onResult then stores a flag and a timestamp for tracked keys, and onComplete
 * bumps per-entry counters for one fixed key. The getters read these preference values back, and
 * all state lives on the shared instance.
 */
package app.tracking;

import app.android.helpers.AppLog;
import app.android.helpers.Prefs;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EventTracker {
    public static final String LOG_TAG = null;
    public static EventTracker instance;
    /**
     * Stays null until setItems gets a non-empty list, and while it is null onResult stores
     * nothing.
     */
    public ArrayList<String> items;
    /**
     * An empty target means neither onResult nor onComplete ever calls the listener.
     */
    public String targetKey = "";
    public EventCallback listener;

    public interface EventCallback {
        void onEvent(String key, HashMap<String, String> data);
    }

    /**
     * Created lazily on first call, after which every caller shares the same fields.
     */
    public static EventTracker getInstance() {
        if(instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void onResult(String key, HashMap<String, String> data) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 106) + key);
        // A null or empty key returns after logging, so nothing is stored or forwarded.
        if(TextUtils.isEmpty(key)) return;

        // Only keys in the tracked list are recorded
        if(items != null && items.contains(key)) {
            // The flag and the time share this one timestamp, so a tracked key "a" ends up marked
            // true with the current millis stored beside it.
            long currentTimeMillis = System.currentTimeMillis();
            Prefs.putBoolean(StringDecoder2.decode(new byte[]{}, 184) + key, true);
            Prefs.putLong(StringDecoder.decode(new byte[]{}, 27) + key, currentTimeMillis);
        } else {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 204));
        }

        // Forwarding does not check items, so a target key outside the tracked list still reaches
        // the listener.
        if (!TextUtils.isEmpty(targetKey) && targetKey.equals(key) && listener != null) {
            listener.onEvent(key, data);
        }

    }

    public void onComplete(String key, HashMap<String, String> data) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 66), StringDecoder2.decode(new byte[]{}, 235) + key + StringDecoder2.decode(new byte[]{}, 8) + data);

        // Only one constant key is handled here, and null data skips both the counters and the
        // listener.
        if (StringDecoder2.decode(new byte[]{}, 182).equals(key) && data != null) {
            incrementCount(data);
            incrementCountIfValid(data);

            if (!TextUtils.isEmpty(targetKey) && targetKey.equals(key) && listener != null) {
                listener.onEvent(key, data);
            }
        }
    }

    public final void incrementCount(HashMap<String, String> data) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 65) + data);
        // If the entry is absent, num is null and string concatenation turns it into "null", so
        // counting still happens under that key.
        String num = data.get(StringDecoder2.decode(new byte[]{}, 237));
        // A stored 2 becomes 3, and a missing value reads as 0 and becomes 1.
        int value = Prefs.getInt(StringDecoder2.decode(new byte[]{}, 130) + num, 0)+1;
        Prefs.putInt(StringDecoder2.decode(new byte[]{}, 114) + num, value);
    }

    public final void incrementCountIfValid(HashMap<String, String> data) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 69) + data);
        String num = data.get(StringDecoder.decode(new byte[]{}, 80));
        String type = data.get(StringDecoder.decode(new byte[]{}, 77));

        // Counts only when type is non-empty and differs from one excluded value.
        if(!TextUtils.isEmpty(type) && !StringDecoder.decode(new byte[]{}, 36).equals(type)) {
            int value = Prefs.getInt(StringDecoder.decode(new byte[]{}, 58) + num, 0)+1;
            Prefs.putInt(StringDecoder.decode(new byte[]{}, 56) + num, value);
        }
    }

    // Reads under the same keys onResult, incrementCount and incrementCountIfValid write.
    public boolean isEnabled(String key) {
        return Prefs.getBoolean(StringDecoder2.decode(new byte[]{}, 184) + key, false);
    }

    public long getLongValue(String key) {
        return Prefs.getLong(StringDecoder.decode(new byte[]{}, 27) + key, 0);
    }

    /**
     * Returns 0 for an entry that has never been counted.
     */
    public int getIntValue(String num) {
        return Prefs.getInt(StringDecoder2.decode(new byte[]{}, 114) + num, 0);
    }

    public int getCounter(String num) {
        return Prefs.getInt(StringDecoder.decode(new byte[]{}, 56) + num, 0);
    }

    public void setItems(ArrayList<String> items) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 155) + items);
        // A null or empty list is ignored and the earlier list is kept, so the list can't be
        // cleared through this method.
        if(items != null && items.size() > 0) {
            this.items = items;
        }
    }

    public void setTargetListener(String key, EventCallback listener) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 15), StringDecoder2.decode(new byte[]{}, 67) + key);
        // If either argument is invalid, the previous target and listener stay in place, and a
        // valid call replaces both.
        if(!TextUtils.isEmpty(key) && listener != null) {
            this.targetKey = key;
            this.listener = listener;
        }
    }
}
