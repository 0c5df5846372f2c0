/*
 * Click handler for the download button. Once the update is marked downloaded, it opens the file
 * whose path is in the button's tag. Otherwise it starts the download through
 * UpdateDownloadClickListener.startDownload and keeps the returned manager on the dialog.
 */
package app.config3;

import app.android.helpers.FileOpener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

// Download button of the built-in update dialog when the update downloads inside it (type 1).
public class DownloadActionListener implements View.OnClickListener {
    public final UpdateDialogTask task;
    public final TextView downloadButton;
    public final ProgressBar progressBar;

    public DownloadActionListener(UpdateDialogTask task, TextView downloadButton, ProgressBar progressBar, int type,
                                  TextView titleView) {
        this.task = task;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        if (task.config.isDownloaded()) {
            FileOpener.openFile(task.activity, new File((String) downloadButton.getTag()));
            return;
        }
        // downloadButton is passed both as the progress text and as the button, so it shows the
        // percentage and gets the finished file path as its tag. type and titleView are not used.
        task.updateDialog.downloadTask = UpdateDownloadClickListener.startDownload(task.activity, task.config,
                progressBar, downloadButton, downloadButton);
    }
}
