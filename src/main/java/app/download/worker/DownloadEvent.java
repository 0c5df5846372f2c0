/*
 * Carries one download task's state change, identified by taskId, with status holding one of the
 * STATUS_ constants. Each constructor fills only the fields for its kind of event: a finished file
 * path, an error code with a message, or progress paired with either a size or a total. Fields a
 * constructor does not set stay at 0 or null. Public fields and getters/setters give the same
 * access.
 */
package app.download.worker;

/**
 * 下载事件对象
 */
public class DownloadEvent {
    public long taskId;
    public long size;
    /**
     * Status values run from 0 for pending to 3 for failed; status is a plain int, so nothing
     * limits it to these four.
     */
    public static final int STATUS_PENDING = 0x00;
    public static final int STATUS_RUNNING = 0x01;
    public static final int STATUS_SUCCESS = 0x02;
    public static final int STATUS_FAILED = 0x03;
    public int status;
    public String filePath;
    public int progress;
    public String message;
    public int errorCode;
    public int total;

    public DownloadEvent(long taskId, int status, String filePath) {
        this.taskId = taskId;
        this.status = status;
        this.filePath = filePath;
    }

    public DownloadEvent(long taskId, int status, int errorCode, String message) {
        this.taskId = taskId;
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * The two progress overloads differ only by the last parameter's type. new DownloadEvent(id,
     * STATUS_RUNNING, 50, 100) resolves to the int overload below and sets total. Passing 100L
     * resolves to this one and sets size instead.
     */
    public DownloadEvent(long taskId, int status, int progress, long size) {
        this.taskId = taskId;
        this.status = status;
        this.progress = progress;
        this.size = size;
    }

    public DownloadEvent(long taskId, int status, int progress, int total) {
        this.taskId = taskId;
        this.status = status;
        this.progress = progress;
        this.total = total;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getProgress() {
        return progress;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
