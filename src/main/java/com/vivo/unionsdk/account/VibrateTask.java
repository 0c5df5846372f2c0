/*
 * Answers a vibration-status request in one of two ways. It answers at once when the session
 * helper has no service ability. Otherwise it leaves the callback with the owner for a later
 * answer.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.open.VibrateStatusCallback;

// Waits for the client's vibration state; 3 when the client can't vibrate
public class VibrateTask implements Runnable {
    public final SdkManager owner;
    public final VibrateStatusCallback callback;

    public VibrateTask(SdkManager owner, VibrateStatusCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!SdkManager.sessionHelperOf(owner).hasServiceAbility()) {
            callback.onReceivedVibrateStatus(3);
            return;
        }
        // The callback is only stored here, so on this path the task itself never calls it back.
        SdkManager.setVibrateStatusCallback(owner, callback);
    }
}
