/*
 * A process-wide holder of the application context; getContext returns null until init has run.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;

public class GlobalContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
