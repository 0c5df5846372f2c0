/*
 * Reacts to every configuration change, not rotation alone, by asking SdkManager to show the
 * assistant view again; low-memory notices are ignored.
 */
package com.vivo.unionsdk.account;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

// On a rotation the assistant ball is placed again
public class ComponentCallbackWatcher implements ComponentCallbacks {
    public final SdkManager owner;

    public ComponentCallbackWatcher(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        owner.showAssistOnResume();
    }

    @Override
    public void onLowMemory() {
    }
}
