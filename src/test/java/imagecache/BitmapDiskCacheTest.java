/*
 * Tests BitmapDiskCache.fetchBitmap against a MockWebServer on loopback: a download, a repeat
 * served from the disk copy, a deleted disk copy and a dropped connection. Each case checks that
 * the callback, success or error, arrives on the main thread. Result records what a callback
 * delivered, and await drains the main looper until done is set or 20 seconds pass.
 */
package imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapDiskCacheTest {
    private final MockWebServer server = new MockWebServer();

    /**
     * The fields are volatile so that writes made on another thread are seen by the polling loop
     * in await.
     */
    static class Result implements BitmapDiskCache.LoadCallback {
        volatile Bitmap bitmap;
        volatile String error;
        volatile boolean done;
        volatile boolean onMainThread;

        @Override
        public void onBitmapLoaded(String hash, Bitmap bitmap) {
            this.bitmap = bitmap;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            // done is written last, so when await sees it the bitmap and the thread flag are
            // already visible.
            done = true;
        }

        @Override
        public void onError(String hash, String message) {
            error = message;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; server.url then gives the real address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs any main-looper task posted after done was seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Encodes a w by h all-red image as PNG to serve as the response body; 40 by 30 lets the test
     * check the decoded width.
     */
    private static byte[] png(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void fetchBitmap_downloadsCachesAndCallsBackOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(png(40, 30))));
        Context context = RuntimeEnvironment.getApplication();
        BitmapDiskCache cache = new BitmapDiskCache();
        String url = server.url("/ad.png").toString();

        Result first = new Result();
        cache.fetchBitmap(context, url, first);
        await(first);

        assertNull(first.error);
        assertNotNull(first.bitmap);
        assertEquals(40, first.bitmap.getWidth());
        assertTrue(first.onMainThread);
        // After the first load the url is held in memory.
        assertTrue(cache.isInMemory(url));

        // the second load comes from the disk copy, without another request
        Result second = new Result();
        cache.fetchBitmap(context, url, second);
        await(second);
        assertNotNull(second.bitmap);
        // One request in total shows that the second load did not reach the server.
        assertEquals(1, server.getRequestCount());

        // a disk copy that is gone is reported on the main thread too
        new File(cache.memoryCache.get(url)).delete();
        Result third = new Result();
        cache.fetchBitmap(context, url, third);
        await(third);
        assertNotNull(third.error);
        assertTrue(third.onMainThread);
    }

    @Test
    public void fetchBitmap_connectionFailureReportsErrorOnMainThread() throws Exception {
        // The server closes the socket before sending any response, so the download fails.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Result result = new Result();
        new BitmapDiskCache().fetchBitmap(RuntimeEnvironment.getApplication(), server.url("/bad").toString(), result);
        await(result);
        assertNull(result.bitmap);
        assertNotNull(result.error);
        assertTrue(result.onMainThread);
    }
}
