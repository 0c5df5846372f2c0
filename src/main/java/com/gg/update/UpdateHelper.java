package com.gg.update;

import app.config3.UpdateDialog;

/** The update window for the game: the text of the update that arrived, and hiding the window. */
public final class UpdateHelper {
    public static String updateText = "";

    public static String getUpdateText() {
        return updateText;
    }

    public static void setInitialized() {
        UpdateDialog updateDialog = UpdateDialog.obtain();
        updateDialog.pendingInfo = null;
        if (updateDialog.window != null) {
            updateDialog.window.dismiss();
        }
    }
}
