/*
 * Adds a callback to SdkManager's map of callback sets keyed by activity class name, creating the
 * map and the set when absent.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;

import java.util.HashMap;
import java.util.HashSet;

// Registers the account callback of an activity (by its class); account events go to every registered one
public class AccountLoginTask implements Runnable {
    public final SdkManager manager;
    public final Activity activity;
    public final VivoAccountCallback callback;

    public AccountLoginTask(SdkManager manager, Activity activity, VivoAccountCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (activity == null || callback == null) {
            return;
        }
        HashMap callbacks = SdkManager.accountCallbacksOf(manager);
        if (callbacks == null) {
            // Creates the map on first use and keeps the one SdkManager hands back.
            callbacks = SdkManager.setAccountCallbacks(manager, new HashMap());
        }
        // getCanonicalName is null for anonymous and local classes, so such activities share one
        // null key, which HashMap accepts.
        String key = activity.getClass().getCanonicalName();
        HashSet set = (HashSet) callbacks.get(key);
        if (set == null) {
            set = new HashSet();
            callbacks.put(key, set);
        }
        // This is a set, so registering the same callback object twice for a class keeps one
        // entry.
        set.add(callback);
    }
}
