/*
 * Schedules file downloads as WorkManager jobs and routes their events back to per-task callbacks.
 * addTask records the request's resumable and auto-start flags by url and fills in a missing file
 * name. enqueueTask then derives a task id from the url hash, stores the request, and enqueues a
 * one-time work request that is tagged and uniquely named by that id. The constructor registers on
 * the default EventBus, so onMessageEvent hands each posted DownloadEvent to the listener added
 * for its taskId. cancelTask and removeTask undo this bookkeeping, by id or by url.
 */
package app.download.worker;

import app.android.helpers.AppLog;
import app.android.helpers.PrefsStore;
import app.messaging.storage.DownloadStorage;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载器
 */
public class DownloadManager {
    /**
     * Used for WorkManager, DownloadStorage and the cache directories.
     */
    public Context context;
    /**
     * Keyed by download url and filled in addTask; removeTask reads the resumable flag to decide
     * whether to clear DownloadStorage.
     */
    public HashMap<String, Boolean> resumableByName;
    public HashMap<String, Boolean> autoStartByName;
    /**
     * Keyed by the task id computed in enqueueTask.
     */
    public HashMap<Long, DownloadRequest> requests;
    public static DownloadManager instance;
    /**
     * Holds one listener per task id; addListener replaces any earlier listener for that id.
     */
    public HashMap<Long, DownloadListener2> listeners;

    public interface DownloadListener2 {
        void onEvent(DownloadEvent downloadEvent);
    }

    public DownloadManager(Context context) {
        this.context = context;
        requests = new HashMap();
        resumableByName = new HashMap();
        autoStartByName = new HashMap();
        listeners = new HashMap<>();
        // Registration is what lets onMessageEvent receive DownloadEvents.
        EventBus.getDefault().register(this);
    }

