/*
 * Downloads images by URL with OkHttp, shrinks and re-encodes the large ones, stores the bytes in
 * a private app directory under a digest of the key, and keeps an LruCache that maps each key to
 * its file path. fetchBitmap is the entry point. A key that already has a path is decoded from its
 * file by a DiskLoadTask. A key that is already downloading only adds its callback to
 * pendingCallbacks. Any other key registers a callback set and queues a request, whose handler
 * decodes, saves and then calls notifyBitmapLoaded or notifyError to serve every waiting callback
 * on the main thread.
 */
package imagecache;

import app.android.helpers.AppLog;
import app.android.helpers.DigestUtil;
import app.android.helpers.MainThreadUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sdk.core.util.singleton.Singleton;
import sdk.core.util.task.TaskExecutor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Disk-based LRU cache for Bitmaps.
 * <p>
 * 基于磁盘缓存的LRU位图缓存类。
 */
public class BitmapDiskCache extends Singleton {

    /**
     * Get the singleton instance.
     * <p>
     * 获取单例实例。
     */
    public static BitmapDiskCache obtainInstance() {
        // Every caller gets the one instance that Singleton holds for this class, so memoryCache
        // and pendingCallbacks are shared by all loads.
        return (BitmapDiskCache) Singleton.getInstance(BitmapDiskCache.class);
    }

    @Deprecated
    public BitmapDiskCache() {
        new LruCache<String, String>(500);
    }

