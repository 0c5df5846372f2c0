/*
 * Confirm-button handler and shared download starter for the update dialogs. A click checks the
 * downloaded flag on the ServerInfo: if it is set, the file whose path a finished download left in
 * the button's tag is opened. If not, startDownload enqueues the URL with the download manager and
 * registers a listener. The listener moves the progress bar and text, and on success sets the flag
 * and the tag. The returned manager is stored on the dialog, so the Later buttons can remove the
 * task by URL.
 */
package app.config3;

import app.android.helpers.FileOpener;
import app.download.worker.DownloadEvent;
import app.download.worker.DownloadManager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

// The update dialog's confirm button when the update downloads inside the dialog (style 1):
// installs a finished download, or starts it and shows its progress.
public class UpdateDownloadClickListener implements View.OnClickListener {
    public final UpdateDialog updateDialog;
    public final TextView progressText;
    public final ServerInfo info;
    public final ProgressBar progressBar;
    public final Activity activity;
    public final ImageView confirmButton;

    /**
     * style is not used.
     */
    public UpdateDownloadClickListener(UpdateDialog updateDialog, TextView progressText, ServerInfo info,
                                       ProgressBar progressBar, Activity activity, ImageView confirmButton, int style) {
        this.updateDialog = updateDialog;
        this.progressText = progressText;
        this.info = info;
        this.progressBar = progressBar;
        this.activity = activity;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View view) {
        if (info.isDownloaded()) {
            // The flag and the tag are both set in the success branch of startDownload, which is
            // what puts a path here.
            FileOpener.openFile(activity, new File((String) confirmButton.getTag()));
            return;
        }
        updateDialog.downloadTask = startDownload(activity, info, progressBar, progressText, confirmButton);
    }

    // Enqueues the update's download; progress goes to the bar and the text, the finished file's
    // path to the button's tag.
    public static DownloadManager startDownload(Activity activity, ServerInfo info, ProgressBar progressBar,
                                                TextView progressText, View button) {
        DownloadManager manager = DownloadManager.getInstance(activity);
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(info.getDownloadUrl());
        // The request resumes and retries, takes its priority and retry count from the offer (1
        // each when absent), and carries the update text as its tag.
        request.setResumable(true).setAutoStart(true).setPriority(info.getPriority()).setRetryCount(info.getRetryCount())
                .setTag(info.getContent()).setTitle(info.getTitle());
        long downloadId = manager.addTask(request);
        manager.addListener(downloadId, new DownloadManager.DownloadListener2() {
            @Override
            public void onEvent(DownloadEvent event) {
                // A running event moves the bar and, when a text view was given, shows the
                // percentage, for example 42%. Statuses other than running and success are
                // ignored.
                if (event.getStatus() == DownloadEvent.STATUS_RUNNING) {
                    progressBar.setProgress(event.getProgress());
                    // progressText is null when DownloadClickListener starts the download, so only
                    // the bar moves there.
                    if (progressText != null) {
                        progressText.setVisibility(View.VISIBLE);
                        progressText.setText(event.getProgress() + "%");
                    }
                } else if (event.getStatus() == DownloadEvent.STATUS_SUCCESS) {
                    // Sets the bar to 100 even if the last running event reported less, marks the
                    // offer downloaded and stores the file path where the next click reads it.
                    progressBar.setProgress(100);
                    info.setDownloaded(true);
                    button.setTag(event.filePath);
                }
            }
        });
        return manager;
    }
}
