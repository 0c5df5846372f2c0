/*
 * Tests UpdateDialog's download button and the rules for when it shows, with a local MockWebServer
 * as the download host. Each test starts on a fresh Activity, a fresh WorkManager and no
 * DownloadManager, and tearDown undoes the process-wide state a test leaves behind: the
 * WorkManager singleton and the manager's EventBus registration. The main looper's clock is moved
 * by hand, since the dialog appears only after a delay and the download work is watched until it
 * finishes.
 */
package app.config3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.download.worker.DownloadManager;
import app.res.IdRes;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The window itself, as the bridge's response listener opens it, is UnityJobsTest's job; here its
// download button and its rules for showing.
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * Local server whose request count shows whether the download work ever fetched anything.
     */
    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dropWorkManager(); // WorkManager starts anew on first use, with the App's configuration
        // Cleared so the dialog's download creates a new DownloadManager for this test instead of
        // reusing an earlier test's.
        DownloadManager.instance = null;
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    // WorkManagerImpl keeps its first instance (with an earlier test's context) for the process.
    private static void dropWorkManager() throws Exception {
        // sDefaultInstance is WorkManagerImpl's static singleton; clearing it and the delegate
        // makes the next getInstance build one for the current application.
        java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    @After
    public void tearDown() throws Exception {
        // Dropped again so the next test cannot see this test's queued work.
        dropWorkManager();
        server.shutdown();
        // The manager stays on the process-wide EventBus after the test; unregistering it stops it
        // from getting later tests' events.
        if (DownloadManager.instance != null) {
            EventBus.getDefault().unregister(DownloadManager.instance);
        }
    }

    /**
     * An update description with the four fields checkUpdate is given; tests remove or change
     * single entries.
     */
    private HashMap<String, String> update(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("versionName", "2.0");
        map.put("downloadUrl", url);
        map.put("content", "Faster levels");
        map.put("updateType", "2");
        return map;
    }

    /**
     * Advances the paused main looper's clock, running any delayed posts that fall due within that
     * time.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // DownloadManager writes the worker's input under other hidden keys than DownloadWorker reads:
    // the worker gets no url and the work fails before any request.
    @Test
    public void downloadButtonQueuesWorkThatFailsAtTheHiddenInputKeys() throws Exception {
        UpdateDialog.obtain().checkUpdate(update(server.url("/game.apk").toString()), activity, true);
        // Even with the flag set, the dialog comes only after a delay on the main looper, so the
        // clock is moved before looking for it.
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(IdRes.update_download).performClick();
        assertFalse(dialog.isShowing());
        // The first request's key is used as the work tag to find the queued work.
        String tag = String.valueOf(DownloadManager.instance.requests.keySet().iterator().next());
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosByTag(tag).get(10, TimeUnit.SECONDS);
        // The work runs off the test thread; each pass idles the main looper and sleeps 50 ms,
        // giving up after 100 passes, about 5 s.
        for (int i = 0; i < 100 && !work.get(0).getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            work = WorkManager.getInstance(activity).getWorkInfosByTag(tag).get(10, TimeUnit.SECONDS);
        }
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.FAILED, work.get(0).getState());
        // No request reached the server, so the work failed before any download began.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void dialogWaitsWhenNotForcedAndNeedsAVersionAndAUrl() {
        HashMap<String, String> noUrl = update("http://127.0.0.1:9/game.apk");
        noUrl.remove("downloadUrl");
        UpdateDialog.obtain().checkUpdate(noUrl, activity, true);
        // Five seconds pass with no dialog, so a missing URL stops it outright rather than just
        // delaying it.
        idle(5000);
        assertNull(ShadowDialog.getLatestDialog());

        UpdateDialog.obtain().checkUpdate(update("http://127.0.0.1:9/game.apk"), activity, false);
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        // Unflagged, the dialog appears between 1 s and 4 s after the call, later than the flagged
        // case, which is showing by 1 s.
        idle(3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
