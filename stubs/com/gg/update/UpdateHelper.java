// Stand-in for the update module's helper com.gg.update.UpdateHelper (not in the sources):
// with no update server there is no update text; the update window is only marked as handled.
package com.gg.update;

public final class UpdateHelper {
    public static boolean initialized;

    public static String getUpdateText() {
        return "";
    }

    public static void setInitialized() {
        initialized = true;
    }
}
