/*
 * Many method names (d, debug, info, log, warn, logWarning, error, logError and others) all end in
 * write at one of four priorities: debug, info, warn or error. The forms without a throwable pass
 * null for it, and write hands priority, tag, message and throwable to the EventLogger singleton
 * in that order.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

import app.android.logging.EventLogger;

// The union SDK's log names, written through the app's one log sink (EventLogger, as AppLog).
public class LogUtils {
    public static boolean isDebug = false;

    private static void write(int priority, String tag, String msg, Throwable tr) {
        // String.valueOf turns a null message into "null", so the sink never receives a null
        // message.
        EventLogger.getInstance().log(priority, tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    /**
     * info, logInfo and log are all INFO-level aliases without a throwable.
     */
    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    /**
     * warn and logWarning are WARN-level aliases, with or without a throwable.
     */
    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        w(tag, msg, tr);
    }

    public static void logWarning(String tag, String msg) {
        w(tag, msg);
    }

    public static void logWarning(String tag, String msg, Throwable tr) {
        w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * error and logError are ERROR-level aliases of e, with or without a throwable.
     */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
