package com.vivo.unionsdk.account;

import android.app.Activity;

import com.vivo.unionsdk.open.FillRealNameCallback;

// Checks the account's real-name state; an account without one is sent to the client's form
public class RealNameFillTask implements Runnable {
    public final SdkManager owner;
    public final FillRealNameCallback callback;
    public final Activity activity;

    public RealNameFillTask(SdkManager owner, FillRealNameCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkManager.setRealNameCallback(owner, callback);
        owner.requestRealNameInfo(activity, new RealNameInfoCallback(this));
    }
}
