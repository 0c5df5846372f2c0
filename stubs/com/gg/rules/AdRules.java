// Stand-in for the native ad-rules engine (JNI library, not in the sources) that decides which
// cached ad a game position shows. It knows only the ads fed to it through register() (what the
// engine would have loaded from its ad configuration); with none, every position has no ad.
package com.gg.rules;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdRules {
    /** position name -> the ad's parameters as JSON (what resolveAdId answers). */
    public static final Map<String, String> positions = new HashMap<>();
    /** position name -> engine ad id. */
    public static final Map<String, Integer> ids = new HashMap<>();
    public static int adSwitch = 1;
    public static boolean initialized;
    public static int skipped;
    public static int lastEventId = -1;
    public static int lastEventType = -1;
    public static int lastClosedId = -1;

    private AdRules() {
    }

    public static void register(String position, int id, String adJson) {
        positions.put(position, adJson);
        ids.put(position, id);
    }

    public static void reset() {
        positions.clear();
        ids.clear();
        adSwitch = 1;
        initialized = false;
        skipped = 0;
        lastEventId = lastEventType = lastClosedId = -1;
    }

    public static void initNative() { initialized = true; }
    public static void reload() { }
    public static void markSkipped() { skipped++; }

    public static String resolveAdId(String position, int type, int posX, int posY, int filter, int flag) {
        return adSwitch == 1 ? positions.get(position) : null;
    }

    public static String buildParams(String position, int type, int posX, int posY, int filter, int flag) {
        return resolveAdId(position, type, posX, posY, filter, flag);
    }

    public static boolean isBlocked(String position) { return adSwitch != 1; }
    public static boolean isReadyToShow() { return initialized && adSwitch == 1 && !positions.isEmpty(); }
    public static boolean isAdAllowed(String position) { return adSwitch == 1 && positions.containsKey(position); }
    public static boolean checkAdReady(String position, int type) { return isAdAllowed(position); }
    public static boolean isValidKey(String key) { return !TextUtils.isEmpty(key) && ids.containsKey(key); }
    public static int lookupAdId(String key) { Integer id = ids.get(key); return id == null ? -1 : id; }
    public static int queryInt(String key, int type, int posX) { return ids.containsKey(key) ? 0 : -1; }

    public static void setAdSwitch(int value) { adSwitch = value; }
    public static void clearCache(String position) { }
    public static void flushQueue() { }
    public static void recordClosed(int id) { lastClosedId = id; }
    public static void reportEvent(int id, int type) { lastEventId = id; lastEventType = type; }

    public static String mapSlotId(String slotId) { return slotId; }

    public static String buildKey(String slotId, int w, int h, int x, int y, int z) {
        return slotId + "_" + w + "_" + h + "_" + x + "_" + y + "_" + z;
    }

    public static String sanitizeKey(String key) { return key == null ? "" : key.replaceAll("[^A-Za-z0-9_.-]", "_"); }
    public static String hashKey(String id) { return Integer.toHexString(String.valueOf(id).hashCode()); }
    public static void deleteCacheFile(String key) { }
    public static boolean cacheExists(String key) { return false; }

    // Members the game bridge calls (the engine's position rules and its config-load listener).
    public interface ConfigListener {
        void onFailed(int code);
        void onLoaded();
    }

    public static final java.util.Set<String> autoPositions = new java.util.HashSet<>();
    public static ConfigListener configListener;

    /** The engine loads its ad configuration from its server: without network the load fails. */
    public static void setListener(ConfigListener listener) {
        configListener = listener;
        if (listener != null) listener.onFailed(-1);
    }

    public static void setAdsEnabled(boolean enabled) { adSwitch = enabled ? 1 : 0; }
    public static void openAutoPos(String position) { autoPositions.add(position); }
    public static void disableAutoPos(String position) { autoPositions.remove(position); }
    public static String resolveBannerKey(String position, int type, int posX, int posY, int filter, int flag) {
        return resolveAdId(position, type, posX, posY, filter, flag);
    }
    public static String queryAdPositionParam(String position, String name) {
        try {
            return new org.json.JSONObject(positions.get(position)).optString(name);
        } catch (Exception e) {
            return "";
        }
    }
    public static int getOpenNumLimit() { return 0; }
    public static boolean isAdTypeExist(String position) { return positions.containsKey(position); }
    public static boolean isAdBeOpenInLevel(String position, int level) { return isAdAllowed(position); }
    public static boolean shouldCloseBeforeOpen(String position) { return false; }
    public static boolean isAdRestricted(String position) { return isBlocked(position); }
}
