// Stand-in for the native SDK's config-change hook (com.gg.watch, not in the sources): keeps the listener.
package com.gg.watch;

public final class ConfigWatcher {
    public interface Listener { void onConfigChanged(String config); }

    public static Listener listener;

    private ConfigWatcher() {
    }

    public static void setListener(Listener value) { listener = value; }
}
