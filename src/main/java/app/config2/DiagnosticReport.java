package app.config2;

import java.util.HashMap;

/**
 * Settings of the ad being shown, kept for diagnostics while a full-screen ad is up.
 */
public final class DiagnosticReport {
    public static final HashMap<String, String> settings = new HashMap<>();
    public static boolean enabled;

    private DiagnosticReport() {
    }

    public static void updateSettings(HashMap<String, String> params) {
        settings.clear();
        if (params != null) {
            settings.putAll(params);
        }
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void disable() {
        setEnabled(false);
    }
}
