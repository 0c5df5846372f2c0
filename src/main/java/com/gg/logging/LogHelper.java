/*
 * Gates two log paths on the user config: a null config, or a config string under a decoded key
 * that differs from a decoded value, lets logging through. The log level is accepted but never
 * read.
 */
package com.gg.logging;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.ads.splash.SplashAdManager;
import app.config6.LogReporter;

public class LogHelper {

    public static void logLocally(int logLevel, String logText) {
        if ((SplashAdManager.getInstance().getUserConfig() == null ||
                !SplashAdManager.getInstance().getUserConfig().getString(StringDecoder.decode(new byte[]{}, 178), "")
                        .equals(StringDecoder2.decode(new byte[]{}, 76)))) {
            // logLocally queues the text on the shared LogReporter without the isEnabled check.
            LogReporter.shared().enqueue(logText);
        }
    }

    public static void logIfEnabled(int logLevel, String logText) {
        try {
            if ((SplashAdManager.getInstance().getUserConfig() == null ||
                    !SplashAdManager.getInstance().getUserConfig().getString(StringDecoder2.decode(new byte[]{}, 53), "")
                            .equals(StringDecoder2.decode(new byte[]{}, 69)))) {
                // Only this path also requires the splash manager to be enabled before handing the
                // text to native code.
                if (SplashAdManager.getInstance().isEnabled()) {
                    hxdsNkhCL(logLevel, logText);
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including one from the native call, is printed and swallowed so
            // logging never throws to the caller.
            t.printStackTrace();
        }
    }

    public static native void hxdsNkhCL(int logLevel, String logText);
}
