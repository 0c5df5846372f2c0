/*
 * Runnable that asks the owner's missed-order helper to query orders when it runs.
 */
package com.vivo.unionsdk.account;

public class MissOrderQueryTask implements Runnable {
    public final SdkManager owner;

    public MissOrderQueryTask(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SdkManager.missOrderHelperOf(owner).queryOrder();
    }
}
