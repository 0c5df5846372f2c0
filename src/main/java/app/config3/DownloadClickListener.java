package app.config3;

import app.android.helpers.FileOpener;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

// Download button of the built-in update dialog when the update downloads in the background
// (type 2): installs a finished download or starts it, then closes the dialog.
public class DownloadClickListener implements View.OnClickListener {
    public final UpdateDialogTask task;
    public final Dialog dialog;
    public final ProgressBar progressBar;
    public final TextView downloadButton;

    public DownloadClickListener(UpdateDialogTask task, Dialog dialog, ProgressBar progressBar, TextView downloadButton,
                                 int type) {
        this.task = task;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onClick(View view) {
        if (task.config.isDownloaded()) {
            FileOpener.openFile(task.activity, new File((String) downloadButton.getTag()));
        } else {
            task.updateDialog.downloadTask = UpdateDownloadClickListener.startDownload(task.activity, task.config,
                    progressBar, null, downloadButton);
        }
        dialog.dismiss();
    }
}