    public static DownloadManager getInstance(Context context) {
        // Created lazily on the first call; the context from that call is kept, and contexts
        // passed later are ignored.
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 添加监听
     */
    public void addListener(long taksId, DownloadListener2 listener) {
        listeners.put(taksId, listener);
    }

    /**
     * 获取缓存路径
     */
    public final String getCachePath(Context context) {
        File cacheRoot = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache dir is the fallback; a fixed suffix is then appended to the path.
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        return cacheRoot.getPath() + StringDecoder.decode(new byte[]{}, 153);
    }

    public final void cancelTask(long taskId) {
        // Tags are the decimal string of the id, matching addTag in enqueueTask, so this cancels
        // each work request of the task; the entry in requests is left in place.
        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskId));
        if (listeners != null && listeners.containsKey(taskId)) {
            listeners.remove(taskId);
        }

    }

    /**
     * 移除任务
     */
    public void removeTask(String name) {
        // If an IllegalArgumentException is thrown anywhere below, the removal stops silently and
        // the remaining map removals are skipped.
        try {
            // The name is matched against request urls, because addTask keys its flag maps by url.
            // When no url matches, taskId stays 0, and the cancel and map removals below target id
            // 0.
            long taskId = 0L;
            if (requests != null) {
                Set<Long> taskIds = requests.keySet();
                Iterator<Long> it = taskIds.iterator();
                while (it.hasNext()) {
                    long i = it.next();
                    String u = DownloadRequest.getUrl(requests.get(i));
                    if (!TextUtils.isEmpty(u) && name.equals(u)) {
                        taskId = i;
                        break;
                    }
                }
            }
            // The flag is unboxed only after containsKey confirms an entry, and storage is cleared
            // only for downloads marked resumable.
            if (resumableByName != null && resumableByName.containsKey(name) && resumableByName.get(name)) {
                DownloadStorage.getInstance(context).remove(name);
            }
            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskId));
            if (listeners != null && listeners.containsKey(taskId)) {
                listeners.remove(taskId);
            }
            if (requests != null && requests.containsKey(taskId)) {
                requests.remove(taskId);
            }
            if (resumableByName != null && resumableByName.containsKey(name)) {
                resumableByName.remove(name);
            }
            if (autoStartByName != null && autoStartByName.containsKey(name)) {
                autoStartByName.remove(name);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    public final long enqueueTask(DownloadRequest request) {
        // The request's fileName is passed to the work as its own input value; the on-disk name
        // below is cut from the url instead.
        String fileName = DownloadRequest.getFileName(request);
        String downloadDir = DownloadRequest.getDirectory(request);
        String downloadUrl = DownloadRequest.getUrl(request);
        String filename = "";
        // When the url contains a marker string, filename becomes the text after the last
        // separator; otherwise it stays empty. A further pattern is then stripped with replaceAll.
        if (downloadUrl.indexOf(StringDecoder.decode(new byte[]{}, 127)) != -1) {
            filename = downloadUrl.substring(downloadUrl.lastIndexOf(StringDecoder2.decode(new byte[]{}, 155)) + 1);
        }
        if (filename.contains(StringDecoder.decode(new byte[]{}, 10))) {
            filename = filename.replaceAll(StringDecoder.decode(new byte[]{}, 130), "");
        }
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 20) + filename);
        File targetFile;
        // An empty directory falls back to getCachePath.
        if (!TextUtils.isEmpty(downloadDir)) {
            targetFile = new File(downloadDir, filename);
        } else {
            targetFile = new File(getCachePath(context), filename);
        }
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        // 任务 id 取 url 哈希的低 32 位
        long taskId = (int) (0xffffffff & DownloadStorage.getInstance(context).hash(downloadUrl.getBytes()));
        // A request whose id is already present has its earlier tagged work cancelled and is then
        // replaced in requests.
        if (requests.containsKey(taskId)) {
            cancelTask(taskId);
        }
        requests.put(taskId, request);
        // Packs the url, target path, task id and each request option into the work's input Data
        // under fixed keys.
        Data data = new Data.Builder().putString(StringDecoder.decode(new byte[]{}, 99), downloadUrl).putString(StringDecoder2.decode(new byte[]{}, 147), targetFile.getPath()).putLong(StringDecoder.decode(new byte[]{}, 216), taskId).putBoolean(StringDecoder2.decode(new byte[]{}, 9), DownloadRequest.isResumable(request)).putInt(StringDecoder.decode(new byte[]{}, 243), DownloadRequest.getPriority(request)).putInt(StringDecoder2.decode(new byte[]{}, 209), DownloadRequest.getRetryCount(request)).putBoolean(StringDecoder.decode(new byte[]{}, 39), DownloadRequest.isAutoStart(request)).putString(StringDecoder2.decode(new byte[]{}, 145), fileName).putString(StringDecoder.decode(new byte[]{}, 194), DownloadRequest.getTag(request)).build();
        OneTimeWorkRequest request1 = new OneTimeWorkRequest.Builder(DownloadWorker.class).addTag(String.valueOf(taskId)).setInputData(data).build();
        // The id string serves as both the tag and the unique work name. With KEEP, an unfinished
        // work of the same name stays, and this new request is discarded.
        WorkManager.getInstance(context).enqueueUniqueWork(String.valueOf(taskId), ExistingWorkPolicy.KEEP, request1);
        // The id is also saved as a string in PrefsStore under fixed keys.
        PrefsStore.putString2(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 0), String.valueOf(taskId));
        return taskId;
    }

    /**
     * 创建下载任务
     */
    public long addTask(DownloadRequest request) {
        // A null request returns 0 and schedules nothing.
        long taskId = 0L;
        if (request != null) {
            String downloadUrl = DownloadRequest.getUrl(request);
            // Flags are keyed by url, the key removeTask later looks up.
            resumableByName.put(downloadUrl, DownloadRequest.isResumable(request));
            autoStartByName.put(downloadUrl, DownloadRequest.isAutoStart(request));

            // A null or empty file name is replaced by the current millisecond time as a string.
            if (TextUtils.isEmpty(DownloadRequest.getFileName(request))) {
                request.setFileName(String.valueOf(System.currentTimeMillis()));
            }
            taskId = enqueueTask(request);
        }
        return taskId;
    }

    /**
     * 下载器事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        // Runs on the main thread for each DownloadEvent posted to the default EventBus. Events
        // whose taskId has no listener are dropped.
        if (event != null) {
            DownloadListener2 listener = listeners.get(event.getTaskId());
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }

    /**
     * 下载对象
     */
    public static class DownloadRequest {
        /**
         * Options for one download. The setters return this so calls can be chained, and the
         * manager reads the options through static getters that take the request.
         */
        public String url;
        public String directory;
        public String fileName;
        public boolean resumable;
        public String tag;
        public boolean autoStart;
        // 下载接口的优先级
        public int priority;
        // 重试次数
        public int retryCount;

        /**
         * Defaults are an empty directory and tag, priority and retry count of 1, both flags
         * false, and a null fileName that addTask fills.
         */
        public DownloadRequest(String url) {
            this.url = url;
            this.directory = "";
            this.priority = 1;
            this.retryCount = 1;
            this.tag = "";
        }

        public static String getFileName(DownloadRequest request) {
            return request.fileName;
        }

        public static boolean isResumable(DownloadRequest request) {
            return request.resumable;
        }

        public static boolean isAutoStart(DownloadRequest request) {
            return request.autoStart;
        }

        public static int getPriority(DownloadRequest request) {
            return request.priority;
        }

        public static String getDirectory(DownloadRequest request) {
            return request.directory;
        }

        public static String getUrl(DownloadRequest request) {
            return request.url;
        }

        public static String getTag(DownloadRequest request) {
            return request.tag;
        }

        public static int getRetryCount(DownloadRequest request) {
            return request.retryCount;
        }

        /**
         * @param directory 下载路径
         */
        public DownloadRequest setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        /**
         * 是否支持断点下载
         */
        public DownloadRequest setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        /**
         * 下载文件名完成后文件名
         */
        public DownloadRequest setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadRequest setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public DownloadRequest setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public DownloadRequest setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public DownloadRequest setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public DownloadRequest setTitle(String title) {
            return this;
        }
    }
}
