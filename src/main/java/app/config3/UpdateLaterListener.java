package app.config3;

import android.view.View;

// "Later" on the built-in update dialog when the update downloads inside it (type 1): as on
// UpdateDialog's style 1, the download stops and the game closes.
public class UpdateLaterListener implements View.OnClickListener {
    public final UpdateDialogTask task;

    public UpdateLaterListener(UpdateDialogTask task, int type) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (task.updateDialog.downloadTask != null) {
            task.updateDialog.downloadTask.removeTask(task.config.getDownloadUrl());
        }
        task.activity.finish();
        System.exit(0);
    }
}
