// Stand-in for com.gg.stats.AppTracker (not in the sources), a client of the game's server (not in
// the sources either) that fetches a list of apps to promote: without the server the list is never loaded.
package com.gg.stats;

import android.content.Context;

import com.gg.dsaihl.abtwad;

public final class AppTracker {
    private static final AppTracker INSTANCE = new AppTracker();

    public static AppTracker getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void start(Context context) {
    }

    public void loadAdsFromServer(String pkgName) {
        abtwad.report("loadAdsFromServer " + pkgName);
    }
}
