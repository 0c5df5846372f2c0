package com.vivo.unionsdk.impl;

import java.util.List;

// Tells the order helper which missed orders the game has delivered
public class LogRunnable implements Runnable {
    public final UnionSdkImpl sdk;
    public final List orders;

    public LogRunnable(UnionSdkImpl sdk, List orders) {
        this.sdk = sdk;
        this.orders = orders;
    }

    @Override
    public void run() {
        UnionSdkImpl.getOrderHelper(sdk).sendCompleteOrders(orders);
    }
}
