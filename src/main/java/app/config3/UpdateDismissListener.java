package app.config3;

import android.app.Dialog;
import android.view.View;

// "Later" on the built-in update dialog when the update downloads in the background (type 2):
// stops the download and closes the dialog.
public class UpdateDismissListener implements View.OnClickListener {
    public final UpdateDialogTask task;
    public final Dialog dialog;

    public UpdateDismissListener(UpdateDialogTask task, int type, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (task.updateDialog.downloadTask != null) {
            task.updateDialog.downloadTask.removeTask(task.config.getDownloadUrl());
        }
        dialog.dismiss();
    }
}
