package com.vivo.unionsdk.account;

// Shortly after an activity is gone: with no activity of the game left the assistant ball is hidden
public class ActivityDestroyedTask implements Runnable {
    public final ActivityLifecycleTracker tracker;

    public ActivityDestroyedTask(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        SdkManager manager = tracker.manager;
        if (SdkManager.registeredCallbacksOf(manager).isEmpty() && SdkManager.contextOf(manager) != null) {
            SdkManager.callHideAssistView(manager, SdkManager.contextOf(manager).getPackageName(), 0, "destroyed");
        }
    }
}
