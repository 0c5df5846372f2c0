/*
 * Downloads the image material for one URL unless MaterialHelper already reports it as downloaded,
 * then reads the bitmap back through MaterialHelper and returns it, or an error, from call(). A
 * task is made with Builder and run as a Callable on an executor. Afterwards notifySuccess or
 * notifyError hands the outcome to each collected listener on the UI thread. Listeners may be
 * added while the download runs, and both notify methods clear the list after posting.
 */
package com.vivo.mobilead.util.image.cache;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.graphics.Bitmap;

import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.ImageLoadResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.net.MaterialDownloadRequest;
import com.vivo.mobilead.net.NetException;
import com.vivo.mobilead.net.NetworkTask;
import com.vivo.mobilead.util.MainHandlerManager;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.image.cache.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

public class BitmapLoadTask implements Callable<ImageLoadResult> {

    /**
     * Fluent holder for the URL and an optional first listener; build passes the builder itself to
     * the task, so call and the callbacks read the URL from it.
     */
    public static class Builder {

        private ImageLoadListener listener;
        private String url;

        public Builder(String url) {
            setUrl(url);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public BitmapLoadTask build() {
            BitmapLoadTask task = new BitmapLoadTask(this);
            return task;
        }

    }

    public Builder builder;

    public BitmapLoadTask(Builder builder) {
        this.builder = builder;
        // Vector synchronizes each single add and clear, as addListener is reached from the
        // ImageCache handler thread while the task runs elsewhere.
        listeners = new Vector<ImageLoadListener>();
        // A null listener from the builder is not stored; a null passed to addListener is stored
        // and then skipped when notifying.
        if (builder.listener != null) {
            listeners.add(builder.listener);
        }

    }

    public List<ImageLoadListener> listeners;

    public void addListener(ImageLoadListener listener) {
        listeners.add(listener);
    }

    @Override
    public ImageLoadResult call() {

        // When the material is already downloaded, the network step is skipped and only the read
        // at the end runs.
        boolean isDownload = MaterialHelper.from().isMaterialDownload(builder.url);
        ImageLoadResult res = new ImageLoadResult();

        if (!isDownload) {
            MaterialDownloadRequest requestNative = new MaterialDownloadRequest(builder.url, null);
            NetworkTask task = new NetworkTask(requestNative);
            try {
                // A response that is not a Result, or a Result with success set, falls through to
                // the bitmap read below.
                Object firstResp = task.execute(1);
                if (firstResp instanceof MaterialDownloadRequest.Result) {
                    MaterialDownloadRequest.Result result = (MaterialDownloadRequest.Result) firstResp;
                    if (!result.success) {
                        // Both failure paths use error code 40214 and return without a bitmap.
                        res.error = new VivoAdError(StringDecoder.decode(new byte[]{}, 36), 40214);
                        return res;
                    }
                }
            } catch (NetException e) {
                VADLog.e(StringDecoder2.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 154) + e.getMessage());
                res.error = new VivoAdError(StringDecoder.decode(new byte[]{}, 48), 40214);
                return res;
            }
        }
        // The bitmap can be null here, leaving a result with neither bitmap nor error, which
        // LoadTask passes on to notifySuccess.
        res.bitmap = MaterialHelper.from().getBitmap(builder.url);
        return res;
    }

    public void notifySuccess(final Bitmap bitmap) {
        try {

            for (final ImageLoadListener listener : listeners) {
                if (listener != null) {
                    // Each callback is posted on its own, so it runs after this loop and the
                    // clear; the listener and bitmap are captured as finals.
                    postToUiThread(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onSuccess(builder.url, bitmap);
                        }
                    });
                }
            }
            // Clearing drops the references so a later notify does not reach the same listeners
            // again.
            listeners.clear();
        } catch (Exception e) {
            // Only the success path catches exceptions; a failure is logged and the remaining
            // listeners are not posted.
            VADLog.e(StringDecoder.decode(new byte[]{}, 237), e.getMessage());
        }
    }

    public void notifyError(final VivoAdError error) {
        for (final ImageLoadListener listener : listeners) {
            if (listener != null) {
                postToUiThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onFail(error);
                    }
                });
            }
        }
        listeners.clear();
    }

    private void postToUiThread(SafeRunnable safeRunnable) {
        MainHandlerManager.getInstance().runOnUIThread(safeRunnable);
    }

}