    /**
     * Rounds the raw factor from computeRawSampleSize up to a power of two when it is 8 or less,
     * and up to a multiple of 8 when it is larger. Example: a raw 3 becomes 4 (1, 2, 4), and a raw
     * 11 becomes (11 + 7) / 8 * 8 = 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeRawSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that brings width times height under maxNumOfPixels, and
     * upperBound is the largest factor that keeps both sides at least minSideLength; -1 turns
     * either limit off. Example: a 2000 x 1500 image with maxNumOfPixels 262144 and minSideLength
     * -1 gives ceil(sqrt(3000000 / 262144)) = ceil(3.38) = 4 and upperBound 128, so 4 is returned.
     */
    public static int computeRawSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound;
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(
                    Math.floor(w / minSideLength),
                    Math.floor(h / minSideLength)
            );
        }
        // When the side limit allows less shrinking than the pixel limit needs, the pixel limit
        // wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public OkHttpClient downloader = new OkHttpClient();
    /**
     * Maps each key to the absolute path of its cached file. The default LruCache sizing counts
     * entries, so it holds up to 500 keys. Evicting a key drops only its path; the file stays in
     * the directory.
     */
    public LruCache<String, String> memoryCache = new LruCache<String, String>(500);
    /**
     * Holds the callbacks waiting on a download, by key. An entry exists from the moment a request
     * is queued until notifyBitmapLoaded or notifyError has served it on the main thread.
     */
    public ConcurrentHashMap<String, Set<LoadCallback>> pendingCallbacks
            = new ConcurrentHashMap<>();

    /**
     * Callback interface for asynchronous image loading.
     * <p>
     * 异步图片加载回调接口。
     */
    public interface LoadCallback {
        /**
         * Called when the bitmap is successfully loaded.
         * <p>
         * 当位图成功加载时调用。
         *
         * @param hash   the cache key (typically image URL)
         *               缓存键（通常为图片URL）
         * @param bitmap the loaded bitmap object
         *               加载的位图对象
         */
        void onBitmapLoaded(String hash, Bitmap bitmap);

        /**
         * Called when an error occurs during image loading.
         * <p>
         * 当图片加载过程中发生错误时调用。
         *
         * @param hash    the cache key (typically image URL)
         *                缓存键（通常为图片URL）
         * @param message the error message describing the failure
         *                描述失败原因的错误消息
         */
        void onError(String hash, String message);
    }

    /**
     * Stores the bytes in a file named by DigestUtil.digest(hash). The path goes into memoryCache
     * only after the stream is closed, so an IOException leaves no entry and the key is downloaded
     * again on the next fetch.
     */
    public final void writeToDisk(Context context, String hash, byte[] imageBytes) {
        File cacheDir = context.getDir(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 1), 0);
        // Runs before every write. On the first write while memoryCache is empty, it also removes
        // files left in the directory, because no key points to them.
        ensureCacheDir(cacheDir);
        FileOutputStream fos;
        try {
            String fileName = DigestUtil.digest(hash);
            File imageFile = new File(cacheDir.getAbsolutePath(), fileName);
            AppLog.logDebugMessage(app.strings.I1III_2.iI11I1I1(new byte[]{}, 164),
                    app.strings.I1III_2.iI11I1I1(new byte[]{}, 171) + imageFile.getAbsolutePath());
            fos = new FileOutputStream(imageFile);
            fos.write(imageBytes);
            AppLog.logDebugMessage(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 9),
                    app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 70) + formatByteSize(imageFile.length()));
            fos.flush();
            fos.close();
            memoryCache.put(hash, imageFile.getAbsolutePath());
        } catch (IOException e) {
            AppLog.logDebugMessage(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 165),
                    app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 238) + e.getMessage());
        }
    }

    /**
     * Creates the directory if it is missing. If the directory exists while memoryCache holds no
     * entries, every file in it is deleted, since files can only be reached through paths recorded
     * in memoryCache.
     */
    public final void ensureCacheDir(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else if (memoryCache.size() == 0) {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    public final void loadFromDisk(String hash, LoadCallback lb) {
        // Only keys with a recorded path are read from disk. Any other key gets onError at once,
        // on the calling thread.
        if (memoryCache == null || (memoryCache != null && memoryCache.get(hash) == null)) {
            lb.onError(hash, app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 145));
            return;
        }
        // Decoding happens in a DiskLoadTask queued on TaskExecutor, and its result reaches lb
        // through the main-thread handler.
        TaskExecutor.getInstance().post(new DiskLoadTask(this, hash, lb));
    }

    /**
     * Checks only the path map, not whether the file still exists.
     */
    public final boolean isInMemory(String hash) {
        return memoryCache.get(hash) != null;
    }

    public final void removePending(String hash) {
        pendingCallbacks.remove(hash);
    }

    /**
     * Does nothing unless the key has a pending entry. On the main thread, each callback in the
     * set gets its own mutable RGB_565 copy, so the shared imageBitmap can be recycled once all
     * have been served. A copy that fails or throws becomes onError for that callback only.
     */
    public final void notifyBitmapLoaded(final String hash, final Bitmap imageBitmap) {
        if (!pendingCallbacks.containsKey(hash)) {
            return;
        }
        MainThreadUtils.getHandler().post(new Runnable() {
            public void run() {
                Set<LoadCallback> cb = pendingCallbacks.get(hash);
                if (cb != null && cb.size() > 0) {
                    Iterator<LoadCallback> $it = cb.iterator();
                    while ($it.hasNext()) {
                        LoadCallback nextCallback = $it.next();
                        try {
                            Bitmap copied = imageBitmap.copy(Bitmap.Config.RGB_565, true);
                            if (copied != null) {
                                nextCallback.onBitmapLoaded(hash, copied);
                            } else {
                                nextCallback.onError(hash,
                                        app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 207));
                            }
                        } catch (Exception e) {
                            nextCallback.onError(hash,
                                    app.strings.I1III_2.iI11I1I1(new byte[]{}, 122));
                        }
                    }
                    // Clearing the set and removing the entry lets a later fetchBitmap for this
                    // key start over instead of joining a finished set.
                    cb.clear();
                    if (imageBitmap != null && !imageBitmap.isRecycled()) {
                        imageBitmap.recycle();
                    }
                }
                removePending(hash);
            }
        });
    }

    /**
     * Follows the same delivery path as notifyBitmapLoaded, but every waiting callback receives
     * errorMessage and no bitmap is involved.
     */
    public final void notifyError(final String hash, final String errorMessage) {
        if (!pendingCallbacks.containsKey(hash)) {
            return;
        }
        MainThreadUtils.getHandler().post(new Runnable() {
            public void run() {
                Set<LoadCallback> cb = pendingCallbacks.get(hash);
                if (cb != null && cb.size() > 0) {
                    Iterator<LoadCallback> $it = cb.iterator();
                    while ($it.hasNext()) {
                        LoadCallback nextCallback = $it.next();
                        nextCallback.onError(hash, errorMessage);
                    }
                    cb.clear();
                }
                removePending(hash);
            }
        });
    }

    /**
     * Load bitmap with default options.
     * <p>
     * 使用默认选项加载位图。
     *
     * @param context  the context for accessing resources
     *                 用于访问资源的上下文
     * @param hash     the cache key (typically image URL)
     *                 缓存键（通常为图片URL）
     * @param lb       the callback for load result
     *                 加载结果的回调
     */
    public void loadBitmap(Context context, String hash, LoadCallback lb) {
        // The 2 passed here never reaches fetchBitmap; the sample size is chosen later from the
        // downloaded image.
        loadBitmapWithOptions(context, hash, 2, lb);
    }

    /**
     * Load bitmap with specific options.
     * <p>
     * 使用特定选项加载位图。
     *
     * @param context     the context for accessing resources
     *                    用于访问资源的上下文
     * @param hash        the cache key (typically image URL)
     *                    缓存键（通常为图片URL）
     * @param sampleSize  ignored
     *                    未使用
     * @param lb          the callback for load result
     *                    加载结果的回调
     */
    public void loadBitmapWithOptions(Context context, String hash, int sampleSize, LoadCallback lb) {
        fetchBitmap(context, hash, lb);
    }

    /**
     * Picks the unit by thresholds of 1024, 1048576 and 1073741824 bytes and divides before
     * formatting. Example: 1536 bytes is below 1048576, so 1536 / 1024 = 1.5 is formatted and the
     * suffix of that branch is appended. A size of zero returns a fixed string without formatting.
     */
    public static String formatSize(long size) {
        DecimalFormat formater = new DecimalFormat(app.strings.I1III_2.iI11I1I1(new byte[]{}, 90));
        String fileSizeString;
        if (size == 0) {
            return app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 29);
        } else if (size < 1024) {
            fileSizeString = formater.format((double) size) + app.strings.I1III_2.iI11I1I1(new byte[]{}, 224);
        } else if (size < 1048576) {
            fileSizeString = formater.format((double) size / 1024) + app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 64);
        } else if (size < 1073741824) {
            fileSizeString = formater.format((double) size / 1048576) + app.strings.I1III_2.iI11I1I1(new byte[]{}, 140);
        } else {
            fileSizeString = formater.format((double) size / (1024 * 1024 * 1024)) + app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 16);
        }
        return fileSizeString;

    }

    public static String formatByteSize(long size) {
        return formatSize(size);
    }

    /**
     * hash serves both as the cache key and as the request URL, so it must be a URL that OkHttp
     * accepts.
     */
    public void fetchBitmap(final Context context, final String hash, final LoadCallback lb) {
        // A recorded path means the image is already on disk, so no network request is made.
        if (isInMemory(hash)) {
            AppLog.logDebugMessage(((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 171),
                    ((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 25) + hash);
            loadFromDisk(hash, lb);
            return;
        } else if (pendingCallbacks.containsKey(hash)) {
            AppLog.logDebugMessage(((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 60),
                    ((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 34) + hash);
            Set<LoadCallback> cb = pendingCallbacks.get(hash);
            if (cb == null) {
                cb = new HashSet<>();
            }
            cb.add(lb);
            return;
        }
        try {
            Request.Builder builder = new Request.Builder();
            builder.get();
            builder.url(hash);
            Request request = builder.build();

            AppLog.logDebugMessage(((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 44),
                    ((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 79) + hash);
            // The set is registered before enqueue so that onFailure and onResponse find the
            // callbacks to notify.
            Set<LoadCallback> cb = new HashSet<LoadCallback>();
            cb.add(lb);
            pendingCallbacks.put(hash, cb);
            downloader.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure reaches every waiting callback through notifyError.
                    notifyError(hash, app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 25) + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The whole body is read into memory, and this array is decoded twice:
                        // once for the bounds and once for the pixels.
                        byte[] imageBytes = response.body().bytes();

                        BitmapFactory.Options mOptions = new BitmapFactory.Options();
                        mOptions.inJustDecodeBounds = true;
                        ByteArrayInputStream bitmapStream = new ByteArrayInputStream(imageBytes);
                        // With inJustDecodeBounds set, only outWidth and outHeight are filled and
                        // no pixels are allocated.
                        BitmapFactory.decodeStream(bitmapStream, null, mOptions);
                        bitmapStream.close();

                        // how many times the (sampled) image exceeds 80 KB, minus one
                        int oversizeFactor = imageBytes.length / 81920 - 1;

                        // Caps the decoded image at 262144 pixels. Example: 2000 x 1500 gives a
                        // raw factor of 4, so inSampleSize is 4 and the image decodes at about 500
                        // x 375.
                        mOptions.inSampleSize = BitmapDiskCache.calculateInSampleSize(mOptions, -1, 256 * 1024);

                        if (mOptions.inSampleSize > 1) {
                            // With sampling, the byte count is scaled down by the square of the
                            // factor. Example: 400000 bytes at factor 4 gives 400000 / 16 = 25000,
                            // and 25000 / 81920 - 1 = -1; without sampling it would be 400000 /
                            // 81920 - 1 = 3.
                            oversizeFactor = imageBytes.length / (mOptions.inSampleSize * mOptions.inSampleSize) / 81920 - 1;
                        }

                        AppLog.logDebugMessage(((app.strings.iI11I1I1_2) null).iI11I1I1(new byte[]{}, 105),
                                ((app.strings.iI11I1I1_2) null).iI11I1I1(new byte[]{}, 2) + formatByteSize(imageBytes.length));
                        if (oversizeFactor > 1) {
                            AppLog.logDebugMessage(((app.strings.iI11I1I1_2) null).iI11I1I1(new byte[]{}, 124),
                                    ((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 122) + mOptions.inSampleSize);
                        }

                        mOptions.inJustDecodeBounds = false;
                        Bitmap imageBitmap;
                        // Sampled images, and any body of at least 81920 bytes (oversizeFactor 0
                        // or more), are decoded with the sample size and re-encoded. Only small
                        // images decoded at full size keep their original bytes.
                        if (mOptions.inSampleSize >= 2 || oversizeFactor >= 0) {
                            bitmapStream = new ByteArrayInputStream(imageBytes);
                            imageBitmap = BitmapFactory.decodeStream(bitmapStream, null, mOptions);
                            bitmapStream.close();

                            if (imageBitmap != null) {
                                AppLog.logDebugMessage(((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 12),
                                        ((app.strings.iI11I1I1_2) null).iI11I1I1(new byte[]{}, 63));
                                // Saves a re-encoded copy. The callbacks still receive the
                                // imageBitmap decoded here, which notifyBitmapLoaded copies and
                                // then recycles.
                                compressAndSave(context, 90, hash, imageBitmap);

                                if (imageBitmap != null) {
                                    notifyBitmapLoaded(hash, imageBitmap);
                                    return;
                                }
                            }
                        } else {
                            AppLog.logDebugMessage(((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 114),
                                    ((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 38));
                            // Small images are stored byte for byte, and this also records their
                            // path in memoryCache.
                            writeToDisk(context, hash, imageBytes);

                            // Checks that the stored file decodes. A failure is only logged, and
                            // delivery still uses the bytes held in memory.
                            if (BitmapFactory.decodeFile(memoryCache.get(hash)) == null) {
                                AppLog.logDebugMessage(((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 35),
                                        ((app.strings.iI11I1I1_2) null).iI11I1I1(new byte[]{}, 18));
                            }

                            bitmapStream = new ByteArrayInputStream(imageBytes);
                            imageBitmap = BitmapFactory.decodeStream(bitmapStream, null, new BitmapFactory.Options());
                            bitmapStream.close();

                            if (imageBitmap != null) {
                                notifyBitmapLoaded(hash, imageBitmap);
                                return;
                            }
                        }
                        // Reached when decoding yields no bitmap, so the waiting callbacks still
                        // receive an answer.
                        notifyError(hash, ((app.strings.iI11I1I1_2) null).iI11I1I1(new byte[]{}, 223));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        notifyError(hash, ((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 3) + e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            notifyError(hash, ((app.strings.I1III_2) null).iI11I1I1(new byte[]{}, 64) + e.getMessage());
        }
    }

    /**
     * Encodes bmap to about 80 KB or less where it can, and writes the result through writeToDisk
     * under hash. Bitmaps without alpha become JPEG at falling quality. Bitmaps with alpha become
     * PNG and, if still too large, are downsampled to at most 65536 pixels in RGB_565 and encoded
     * again. Returns bmap, or the downsampled bitmap in that PNG case.
     */
    public final Bitmap compressAndSave(Context context, int quality,
                                   String hash,
                                   final Bitmap bmap) {
        final int MAX_IMAGE_SIZE = 80 * 1024;
        Bitmap decodedBitmap = bmap;
        int compressFactor = 0;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.CompressFormat outputFormat;
            if (!bmap.hasAlpha()) {
                AppLog.logDebugMessage(app.strings.I1III_2.iI11I1I1(new byte[]{}, 179),
                        app.strings.I1III_2.iI11I1I1(new byte[]{}, 69));
                outputFormat = Bitmap.CompressFormat.JPEG;
                compressFactor = 5;
                // The buffer starts empty, so the first pass runs only because quality is 90; a
                // caller starting at any other quality gets no encoding. Each pass encodes and
                // then lowers quality by 5. The loop stops once the output is at most 81920 bytes
                // or quality drops to 5, so the lowest quality tried is 10. Example: 200 KB at 90,
                // 120 KB at 85, then 70 KB at 80, which stops the loop and keeps the quality-80
                // output.
                while (true) {
                    if (out.toByteArray().length > MAX_IMAGE_SIZE && quality > compressFactor
                            || quality == 90) {
                        out.reset();
                        bmap.compress(outputFormat, quality, out);
                        quality -= 5;
                    } else {
                        break;
                    }
                }
            } else {
                AppLog.logDebugMessage(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 53),
                        app.strings.I1III_2.iI11I1I1(new byte[]{}, 95));
                outputFormat = Bitmap.CompressFormat.PNG;
                // PNG is lossless and ignores the quality setting, so only one pass is made.
                bmap.compress(outputFormat, quality, out);
                // PNG output that is still too large is decoded with a sample size and compressed again
                if (out.toByteArray().length > MAX_IMAGE_SIZE) {
                    AppLog.logDebugMessage(app.strings.I1III_2.iI11I1I1(new byte[]{}, 229),
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 168) + formatByteSize(out.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, options);
                    // Sampling targets 65536 pixels. Example: a 1000 x 1000 image gives
                    // ceil(sqrt(1000000 / 65536)) = ceil(3.9) = 4, so it decodes at 250 x 250.
                    options.inSampleSize = calculateInSampleSize(options, -1,
                            64 * 1024);
                    options.inJustDecodeBounds = false;
                    // RGB_565 has no alpha channel, so transparency is not kept in this re-encoded
                    // PNG.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    decodedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, options);
                    out.reset();
                    decodedBitmap.compress(outputFormat, quality, out);
                }
            }
            // Whichever encoding the branch produced is written, and that file is what later disk
            // loads decode.
            writeToDisk(context, hash, out.toByteArray());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodedBitmap;
    }

}
