/*
 * Exercises the shared ImageCache against a local MockWebServer. A first load downloads and
 * decodes a PNG, and a later load of the same URL needs no new request. Concurrent loads of one
 * URL share one download. Empty URLs, HTTP errors, unreachable hosts and slow bodies fail with the
 * codes each test expects. Every test passes Result listeners to ImageCache.getInstance().load and
 * then waits in await, which pumps the main looper. setUp launches the game and builds an
 * interstitial manager before starting the server, and tearDown stops the server and then the
 * activity.
 */
package com.vivo.mobilead.util.image.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;
import com.vivo.ad.interstitial.InterstitialAdManager;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.image.cache.callback.ImageLoadListener;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    private final MockWebServer server = new MockWebServer();

    /**
     * The fields are volatile because await polls them from the test thread while a callback may
     * run on another thread. done is written last, so once it reads true, bitmap or error is
     * already visible.
     */
    static class Result implements ImageLoadListener {
        volatile Bitmap bitmap;
        volatile VivoAdError error;
        volatile boolean done;
        volatile boolean onMainThread;

        @Override
        public void onSuccess(String url, Bitmap bitmap) {
            this.bitmap = bitmap;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onFail(VivoAdError error) {
            this.error = error;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    /**
     * Polls for up to 20 seconds. Each round idles the main looper so posted callbacks run,
     * returns once every given result is done, and otherwise sleeps 20 ms. With no results it
     * returns on the first round.
     */
    static void await(Result... results) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (Result r : results) {
                all &= r.done;
            }
            if (all) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no callback");
    }

    /**
     * Encodes a 4 by 3 ARGB bitmap as a PNG, so a decoded result can be recognised by its width of
     * 4.
     */
    static Buffer png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Buffer().write(out.toByteArray());
    }

    private ActivityController<UnityGameActivity> game;

    // an ad made on the game's activity starts the SDK's material cache
    @Before
    public void setUp() throws Exception {
        game = StartTest.launch();
        new InterstitialAdManager(game.get(), new InterstitialAdParams("pos"), null);
        // Port 0 lets the system pick a free loopback port, and server.url then builds URLs that
        // carry that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Takes the activity through pause, stop and destroy in lifecycle order. Then
        // StartTest.forgetCachedChannel runs before the next test's setUp launches again.
        game.pause().stop().destroy();
        StartTest.forgetCachedChannel();
    }

    @Test
    public void loadDownloadsOnceThenServesFromDiskCacheOnUiThread() throws Exception {
        server.enqueue(new MockResponse().setBody(png()));
        String url = server.url("/a.png").toString();

        Result first = new Result();
        ImageCache.getInstance().load(url, first);
        await(first);
        assertNotNull(first.bitmap);
        assertEquals(4, first.bitmap.getWidth());
        assertEquals(true, first.onMainThread);

        Result second = new Result();
        ImageCache.getInstance().load(url, second);
        await(second);
        assertNotNull(second.bitmap);
        assertEquals(true, second.onMainThread);
        // A single request on the server shows that the second load was answered without a new
        // download.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void concurrentLoadsOfOneUrlShareOneDownload() throws Exception {
        server.enqueue(new MockResponse().setBody(png()).setBodyDelay(1, TimeUnit.SECONDS));
        String url = server.url("/b.png").toString();

        Result first = new Result();
        Result second = new Result();
        ImageCache.getInstance().load(url, first);
        // takeRequest blocks until the first load's request reaches the server, or for at most 5
        // seconds. The second load therefore starts while the first body is still held back by its
        // 1 second delay.
        server.takeRequest(5, TimeUnit.SECONDS);
        ImageCache.getInstance().load(url, second);
        await(first, second);

        assertNotNull(first.bitmap);
        assertNotNull(second.bitmap);
        // A request count of 1 shows that the second load joined the first download rather than
        // starting its own.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void errorsForEmptyUrlFailedDownloadAndUnreachableServer() throws Exception {
        Result empty = new Result();
        ImageCache.getInstance().load("", empty);
        // This failure is read without await, so it must be delivered synchronously inside load.
        assertEquals(40219, empty.error.getCode());

        server.enqueue(new MockResponse().setResponseCode(404));
        Result notFound = new Result();
        ImageCache.getInstance().load(server.url("/missing.png").toString(), notFound);
        await(notFound);
        assertNull(notFound.bitmap);
        assertEquals(40214, notFound.error.getCode());

        // The URL is taken before shutdown because server.url needs the running server's port.
        // Afterwards nothing listens there, so the load fails to connect and reports the same code
        // as the 404.
        String down = server.url("/down.png").toString();
        server.shutdown();
        Result unreachable = new Result();
        ImageCache.getInstance().load(down, unreachable);
        await(unreachable);
        assertEquals(40214, unreachable.error.getCode());
    }

    @Test
    public void slowDownloadTimesOutAfterTenSeconds() throws Exception {
        // throttleBody sends one byte per second. The PNG is longer than 20 bytes, so the body
        // would outlast even await's 20 second window, and the load must report 402110 instead.
        server.enqueue(new MockResponse().setBody(png()).throttleBody(1, 1, TimeUnit.SECONDS));
        Result slow = new Result();
        ImageCache.getInstance().load(server.url("/slow.png").toString(), slow);
        await(slow);
        assertEquals(402110, slow.error.getCode());
    }
}
