/*
 * Runs safelyRun and catches any Throwable it throws, logging it as a warning so the exception
 * never leaves run.
 */
package com.vivo.mobilead.util.thread;

import app.strings.iI11I1I1_2;

import com.vivo.mobilead.util.VOpenLog;

public abstract class SafeRunnable implements Runnable {

    public static final String TAG = null;

    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable e) {
            // Appending "" turns a null message into the text "null".
            String msg = e.getMessage() + "";
            VOpenLog.w(iI11I1I1_2.iI11I1I1(new byte[]{}, 77), msg);
        }
    }

    /**
     * Runnable本身就可以捕获异常
     */
    public abstract void safelyRun();
}
