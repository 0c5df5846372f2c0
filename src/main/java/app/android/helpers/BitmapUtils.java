/*
 * Bitmap helpers for scaling, for shrinking a PNG encoding below a byte limit, for encoding to PNG
 * bytes, for decoding from a file or raw resource, and for downloading an image or file over HTTP.
 * Each download method runs its request on a new single-thread executor. It blocks the caller on a
 * CountDownLatch until the worker counts down, and gets the result back through a one-element
 * array the worker writes. downloadBitmap also stores each decoded image in the public static
 * cachedBitmap field through setCachedBitmap. The download and decode methods catch their I/O
 * failures and return null instead of throwing.
 */
package app.android.helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class BitmapUtils {

    /**
     * Holds the last bitmap decoded by downloadBitmap, set through setCachedBitmap from the
     * download worker thread; a failed or non-200 download leaves the earlier value in place.
     */
    public static Bitmap cachedBitmap;

    /**
     * Scales x and y by separate factors, so the result is about the requested size even if the
     * aspect ratio changes; for example, 200x100 to 100x100 uses factors 0.5 and 1.0. The true
     * flag asks createBitmap to filter while scaling.
     */
    public static Bitmap scaleBitmap(Bitmap originalImage, int bitmapWidth, int bitmapHeight) {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) bitmapWidth / width, (float) bitmapHeight / height);
        Bitmap result = Bitmap.createBitmap(originalImage, 0, 0, width, height, matrix, true);
        int newWidth = result.getWidth();
        int newHeight = result.getHeight();
        return result;
    }

    // Shrinks the bitmap step by step until its PNG encoding is at most 32768 bytes.
    public static Bitmap compressBitmap(Bitmap avatar) {
        ByteArrayOutputStream persistedData = new ByteArrayOutputStream();
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 49));
        int width = avatar.getWidth();
        int height = avatar.getHeight();
        // PNG is lossless, so the quality value 100 does not change the size; only the pixel scale
        // shrinks the output.
        int compression = 100;
        int maxLength = 32768;
        persistedData.reset();
        avatar.compress(Bitmap.CompressFormat.PNG, compression, persistedData);
        // The first scale assumes encoded size grows with pixel area and takes the square root of
        // limit over size; for example, a 131072-byte PNG gives sqrt(32768/131072) = 0.5. If the
        // first encoding already fits, the scale is above 1, the loop is skipped and the original
        // bitmap is returned.
        float scale = (float) Math.sqrt((double) maxLength / (double) persistedData.toByteArray().length);
        Bitmap outputBitmap = avatar;
        while (persistedData.toByteArray().length > maxLength && scale > 0.0f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Each pass rescales the original avatar, not the previous result, so scale is always
            // an absolute factor of the original size.
            outputBitmap = Bitmap.createBitmap(avatar, 0, 0, width, height, matrix, true);
            final String s = StringDecoder2.decode(new byte[]{}, 154) + scale + StringDecoder2.decode(new byte[]{}, 49) + width + StringDecoder2.decode(new byte[]{}, 187) + height + StringDecoder.decode(new byte[]{}, 65) + persistedData.toByteArray().length;
            final String tag = StringDecoder2.decode(new byte[]{}, 190);
            AppLog.logDebugMessage(tag, s);
            persistedData.reset();
            outputBitmap.compress(Bitmap.CompressFormat.PNG, compression, persistedData);
            // Steps down by 0.1 while above 0.1 and then halves, so the scale stays positive and
            // keeps shrinking until the PNG fits; for example, 0.5, 0.4, 0.3, 0.2, roughly 0.1
            // given float error, then 0.05, 0.025.
            if (scale > 0.1f) {
                scale -= 0.1f;
            } else {
                scale *= 0.5f;
            }
        }
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 214));
        return outputBitmap;
    }

    /**
     * Encodes at quality 100 into memory. If recycle is true, the source is recycled after
     * encoding, so the caller must not use that bitmap afterwards.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream pngBytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngBytes);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] pngBytesArray = pngBytes.toByteArray();
        try {
            pngBytes.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pngBytesArray;
    }

    // Downloads on a worker thread and blocks until it has finished.
    public static Bitmap downloadBitmap(final String url) {
        // A latch with a count of 1 lets the caller wait for the worker's single countDown. The
        // array gives the anonymous Runnable a writable slot for the result, because captured
        // locals must be final.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Bitmap[] downloaded = new Bitmap[1];
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int responseCode = -1;
                HttpURLConnection con = null;
                InputStream is = null;
                try {

                    con = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 10000 ms, which bounds how long the connect and each read
                    // can stall the waiting caller.
                    con.setReadTimeout(10000);
                    con.setConnectTimeout(10000);
                    con.setRequestMethod(StringDecoder2.decode(new byte[]{}, 17));

                    responseCode = con.getResponseCode();
                    // Only a 200 response is decoded, and any other code leaves downloaded[0]
                    // null. decodeStream can itself return null when the data is not an image.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = con.getInputStream();
                        Bitmap imageBitmap = BitmapFactory.decodeStream(is);
                        downloaded[0] = imageBitmap;
                        setCachedBitmap(imageBitmap);
                    }

                    // countDown runs both here and in the catch block, so the caller's await
                    // returns after a success and after a caught exception.
                    countDownLatch.countDown();

                } catch (Exception e) {
                    e.printStackTrace();
                    countDownLatch.countDown();
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                    try {
                        if (is != null) {
                            is.close();

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        try {
            // Blocks the calling thread until the worker counts down. If interrupted, it prints
            // the trace and returns whatever the array holds at that moment, which may still be
            // null.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return downloaded[0];

    }

    // Downloads on a worker thread and blocks until it has finished.
    public static String downloadFile(final String url, final String outputFilePath) {

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The output file is opened before the connection, so it is created or truncated even when
        // the response is not 200.
        final File file = new File(outputFilePath);
        final String[] downloaded = new String[1];

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int responseCode = -1;
                HttpURLConnection con = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    try {
                        fos = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    con = (HttpURLConnection) new URL(url).openConnection();
                    con.setReadTimeout(10000);
                    con.setConnectTimeout(10000);
                    con.setRequestMethod(StringDecoder2.decode(new byte[]{}, 229));

                    responseCode = con.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = con.getInputStream();
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        byte buffer[] = new byte[1024];
                        int transferred = is.read(buffer);
                        while (transferred > 0) {
                            fos.write(buffer, 0, transferred);
                            transferred = is.read(buffer);
                        }
                        // The absolute path is set only after a 200 response has been fully
                        // copied; otherwise the method returns null.
                        downloaded[0] = file.getAbsolutePath();
                    }

                    countDownLatch.countDown();

                } catch (Exception e) {
                    e.printStackTrace();
                    countDownLatch.countDown();
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return downloaded[0];
    }

    /**
     * Assigns the static field and returns the same bitmap, so the call can be used inside an
     * expression.
     */
    public static Bitmap setCachedBitmap(Bitmap cachedBitmap) {
        return BitmapUtils.cachedBitmap = cachedBitmap;
    }

    public static Bitmap decodeFile(String path) {
        Bitmap bitmap = null;
        FileInputStream in = null;
        // A null path returns null before any stream is opened. A missing file prints its trace
        // and also yields null.
        if (path == null) {
            return null;
        }
        try {
            in = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {

            }
        }
        return bitmap;
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        InputStream in = null;
        Bitmap bp = null;
        try {
            final TypedValue value = new TypedValue();
            in = resources.openRawResource(resId, value);
            bp = BitmapFactory.decodeStream(in);
            // Returning from inside the try still runs the finally block, which closes the stream
            // before the caller gets the bitmap.
            return bp;
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {

            }
        }
        // Reached only after an exception was caught and silently dropped, in which case bp is
        // still null.
        return bp;
    }
}
