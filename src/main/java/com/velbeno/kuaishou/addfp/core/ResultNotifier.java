package com.velbeno.kuaishou.addfp.core;

import com.velbeno.kuaishou.addfp.core.model.FingerprintResult;

// Keeps the collected result on the manager, releases its waiters and passes the result on.
final class ResultNotifier implements FingerprintCallback {
    private final FingerprintManager manager;

    ResultNotifier(FingerprintManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success, FingerprintResult result) {
        FingerprintManager.setResult(manager, result);
        manager.countDown();
        manager.onResult(success, result);
    }
}
