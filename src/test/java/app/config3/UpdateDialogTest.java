package app.config3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.android.helpers.Prefs;
import app.download.worker.DownloadManager;
import app.res.IdRes;
import app.strings.StringDecoder;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Prefs.init(activity);
        dropWorkManager(); // a fresh WorkManager for this test
        WorkManager.initialize(activity, new Configuration.Builder()
                .setExecutor(executor).setTaskExecutor(executor).build());
        DownloadManager.instance = null;
    }

    // WorkManagerImpl.initialize reuses its first instance (and its executor) even after setDelegate(null).
    private static void dropWorkManager() throws Exception {
        java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    @After
    public void tearDown() throws Exception {
        dropWorkManager();
        executor.shutdownNow();
        if (DownloadManager.instance != null) {
            EventBus.getDefault().unregister(DownloadManager.instance);
        }
    }

    private HashMap<String, String> update(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("versionName", "2.0");
        map.put("downloadUrl", "http://127.0.0.1:9/game.apk");
        map.put("title", "New version");
        map.put("content", "Faster levels");
        map.put("updateType", type);
        return map;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void checkUpdateShowsTheBuiltInDialogAndItsButtonQueuesTheDownload() throws Exception {
        UpdateDialog.obtain().checkUpdate(update("2"), activity, true);
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the title is a hidden string; the content comes from the server's map
        assertEquals(StringDecoder.decode(new byte[]{}, 187), ((TextView) dialog.findViewById(IdRes.update_title)).getText().toString());
        assertEquals("Faster levels", ((TextView) dialog.findViewById(IdRes.update_content)).getText().toString());

        dialog.findViewById(IdRes.update_download).performClick();
        assertFalse(dialog.isShowing());
        ServerInfo info = UpdateDialog.accessPendingInfo(UpdateDialog.obtain());
        List<WorkInfo> work = WorkManager.getInstance(activity)
                .getWorkInfosByTag(String.valueOf(info.downloadId)).get(10, TimeUnit.SECONDS);
        assertEquals(1, work.size());
    }

    @Test
    public void dialogWaitsWhenNotForcedAndNeedsAVersionAndAUrl() {
        HashMap<String, String> noUrl = update("2");
        noUrl.remove("downloadUrl");
        UpdateDialog.obtain().checkUpdate(noUrl, activity, true);
        idle(5000);
        assertNull(ShadowDialog.getLatestDialog());

        UpdateDialog.obtain().checkUpdate(update("2"), activity, false);
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        idle(3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
