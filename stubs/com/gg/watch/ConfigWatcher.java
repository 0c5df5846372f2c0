// Stand-in for the native SDK's config-change hook (com.gg.watch, not in the sources): takes the listener;
// without the native SDK no config change ever reaches it.
package com.gg.watch;

public final class ConfigWatcher {
    public interface Listener { }

    private ConfigWatcher() {
    }

    public static void setListener(Listener value) { }
}
