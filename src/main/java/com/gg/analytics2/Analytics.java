/*
 * Converts a named event and its parameters into a map of strings and passes it, with the
 * application context, to AdSdkHolder.lifecycleCallbacks.onEvent. trackEvent and reportInfoEvent
 * both go through reportEventWithParams, and the public enabled flag gates every report.
 */
package com.gg.analytics2;

import android.content.Context;

import app.ads.splash.SplashAdManager;
import app.sdk.AdSdkHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Static event facade: hands named events with their parameters to the app's event callbacks.
 */
public final class Analytics {
    public static boolean enabled = true;

    private Analytics() {
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        reportEventWithParams(event, params);
    }

    public static void reportEventWithParams(String event, Map<String, ?> params) {
        Context context = SplashAdManager.getInstance().getApplication();
        // A report is dropped without notice when reporting is disabled, when SplashAdManager has
        // no application yet, or when the callbacks are not set.
        if (!enabled || context == null || AdSdkHolder.lifecycleCallbacks == null) {
            return;
        }
        HashMap<String, String> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" rather than dropping the
                // key.
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        AdSdkHolder.lifecycleCallbacks.onEvent(context, event, values);
    }

    public static void reportInfoEvent(String event) {
        reportEventWithParams(event, null);
    }

    public static boolean checkEnabled() {
        return enabled;
    }
}
