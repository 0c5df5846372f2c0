/*
 * Runnable that makes the owner's login helper refresh its sign-in status.
 */
package com.vivo.unionsdk.account;

public class RefreshTask implements Runnable {
    public final SdkManager owner;

    public RefreshTask(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SdkManager.loginHelperOf(owner).refreshStatus();
    }
}
