/*
 * Runs Runnables on the Android main thread through one lazily created Handler bound to the main
 * Looper. runOnMainThread, runOnMain and execute run the task inline when already on the main
 * thread and post it otherwise. post, postDelayed, runDelayed and removeCallbacks always go
 * through the handler.
 */
package app.android.helpers;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

    private static Handler handler;

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one Handler; init only forces this
     * creation early.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void init() {
        getHandler();
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void execute(Runnable runnable) {
        runOnMainThread(runnable);
    }
}
