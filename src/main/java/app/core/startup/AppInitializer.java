/*
 * Keeps the first Application passed to initialize and runs MainThreadUtils.init once. Later calls
 * return at once, and synchronized stops two threads from both doing the setup.
 */
package app.core.startup;

import android.app.Application;

import app.android.helpers.MainThreadUtils;

/**
 * Application-level start of the SDK core (once per process).
 */
public final class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    public Application application;

    public static AppInitializer getInstance() {
        return instance;
    }

    public synchronized void initialize(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        MainThreadUtils.init();
    }
}
