/*
 * Forwards analytics events to EventRecorder and implements every other plugin hook as a no-op.
 * The two shorter event overloads funnel into the map-based overload, so
 * EventRecorder.recordWithParams is the only place events leave this class. init always reports
 * success, and no lifecycle call or pay call is needed first.
 */
package com.gg.analytics;

import app.ads.splash.EventRecorder;
import app.tracking.Plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Forwards events to the local event recorder.
 */
public class EventTracker extends Plugin {

    @Override
    public void event(Context context, String value) {
        // An empty label means the params map stays empty.
        event(context, value, "");
    }

    @Override
    public void event(Context context, String eventName, String label) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null or empty label adds nothing, so the event is recorded with an empty map rather
        // than a blank entry; the label is stored under the event name itself.
        if (!TextUtils.isEmpty(label)) {
            params.put(eventName, label);
        }
        event(context, eventName, params);
    }

    @Override
    public void event(Context context, String eventName, HashMap<String, String> params) {
        EventRecorder.recordWithParams(eventName, params);
    }

    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void pay(double amount, double virtualCurrency, int channel) {
    }

    @Override
    public void pay(double amount, String productId, int num, double price, int channel) {
    }
}
