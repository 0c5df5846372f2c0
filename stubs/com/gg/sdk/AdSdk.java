// Stand-in for com.gg.sdk.AdSdk, the native ad/config SDK core (JNI, not in the sources).
// Without its library and network it has no remote configuration: config getters answer "",
// no ad request is ever filled; it keeps only the listeners its requests answer through. Its account and
// game-service requests go to the engine stand-in (com.gg.dsaihl.abtwad), which answers "no network".
package com.gg.sdk;

import java.util.HashMap;

/**
 * Imitates the SDK core with empty bodies and fixed answers: getVersion gives "0", the config
 * getters, getPreference and decode give "", and filterWords returns its sentence unchanged. Of
 * the listeners, only the response, two log and three status listeners are kept, in public static
 * fields that their setters overwrite; the status, report, event and error listeners are dropped.
 * Account, blacklist, mail-config and user-data calls pass a request string to abtwad.
 */
public final class AdSdk {
    public interface StatusListener { void onStatus(int code, String message); }
    public interface ReportCallback { void onReport(String event, String data); }
    public interface EventListener { void onEvent(String event, int code); }

    /** Callbacks the game registered; the engine stand-in (abtwad) answers through them. */
    public static com.gg.dsaihl.ResponseListener responseListener;
    public static com.gg.wbfrnz.LogListener logListener;
    public static com.gg.wbfrnz.LogListener logFileListener;
    public static com.gg.dsaihl.StatusListener middleStatusListener;
    public static com.gg.dsaihl.StatusListener netStatusListener;
    public static com.gg.dsaihl.StatusListener loadStatusListener;

    private AdSdk() {
    }

    public static void start() { }
    public static void stop() { }
    public static void initialize() { }
    public static void reloadConfig() { }
    public static String getVersion() { return "0"; }
    public static String getAppConfig() { return ""; }
    public static String getCacheConfig() { return ""; }
    public static String getUserConfig() { return ""; }
    public static String decode(String value) { return ""; }
    public static void storeValue(String value) { }
    public static String getPreference(String key) { return ""; }
    public static void setForeground(int value) { }
    public static void setDebug(int value) { }
    public static void setLogLevel(int level) { }
    public static void setAppKey(String key) { }
    public static void setDefaultKey(String key) { }
    public static void setDeviceTag(String tag) { }
    public static void sendAdRequest(HashMap<String, String> params) { }
    public static void closeAccount() { com.gg.dsaihl.abtwad.report("closeAccount"); }
    public static void loadBlackConfig(String type) { com.gg.dsaihl.abtwad.report("loadBlackConfig " + type); }
    public static void loadMailConfig(String config) { com.gg.dsaihl.abtwad.report("loadMailConfig " + config); }
    public static void reportUserData() { com.gg.dsaihl.abtwad.answerUserData("reportUserData"); }
    public static void setGameConfig(int value) { }
    public static void setGameSystemUrl(String url) { }
    public static String filterWords(String sentence) { return sentence; }
    public static void clearCache() { }
    public static void clearAllCache() { }
    public static void onAdStart() { }
    public static void onDialogAction(String value) { }
    public static void onDialogResult(String value) { }
    public static void logInfo(String message) { }
    public static void logAdEvent(String first, String second, String third, String fourth, String fifth, int value) { }
    public static void scheduleTimeout(int first, String name, int second, int third, int fourth, String extra1, String extra2, String extra3) { }
    public static void reportDetailed(int type, String first, String second, String third, String fourth, int value1, int value2, int value3, int value4, String extra1, String extra2, String extra3, String extra4) { }
    public static void setStatusListener(StatusListener listener) { }
    public static void setReportCallback(ReportCallback callback) { }
    public static void setResponseListener(com.gg.dsaihl.ResponseListener listener) { responseListener = listener; }
    public static void setEventListener(EventListener listener) { }
    public static void setEventListener(com.gg.dsaihl.EventListener listener) { }
    public static void setErrorListener(com.gg.dsaihl.ErrorListener listener) { }
    public static void setLogListener(com.gg.wbfrnz.LogListener listener) { logListener = listener; }
    public static void setLogFileListener(com.gg.wbfrnz.LogListener listener) { logFileListener = listener; }
    public static void setMiddleStatusListener(com.gg.dsaihl.StatusListener listener) { middleStatusListener = listener; }
    public static void setNetStatusListener(com.gg.dsaihl.StatusListener listener) { netStatusListener = listener; }
    public static void setLoadStatusListener(com.gg.dsaihl.StatusListener listener) { loadStatusListener = listener; }
}
