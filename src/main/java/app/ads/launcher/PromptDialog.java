/*
 * Builds and shows an AlertDialog with the given title and message and passes the outcome to a
 * Listener. Either button calls onAction with "ok" or "cancel", using the dialog's message as the
 * value. Any dismissal calls onDismiss, including the one that follows a button press.
 */
package app.ads.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A title/message dialog with an OK and a cancel button that reports the choice to its listener.
 */
public class PromptDialog {
    public static final String ACTION_OK = "ok";
    public static final String ACTION_CANCEL = "cancel";

    public interface Listener {
        void onDismiss(PromptDialog shown);

        void onAction(String action, String value);

        void onViewClick(View view);
    }

    public final Activity activity;
    public final String title;
    public final String message;
    /**
     * Read when each event fires, so it may be set or changed after show; when it is null, events
     * are dropped.
     */
    public Listener listener;
    public AlertDialog dialog;

    public PromptDialog(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // A new dialog is built on every call, so calling show twice opens two dialogs and this
        // field keeps only the second.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> action(ACTION_OK))
                .setNegativeButton(android.R.string.cancel, (d, which) -> action(ACTION_CANCEL))
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onDismiss(PromptDialog.this);
            }
        });
        dialog.show();
    }

    private void action(String action) {
        if (listener != null) listener.onAction(action, message);
    }
}
