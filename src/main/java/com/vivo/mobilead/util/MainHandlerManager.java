/*
 * One shared Handler bound to the main looper; runOnUIThread queues the task there, so it runs
 * later even when called from the main thread.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerManager {

    private static final MainHandlerManager instance = new MainHandlerManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainHandlerManager getInstance() {
        return instance;
    }

    public Handler getMainThreadHandler() {
        return mainHandler;
    }

    public void runOnUIThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
