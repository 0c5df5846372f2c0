package app.ads.splash;

import app.android.helpers.AppLog;

/**
 * Marks how far the main process has started: 0 = base context attached, 1 = application created.
 */
public final class ProcessStarter {
    public static int phase = -1;

    private ProcessStarter() {
    }

    public static void startProcess(int value) {
        phase = value;
        AppLog.logDebugMessage("ProcessStarter", "phase " + value);
    }
}
