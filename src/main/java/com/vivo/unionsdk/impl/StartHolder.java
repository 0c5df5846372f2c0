package com.vivo.unionsdk.impl;

import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.account.CookieSyncListener;

// Once the cookies are in place the login page is opened on the main thread
public class StartHolder implements CookieSyncListener {
    public final LoginRunnable parent;

    public StartHolder(LoginRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        new Handler(Looper.getMainLooper()).post(new StartRunnable(this));
    }
}
