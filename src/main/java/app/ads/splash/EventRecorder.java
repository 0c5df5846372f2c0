/*
 * Writes named SDK events, with optional parameters, to the debug log, and keeps the time the
 * class was loaded as the start point for dwell times.
 */
package app.ads.splash;

import app.android.helpers.AppLog;

import java.util.Map;

/**
 * Logs the SDK's named events (start time for dwell times).
 */
public final class EventRecorder {
    public static final String TAG = "EventRecorder";
    /**
     * Epoch milliseconds taken once, when the class is first initialized, not when the app process
     * starts.
     */
    public static final long startTime = System.currentTimeMillis();

    private EventRecorder() {
    }

    public static long getStartTime() {
        return startTime;
    }

    public static synchronized void record(String event) {
        recordWithParams(event, null);
    }

    public static synchronized void recordWithParams(String event, Map<String, String> params) {
        AppLog.logDebugMessage(TAG, event + (params != null ? " " + params : ""));
    }
}
