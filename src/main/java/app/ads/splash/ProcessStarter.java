package app.ads.splash;

import app.android.helpers.AppLog;

/**
 * Logs how far the main process has started: 0 = base context attached, 1 = application created.
 */
public final class ProcessStarter {
    private ProcessStarter() {
    }

    public static void startProcess(int value) {
        AppLog.logDebugMessage("ProcessStarter", "phase " + value);
    }
}
