package app.config2;

import java.util.HashMap;

/**
 * Settings of the ad being shown, for diagnostics while a full-screen ad is up; nothing in the
 * sources reads them, so they are not kept.
 */
public final class DiagnosticReport {
    private DiagnosticReport() {
    }

    public static void updateSettings(HashMap<String, String> params) {
    }

    public static void setEnabled(boolean value) {
    }

    public static void disable() {
        setEnabled(false);
    }
}
