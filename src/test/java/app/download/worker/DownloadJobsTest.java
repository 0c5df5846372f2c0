package app.download.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.android.helpers.Prefs;
import app.messaging.storage.DownloadStorage;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private MockWebServer server;
    private Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Prefs.init(context);
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        // WorkManagerImpl.initialize would hand its first instance, with this stopped executor, to later tests
        java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.shutdown();
        executor.shutdownNow();
    }

    @Test
    public void addTaskEnqueuesWorkThatFailsAtTheHiddenInputKeys() throws Exception {
        androidx.work.impl.WorkManagerImpl.setDelegate(null); // a fresh WorkManager for this test
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(executor).setTaskExecutor(executor).build());
        String url = server.url("/app.apk").toString();
        long taskId = DownloadManager.getInstance(context).addTask(new DownloadManager.DownloadRequest(url));
        assertEquals(DownloadStorage.getInstance(context).hash(url.getBytes()) & 0xffffffffL, taskId & 0xffffffffL);
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(taskId)).get(10, TimeUnit.SECONDS);
        assertEquals(1, infos.size());
        // DownloadManager writes the input under other hidden keys than DownloadWorker reads:
        // the worker gets no url and the work fails before any request.
        for (int i = 0; i < 100 && !infos.get(0).getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            infos = WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(taskId)).get(10, TimeUnit.SECONDS);
        }
        assertEquals(WorkInfo.State.FAILED, infos.get(0).getState());
        assertEquals(0, server.getRequestCount());
    }
}
