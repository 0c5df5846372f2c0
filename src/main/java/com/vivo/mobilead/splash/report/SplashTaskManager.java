package com.vivo.mobilead.splash.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the splash reports that are still pending, by report key. */
public class SplashTaskManager {

    private static final SplashTaskManager instance = new SplashTaskManager();

    private final Map<String, SplashReport> reports = new ConcurrentHashMap<>();

    public static SplashTaskManager getInstance() {
        return instance;
    }

    public void addReport(String reportKey, SplashReport report) {
        reports.put(reportKey, report);
    }

    public void onReportFinished(String reportKey) {
        if (reportKey != null) {
            reports.remove(reportKey);
        }
    }
}
