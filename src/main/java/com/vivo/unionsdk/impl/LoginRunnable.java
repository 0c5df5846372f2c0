package com.vivo.unionsdk.impl;

import android.app.Activity;

import com.vivo.unionsdk.account.CookieHelper;

// Worker-thread part of the web login: restores the saved cookies, then opens the login page
public class LoginRunnable implements Runnable {
    public final UnionSdkImpl sdk;
    public final Activity activity;

    public LoginRunnable(UnionSdkImpl sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        CookieHelper.getInstance(UnionSdkImpl.getContext(sdk)).syncCookies(new StartHolder(this));
    }
}
