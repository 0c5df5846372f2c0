package app.config3;

// Shows the update dialog again later, this time without waiting (UpdateDialogTask's retry).
public class DownloadRunnable implements Runnable {
    public final UpdateDialogTask task;

    public DownloadRunnable(UpdateDialogTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UpdateDialog.accessShowDelayed(task.updateDialog, task.activity, task.config, true);
    }
}
