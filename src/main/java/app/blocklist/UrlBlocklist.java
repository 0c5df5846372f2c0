/*
 * Keeps the blocked event names in memory as a set, rebuilt by fetchConfig from the JSON array
 * stored under blocked_events. isBlocked answers from the set the last fetchConfig left, which is
 * empty before the first call.
 */
package app.blocklist;

import app.android.helpers.Prefs;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

// Names of the stats events that are not to be tracked, a JSON array in the prefs.
public class UrlBlocklist {

    public static UrlBlocklist instance;
    public static final String PREF_KEY = "blocked_events";

    public Set<String> blocked = new HashSet<>();

    public static UrlBlocklist getInstance() {
        if (instance == null) {
            instance = new UrlBlocklist();
        }
        return instance;
    }

    public boolean isBlocked(String eventName) {
        return blocked.contains(eventName);
    }

    public void fetchConfig() {
        Set<String> names = new HashSet<>();
        try {
            JSONArray array = new JSONArray(Prefs.getMMKV().getString(PREF_KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The set is swapped in whole after parsing. A bad entry keeps the names read before it,
        // and text that is not an array gives an empty set.
        blocked = names;
    }
}
