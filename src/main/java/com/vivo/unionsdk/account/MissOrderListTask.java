/*
 * Runnable that hands its list of order ids to the owner's missed-order helper as completed
 * orders, through sendCompleteOrders, on whichever thread runs it.
 */
package com.vivo.unionsdk.account;

import java.util.List;

public class MissOrderListTask implements Runnable {
    public final SdkManager owner;
    public final List orderIds;

    public MissOrderListTask(SdkManager owner, List orderIds) {
        this.owner = owner;
        this.orderIds = orderIds;
    }

    @Override
    public void run() {
        SdkManager.missOrderHelperOf(owner).sendCompleteOrders(orderIds);
    }
}
