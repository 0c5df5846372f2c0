// Stand-in for the vendor's floating assistant window, which the vendor client app draws over games.
// Without the client there is no window to show.
package com.vivo.unionsdk;

import android.content.Context;

public class FloatViewManager {
    private final Context context;
    private final int appType;
    private boolean foreground;

    public FloatViewManager(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public boolean shouldShow() {
        return false;
    }

    public void show() {
    }

    public void start() {
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }
}
