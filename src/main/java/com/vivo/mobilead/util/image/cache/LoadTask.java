/*
 * Resolves one image request on a worker thread. A bitmap already available from MaterialHelper
 * goes straight to the listener on the UI thread. Otherwise the request joins a running
 * BitmapLoadTask for the same URL, or starts a new one and waits for it. Attaching listeners and
 * removing map entries run on the ImageCache handler thread, so they happen in the order posted.
 */
package com.vivo.mobilead.util.image.cache;

import app.strings.StringDecoder2;

import android.graphics.Bitmap;

import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.ImageLoadResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainHandlerManager;
import com.vivo.mobilead.util.WorkerThread;
import com.vivo.mobilead.util.image.cache.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LoadTask extends SafeRunnable {

    public final ImageCache imageCache;
    public final String url;
    public final ImageLoadListener listener;

    public LoadTask(ImageCache imageCache, String url, ImageLoadListener listener) {
        this.imageCache = imageCache;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        Bitmap bitmap = MaterialHelper.from().getBitmap(url);
        if (bitmap == null) {
            BitmapLoadTask task = (BitmapLoadTask) ImageCache.getTasks().get(url);
            // With a running task but no listener, the code falls through and starts another task,
            // whose put replaces the map entry.
            if (task != null && listener != null) {
                // a load for this url is already running, attach the listener to it
                ImageCache.getHandler(imageCache).post(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up again on the handler thread because the earlier task may have
                        // been removed by then; if it is gone, the listener is not attached and
                        // gets no callback.
                        BitmapLoadTask exTask = (BitmapLoadTask) ImageCache.getTasks().get(url);
                        if (exTask != null && listener != null) {
                            exTask.addListener(listener);
                        }
                    }
                });
                return;
            }
            final BitmapLoadTask bitmapLoadTask = new BitmapLoadTask.Builder(url).setListener(listener).build();
            ImageCache.getTasks().put(url, bitmapLoadTask);
            Future<ImageLoadResult> future = WorkerThread.submitOnExecutor(bitmapLoadTask);
            try {
                // This thread blocks for up to 10000 ms; a timeout, an interruption or an
                // exception thrown inside call ends in the catch with code 402110.
                ImageLoadResult res = future.get(10000, TimeUnit.MILLISECONDS);
                if (res.error != null) {
                    bitmapLoadTask.notifyError(res.error);
                } else {
                    bitmapLoadTask.notifySuccess(res.bitmap);
                }
            } catch (Exception e) {
                if (bitmapLoadTask != null) {
                    bitmapLoadTask.notifyError(new VivoAdError(StringDecoder2.decode(new byte[]{}, 89), 402110));
                }
            } finally {
                // The removal is posted rather than done here, keeping it ordered with the
                // attachments already posted to the same handler.
                ImageCache.getHandler(imageCache).post(new Runnable() {
                    @Override
                    public void run() {
                        ImageCache.getTasks().remove(url);
                    }
                });
            }
        } else {
            // On a cache hit no task is created or registered in the map.
            if (listener != null) {
                MainHandlerManager.getInstance().runOnUIThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onSuccess(url, bitmap);
                    }
                });
            }
        }
    }
}
