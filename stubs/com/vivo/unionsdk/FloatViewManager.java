// Stand-in for the vendor's floating assistant window, which the vendor client app draws over games.
// Without the client there is no window to show.
package com.vivo.unionsdk;

import android.content.Context;

public class FloatViewManager {
    public FloatViewManager(Context context, int appType) {
    }

    public boolean shouldShow() {
        return false;
    }

    public void show() {
    }

    public void start() {
    }

    public void onForeground() {
    }

    public void onBackground() {
    }
}
