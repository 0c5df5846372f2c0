// Stand-in for the native ad-rules engine (JNI library, not in the sources) that decides which
// cached ad a game position shows. The engine loads its positions from its ad configuration on its
// server; without network that load fails, so it knows no position: every position has no ad.
package com.gg.rules;

public final class AdRules {
    public static int adSwitch = 1;

    private AdRules() {
    }

    public static void initNative() { }
    public static void reload() { }
    public static void markSkipped() { }

    public static String resolveAdId(String position, int type, int posX, int posY, int filter, int flag) {
        return null;
    }

    public static String buildParams(String position, int type, int posX, int posY, int filter, int flag) {
        return resolveAdId(position, type, posX, posY, filter, flag);
    }

    public static boolean isBlocked(String position) { return adSwitch != 1; }
    public static boolean isReadyToShow() { return false; }
    public static boolean isAdAllowed(String position) { return false; }
    public static boolean checkAdReady(String position, int type) { return isAdAllowed(position); }
    public static boolean isValidKey(String key) { return false; }
    public static int lookupAdId(String key) { return -1; }
    public static int queryInt(String key, int type, int posX) { return -1; }

    public static void setAdSwitch(int value) { adSwitch = value; }
    public static void clearCache(String position) { }
    public static void flushQueue() { }
    public static void recordClosed(int id) { }
    public static void reportEvent(int id, int type) { }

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

    /** The engine loads its ad configuration from its server: without network the load fails. */
    public static void setListener(ConfigListener listener) {
        if (listener != null) listener.onFailed(-1);
    }

    public static void setAdsEnabled(boolean enabled) { adSwitch = enabled ? 1 : 0; }
    public static void openAutoPos(String position) { }
    public static void disableAutoPos(String position) { }
    public static String resolveBannerKey(String position, int type, int posX, int posY, int filter, int flag) {
        return resolveAdId(position, type, posX, posY, filter, flag);
    }
    public static String queryAdPositionParam(String position, String name) { return ""; }
    public static int getOpenNumLimit() { return 0; }
    public static boolean isAdTypeExist(String position) { return false; }
    public static boolean isAdBeOpenInLevel(String position, int level) { return isAdAllowed(position); }
    public static boolean shouldCloseBeforeOpen(String position) { return false; }
    public static boolean isAdRestricted(String position) { return isBlocked(position); }
}
