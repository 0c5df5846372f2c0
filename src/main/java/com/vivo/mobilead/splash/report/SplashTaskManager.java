package com.vivo.mobilead.splash.report;

/** Would keep the splash reports that are still pending; nothing in the sources adds one, so there is none to drop. */
public class SplashTaskManager {

    private static final SplashTaskManager instance = new SplashTaskManager();

    public static SplashTaskManager getInstance() {
        return instance;
    }

    public void onReportFinished(String reportKey) {
    }
}
