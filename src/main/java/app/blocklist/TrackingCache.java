/*
 * Counts how often each event name was tracked, in a JSON object that is written back whole under
 * tracking_cache after each increment. loadFromPrefs restores the counts; onEvent called before it
 * starts from an empty object, and its first write replaces the stored counts. buildParams and
 * report build parameter maps, and report hands its map to SessionTracker.
 */
package app.blocklist;

import app.android.helpers.Prefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// How often each stats event was tracked, kept in the prefs so the counts outlive a restart.
public class TrackingCache {

    public static TrackingCache instance;
    public static final String PREF_KEY = "tracking_cache";

    public JSONObject counts = new JSONObject();

    public static TrackingCache getInstance() {
        if (instance == null) {
            instance = new TrackingCache();
        }
        return instance;
    }

    public void loadFromPrefs() {
        try {
            // A missing key parses "{}", and a stored value that is not a JSON object falls back
            // to empty counts.
            counts = new JSONObject(Prefs.getMMKV().getString(PREF_KEY, "{}"));
        } catch (Exception e) {
            counts = new JSONObject();
        }
    }

    public void onEvent(String eventName, Map<String, Object> params) {
        try {
            // optInt gives 0 for an unseen name, so the first event stores 1 and the next stores
            // 2; params is not read.
            counts.put(eventName, counts.optInt(eventName) + 1);
            Prefs.getMMKV().putString(PREF_KEY, counts.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, Object> buildParams(int code, String tag, String extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("tag", tag);
        params.put("extra", extra);
        return params;
    }

    // Tracks the length of the session that just ended, in milliseconds.
    public void report(int duration) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("duration", duration);
        SessionTracker.getInstance().trackEvent("session_duration", params);
    }
}
