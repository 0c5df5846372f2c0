/*
 * Downloads a URL into a local file as a WorkManager job, resuming from the length of any file
 * already on disk. startWork wraps doWork in a CallbackToFutureAdapter. doWork reads the job's
 * input Data and passes it, with an OkHttp Callback that settles the future, to startDownload,
 * which enqueues the request. The response handler streams the body into a RandomAccessFile at the
 * resume offset, records task, progress and completion through DownloadStorage and PrefsStore, and
 * posts DownloadEvent objects on the default EventBus. The fields outputFile, downloadedBytes,
 * progressStep and call are shared between startDownload, the OkHttp callback thread and
 * onStopped.
 */
package app.download.worker;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.android.helpers.AppLog;
import app.android.helpers.FileOpener;
import app.android.helpers.PrefsStore;
import app.messaging.storage.DownloadStorage;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载Worker（基于WorkManager）
 */
public class DownloadWorker extends ListenableWorker {
    /**
     * Highest whole percentage reported so far; it starts at 0 and only rises, so each percentage
     * is reported at most once per worker instance.
     */
    public int progressStep;

    /**
     * Opened in startDownload when a partial file exists, otherwise in the response handler;
     * closed in that handler's finally block.
     */
    public RandomAccessFile outputFile;
    /**
     * Bytes already on disk. It serves as the offset in the request header and as the write
     * position, and it is reset to 0 when the server answers 200.
     */
    public long downloadedBytes;

