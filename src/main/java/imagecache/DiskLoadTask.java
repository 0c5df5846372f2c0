/*
 * Reads a cached image back from disk for BitmapDiskCache.loadFromDisk. doWork looks up the key's
 * path in the cache's memoryCache, decodes that file and posts a DeliverBitmapRunnable to the
 * main-thread handler. A missing file, or a Throwable during decoding, is posted as onError
 * through postError, so both outcomes reach the callback on the main thread.
 */
package imagecache;

import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;

import sdk.core.util.task.Task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class DiskLoadTask extends Task {
    final String key;
    final BitmapDiskCache.LoadCallback callback;
    final BitmapDiskCache cache;
    public DiskLoadTask(BitmapDiskCache cache, String key, BitmapDiskCache.LoadCallback lb){
        this.cache = cache;
        this.key = key;
        this.callback = lb;
    }

    @Override
    public void doWork() {
        // The file may already be gone, for example deleted by ensureCacheDir, while memoryCache
        // still holds its path; that case is reported through postError.
        File file = new File(cache.memoryCache.get(key));
        if(file.exists()){
            try {
                AppLog.logDebugMessage(app.strings.I1III_2.iI11I1I1(new byte[]{}, 83), app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 80) + cache.memoryCache.get(key));
                // Decodes the stored file with default options, so no further sampling is applied
                // here.
                Bitmap diskBitmap = BitmapFactory.decodeFile(cache.memoryCache.get(key));
                AppLog.logDebugMessage(app.strings.I1III_2.iI11I1I1(new byte[]{}, 78),  app.strings.I1III_2.iI11I1I1(new byte[]{}, 238) + diskBitmap.getByteCount() + app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 105) + BitmapDiskCache.formatByteSize(diskBitmap.getByteCount()));
                if(diskBitmap!=null){
                    MainThreadUtils.getHandler().post(new DeliverBitmapRunnable(this, diskBitmap));
                }
            } catch (Throwable e) {
                postError(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 111));
                e.printStackTrace();
            }
            return;
        }
        else{
            postError(app.strings.I1III_2.iI11I1I1(new byte[]{}, 173));
        }
    }

    // errors reach the callback on the main thread, as a loaded bitmap does
    private void postError(final String message) {
        MainThreadUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(key, message);
            }
        });
    }

}
