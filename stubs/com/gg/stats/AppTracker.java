// Stand-in for the app-launch tracking module com.gg.stats.AppTracker (an optional plugin, not in
// the sources) that fetches a list of apps to promote from its server: without the server the
// list is never loaded.
package com.gg.stats;

import android.content.Context;

import com.gg.dsaihl.abtwad;

public final class AppTracker {
    private static final AppTracker INSTANCE = new AppTracker();

    public boolean started;

    public static AppTracker getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void start(Context context) {
        started = true;
    }

    public void loadAdsFromServer(String pkgName) {
        abtwad.report("loadAdsFromServer " + pkgName);
    }
}
