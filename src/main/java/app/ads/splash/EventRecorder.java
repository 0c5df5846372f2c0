package app.ads.splash;

import app.android.helpers.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the SDK's named events since start (kept for the trackers; start time for dwell times).
 */
public final class EventRecorder {
    public static final String TAG = "EventRecorder";
    public static final long startTime = System.currentTimeMillis();
    public static final List<String> events = new ArrayList<>();
    public static final Map<String, Map<String, String>> lastParams = new HashMap<>();

    private EventRecorder() {
    }

    public static long getStartTime() {
        return startTime;
    }

    public static synchronized void record(String event) {
        recordWithParams(event, null);
    }

    public static synchronized void recordWithParams(String event, Map<String, String> params) {
        events.add(event);
        if (params != null) {
            lastParams.put(event, new HashMap<>(params));
        }
        AppLog.logDebugMessage(TAG, event + (params != null ? " " + params : ""));
    }
}
