/*
 * Drives InterstitialAdManager on a launched game activity through three paths. In the first,
 * loading with no ad server reachable reports a failure. In the second, a video ad handed straight
 * to fetchADSuccess becomes ready and shows a dialog. In the third, an image ad's picture is
 * served by a local MockWebServer. Events records callbacks in order for comparison, and await
 * polls for background work while idling the main looper. Each test launches the game activity in
 * start and tears it down in stop, which also clears the cached channel through StartTest.
 */
package com.vivo.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.Video;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.marterial.MaterialHelper;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    static class Events implements AdStatusListener {
        /**
         * Synchronized so that callbacks from other threads and the size checks in await can share
         * the list.
         */
        final List<String> list = Collections.synchronizedList(new ArrayList<>());
        /**
         * Holds the code from the last onADFailed only, and stays 0 if no failure arrives.
         */
        int errorCode;

        public void onADReady() { list.add("ready"); }

        public void onADFailed(AdError error) { errorCode = error.getErrorCode(); list.add("failed"); }

        public void onADClicked() { list.add("clicked"); }

        public void onADClosed() { list.add("closed"); }
    }

    /**
     * Returns once the list holds size entries or ten seconds pass, whichever comes first; it
     * never fails by itself, so a timeout shows up in the assertions that follow.
     */
    static void await(Events events, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.list.size() < size && System.currentTimeMillis() < end) {
            // Idling between sleeps lets callbacks posted to the main thread run while the
            // background work finishes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private ActivityController<UnityGameActivity> game;
    private Activity activity;

    // ads are made on the game's activity; the first one starts the SDK's material cache
    @Before
    public void start() {
        game = StartTest.launch();
        activity = game.get();
    }

    @After
    public void stop() throws Exception {
        game.pause().stop().destroy();
        StartTest.forgetCachedChannel();
    }

    @Test
    public void loadAdWithoutTheAdServerReportsNoAd() {
        Events events = new Events();
        new InterstitialAdManager(activity, new InterstitialAdParams("pos"), events).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper has run, only "failed" has come back, with no "ready".
        assertEquals(List.of("failed"), events.list);
        assertEquals(40215, events.errorCode);
    }

    @Test
    public void videoAdShowsTheVideoDialogAndAClickClosesIt() {
        Events events = new Events();
        InterstitialAdManager manager = new InterstitialAdManager(activity, new InterstitialAdParams("pos"), events);
        ADItemData ad = new ADItemData();
        ad.video = new Video();
        ad.video.videoUrl = "http://127.0.0.1/v.mp4";
        // A video ad turns ready at once: the check below runs without idling or waiting, so no
        // download happens on this path.
        manager.fetchADSuccess(List.of(ad));
        assertEquals(List.of("ready"), events.list);

        manager.showAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ready", "clicked", "closed"), events.list);
    }

    // the image is downloaded into the SDK's material cache
    @Test
    public void imageAdLoadsItsMaterialThenStopsAtTheHiddenDialogColour() throws Exception {
        MockWebServer server = new MockWebServer();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2x2 PNG, so the body decodes as an image once it is downloaded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        // Port 0 lets the system pick a free port; server.url below carries the port that was
        // chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            Events events = new Events();
            InterstitialAdManager manager = new InterstitialAdManager(activity, new InterstitialAdParams("pos"), events);
            ADItemData ad = new ADItemData();
            ad.adMaterial = new AdMaterial();
            ad.adMaterial.title = "title";
            ad.adMaterial.imageUrls = List.of(server.url("/i.png").toString());
            manager.fetchADSuccess(List.of(ad));
            // The image is fetched in the background, so ready arrives only after the download;
            // await gives it up to ten seconds.
            await(events, 1);
            assertEquals(List.of("ready"), events.list);
            assertEquals(1, manager.adQueue.size());
            // The downloaded file is recorded under its URL in the shared material cache.
            assertTrue(MaterialHelper.from().isMaterialDownload(ad.adMaterial.imageUrls.get(0)));
            // Showing the image ad fails on an unknown colour string in the dialog, even though
            // loading succeeded.
            assertThrows(IllegalArgumentException.class, manager::showAd);
        } finally {
            // Shut down in finally so a failing assertion does not leave the server running.
            server.shutdown();
        }
    }
}
