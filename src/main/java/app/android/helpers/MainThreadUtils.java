package app.android.helpers;

import android.os.Looper;

public class MainThreadUtils {

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThread.post(runnable);
        }
    }
}
