/*
 * Builds and shows an alert with the RemoteConfig title as its message and an OK button that only
 * closes it. A null activity shows nothing and returns null.
 */
package app.config6;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the SDK's plain confirm dialog.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static AlertDialog showConfirmDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(RemoteConfig.obtain().getTitle())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
