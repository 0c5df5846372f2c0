/*
 * Tracks the most recently started activity of the application for AccountManager. Only
 * onActivityStarted acts, writing the activity through AccountManager.setActivity. The other
 * callbacks are empty, so the stored reference stays until another activity starts.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 用于监听当前程序内Activity的生命周期
 */
public class LifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * The manager whose init registered this listener.
     */
    private final AccountManager manager;

    public LifecycleListener(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        AccountManager.setActivity(this.manager, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
