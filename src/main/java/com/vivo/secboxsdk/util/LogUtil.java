/*
 * Thin wrappers over android.util.Log that put a fixed prefix in front of every tag and return
 * Log's int result.
 */
package com.vivo.secboxsdk.util;

import app.strings.StringDecoder2;

import android.util.Log;

public final class LogUtil {
    private static String prefixTag(String tag) {
        // String.valueOf turns a null tag into the text null instead of failing the concat.
        String value = String.valueOf(tag);
        return StringDecoder2.decode(new byte[0], 166).concat(value);
    }

    public static int logError(String tag, String msg) {
        return Log.e(LogUtil.prefixTag(tag), msg);
    }

    public static int logError(String tag, String msg, Throwable e) {
        return Log.e(LogUtil.prefixTag(tag), msg, e);
    }

    public static int logInfo(String tag, String msg) {
        return Log.i(LogUtil.prefixTag(tag), msg);
    }
}
