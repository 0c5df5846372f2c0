/*
 * Process-wide entry point for image loading: load rejects an empty URL at once and otherwise
 * hands the URL to a LoadTask on the worker executor. The single instance owns a background
 * HandlerThread whose handler LoadTask uses to serialize changes to the shared URL-to-task map.
 */
package com.vivo.mobilead.util.image.cache;

import app.strings.StringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.WorkerThread;
import com.vivo.mobilead.util.image.cache.callback.ImageLoadListener;

import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {

    private static volatile ImageCache instance;

    /**
     * Static map from URL to its running BitmapLoadTask, holding one entry per URL.
     */
    private static ConcurrentHashMap<String, BitmapLoadTask> tasks  = new ConcurrentHashMap<>();

    /**
     * Started in the constructor, so creating the instance starts the thread.
     */
    private HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 87));
    private Handler handler;

    private ImageCache() {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static ConcurrentHashMap getTasks() {
        return tasks;
    }

    /**
     * Double-checked locking on a volatile field creates the instance once across threads.
     */
    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler(ImageCache imageCache) {
        return imageCache.handler;
    }

    public void load(String url) {
        load(url, null);
    }

    public void load(String url, ImageLoadListener listener) {

        // For a null or empty URL the listener, if any, is called on the caller's thread with code
        // 40219, and no work is queued.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFail(new VivoAdError(StringDecoder.decode(new byte[]{}, 66), 40219));
            }
            return;
        }

        LoadTask loadTask = new LoadTask(this, url, listener);
        WorkerThread.runOnExecutor(loadTask);

    }


}
