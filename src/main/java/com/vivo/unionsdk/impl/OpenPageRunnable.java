package com.vivo.unionsdk.impl;

// Asks the order helper for the missed orders of the account
public class OpenPageRunnable implements Runnable {
    public final UnionSdkImpl sdk;

    public OpenPageRunnable(UnionSdkImpl sdk, String openId) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        UnionSdkImpl.getOrderHelper(sdk).queryOrder();
    }
}
