// Stand-in for Umeng's analytics SDK entry com.umeng.analytics.MobclickAgent: without the SDK and
// its server, each call is written to the log (tag "Umeng") and nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Each call only writes its name and arguments to the Android log at info level under the tag
 * "Umeng"; unlike Umeng's SDK, nothing is recorded or sent, and the Context arguments are ignored.
 */
public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static void log(String call) {
        Log.i("Umeng", call);
    }

    public static void setPageCollectionMode(PageMode mode) {
        log("setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        log("onEventObject " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        log("onEventValue " + eventId + " " + map + " " + value);
    }

    public static void setFirstLaunchEvent(Context context, List<String> eventIds) {
        log("setFirstLaunchEvent " + eventIds);
    }

    public static void onResume(Context context) {
        log("onResume");
    }

    public static void onPause(Context context) {
        log("onPause");
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess");
    }

    public static void onProfileSignIn(String userId) {
        log("onProfileSignIn " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        log("onProfileSignIn " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        log("onProfileSignOff");
    }

    public static void onPageStart(String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd " + page);
    }
}
