/*
 * Runs on the main thread and hands a bitmap decoded by a DiskLoadTask to that task's callback
 * under the task's key, printing any Throwable the callback throws instead of letting it escape.
 */
package imagecache;

import android.graphics.Bitmap;

public class DeliverBitmapRunnable implements Runnable{
    final private DiskLoadTask diskLoadTask;
    Bitmap bitmap;

    public DeliverBitmapRunnable(DiskLoadTask task, Bitmap b){
        this.diskLoadTask = task;
        this.bitmap = b;
    }

    @Override
    public void run() {
        try {
            this.diskLoadTask.callback.onBitmapLoaded(this.diskLoadTask.key, this.bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

};
