/*
 * Collects the device values once through the manager's helper. The callback gets success with the
 * result, or failure with null if anything is thrown.
 */
package com.velbeno.kuaishou.addfp.core;

import android.content.Context;

import com.velbeno.kuaishou.addfp.core.model.FingerprintResult;

// Runs on the "adsence-dfp" thread: collects the device values once and reports them.
final class CollectTask implements Runnable {
    private final FingerprintManager manager;
    private final FingerprintCallback callback;

    CollectTask(FingerprintManager manager, Context context, FingerprintCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.onResult(true, new FingerprintResult(FingerprintManager.getHelper(manager).collect()));
        } catch (Throwable t) {
            callback.onResult(false, null);
        }
    }
}