    public OkHttpClient httpClient;
    /**
     * Kept so onStopped can cancel the in-flight request.
     */
    public Call call;

    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // The future settles only when startDownload's callback calls set or setException, so
        // WorkManager sees the job as running until the download ends.
        return CallbackToFutureAdapter.getFuture(completer -> doWork(completer));
    }

    private Object doWork(CallbackToFutureAdapter.Completer completer) {
        // Any failure becomes the future's exception; a completed download yields
        // Result.success().
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completer.setException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                completer.set(Result.success());
            }
        };

        // When a key is absent the defaults apply: logFlag false, pageIndex and pageCount 1,
        // taskId -1, openFlag true, and the strings null.
        Data data = getInputData();
        String url = data.getString(StringDecoder.decode(new byte[]{}, 139));
        String path = data.getString(StringDecoder.decode(new byte[]{}, 163));
        boolean logFlag = data.getBoolean(StringDecoder.decode(new byte[]{}, 90), false);
        int pageIndex = data.getInt(StringDecoder2.decode(new byte[]{}, 10), 1);
        int pageCount = data.getInt(StringDecoder2.decode(new byte[]{}, 31), 1);
        long taskId = data.getLong(StringDecoder.decode(new byte[]{}, 149), -1L);
        boolean openFlag = data.getBoolean(StringDecoder2.decode(new byte[]{}, 160), true);
        String title = data.getString(StringDecoder.decode(new byte[]{}, 177));
        String dir = data.getString(StringDecoder.decode(new byte[]{}, 188));

        startDownload(url, path, taskId, title, dir, logFlag, openFlag, pageIndex, pageCount, callback);
        return callback;
    }

    /**
     * Persists progress only when logFlag is set; the caller posts the EventBus event separately.
     */
    public final void updateProgress(int progress, String url, boolean logFlag) {
        if (logFlag) {
            DownloadStorage.getInstance(getApplicationContext()).updateProgress(progress, url);
        }
    }

    public void postProgressEvent(DownloadEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Runs after the whole body is written. It records the file in DownloadStorage only when
     * logging, always stores url with path in PrefsStore, and opens the file when openFlag is set.
     */
    public final void finishDownload(String path, String url, boolean logFlag, boolean openFlag) {
        File file = new File(path);
        if (logFlag) {
            DownloadStorage.getInstance(getApplicationContext()).saveCompleted(file, url);
        }
        PrefsStore.save(StringDecoder.decode(new byte[]{}, 109), url, path);
        if (openFlag) {
            FileOpener.openFile(getApplicationContext(), file);
        }
    }

    public void startDownload(String url,
                              String path,
                              long taskId,
                              String title,
                              String dir,
                              boolean logFlag,
                              boolean openFlag,
                              int pageIndex,
                              int pageCount,
                              Callback callback) {

        // The file written is path plus a decoded suffix; its current length decides where the
        // download resumes, and this suffixed path is what gets reported on completion.
        File file = new File(path + StringDecoder2.decode(new byte[]{}, 68));
        String filePathMessage = StringDecoder2.decode(new byte[]{}, 164) + file.getPath();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 172), filePathMessage);

        // 获取已下载的文件大小
        if (file.exists() && !file.isDirectory()) {
            try {
                // Keeping the file open here makes the response handler reuse it instead of
                // opening it again.
                outputFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 232));
                downloadedBytes = outputFile.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        } else {
            downloadedBytes = 0;
        }

        AppLog.logInfo(StringDecoder2.decode(new byte[]{}, 203), StringDecoder2.decode(new byte[]{}, 20) + downloadedBytes);

        // 请求网络
        httpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // The header value embeds downloadedBytes, so a rerun after a partial download asks for
        // bytes from that offset, and a fresh download sends 0.
        String header = StringDecoder2.decode(new byte[]{}, 175) + downloadedBytes + StringDecoder2.decode(new byte[]{}, 86);
        builder.addHeader(StringDecoder2.decode(new byte[]{}, 161), header);
        Request request = builder.build();

        call = httpClient.newCall(request);
        // Runs on an OkHttp thread. Each path handled below ends with one call to the worker's
        // callback.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Event kind 3 carries the error message; it is posted for network errors, read or
                // write failures, and unexpected status codes.
                postProgressEvent(new DownloadEvent(taskId, 3, (int) taskId, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                int code = response.code();
                AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 28) + code);
                // 206 means the body continues from the requested offset; 200 means the body is
                // the whole file.
                if (code == 206 || code == 200) {
                    try {
                        long total = response.body().contentLength();
                        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 241) + total);

                        // The task is recorded, when logging, before any body bytes are read.
                        updateDownloadStatus(logFlag, title, dir, pageIndex, pageCount, url);
                        postProgressEvent(new DownloadEvent(taskId, 0, 0, (int) ((1.0f * total / total) * 100)));
                        is = response.body().byteStream();
                        if (outputFile == null) {
                            outputFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 106));
                        }
                        if (code == 200) {
                            // the server ignored the range: the body is the whole file
                            downloadedBytes = 0;
                        }
                        long fileSize = downloadedBytes;
                        // Example: 500 bytes on disk and a 206 with 1500 bytes of body give
                        // allSize 2000, and writing starts at 500; after a 100-byte read fileSize
                        // is 600, so progress is 30.
                        long allSize = total + downloadedBytes;
                        outputFile.seek(fileSize);

                        while ((len = is.read(buf)) != -1) {
                            fileSize += len;
                            outputFile.write(buf, 0, len);
                            int progress = (int) ((1.0f * fileSize / allSize) * 100);
                            // 进度提高时才上报
                            if (progress > progressStep) {
                                progressStep = progress;
                                // The file pointer counts all bytes on disk, including those from
                                // earlier runs.
                                long downloadSize = outputFile.getFilePointer();
                                AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 71), StringDecoder2.decode(new byte[]{}, 242) + progress);
                                AppLog.logDebug(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 30) + downloadSize);
                                updateProgress(progress, url, logFlag);
                                postProgressEvent(new DownloadEvent(taskId, 1, progress, downloadSize));
                            }
                        }

                        // Storage and file opening come first, then event kind 2 with the path,
                        // and only then does the future succeed.
                        finishDownload(file.getPath(), url, logFlag, openFlag);
                        postProgressEvent(new DownloadEvent(taskId, 2, file.getPath()));
                        callback.onResponse(call, response);
                    } catch (IOException e) {
                        postProgressEvent(new DownloadEvent(taskId, 3, (int) taskId, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Close errors are ignored so they cannot change an outcome that has
                        // already been reported.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (outputFile != null) {
                                outputFile.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                } else {
                    // Only the body's toString is logged; the status message becomes the exception
                    // text.
                    ResponseBody body = response.body();
                    if (body != null) {
                        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 207), StringDecoder2.decode(new byte[]{}, 175) + body.toString());
                    }
                    IOException e = new IOException(response.message());
                    postProgressEvent(new DownloadEvent(taskId, 3, (int) taskId, e.getMessage()));
                    callback.onFailure(call, e);
                }
            }
        });
    }

    /**
     * Stores title, dir, url and the page numbers as a task entry only when logging.
     */
    public final void updateDownloadStatus(boolean logFlag, String title, String dir, int pageIndex, int pageCount, String url) {
        if (logFlag) {
            DownloadStorage.getInstance(getApplicationContext()).insertTask(title, dir, url, pageIndex, pageCount);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStopped() {
        super.onStopped();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 118));
        // The field is copied to a local because it is set on another thread. Cancelling makes
        // OkHttp fail the request or the body read with an IOException, which reaches the failure
        // paths above and completes the future exceptionally.
        Call currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }
}
