package app.download.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.android.helpers.Prefs;
import app.messaging.storage.DownloadStorage;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

    public static class EventSink {
        public final List<DownloadEvent> events = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void onEvent(DownloadEvent event) {
            events.add(event);
        }
    }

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

    private ListenableWorker.Result runWorker(Data data) throws Exception {
        return runWorker(data, 10);
    }

    private ListenableWorker.Result runWorker(Data data, int seconds) throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), data, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new DownloadWorker(context, params).startWork().get(seconds, TimeUnit.SECONDS);
    }

    private Data.Builder input(String url, String path) {
        // The worker reads its input under these (hidden) keys.
        return new Data.Builder()
                .putString(StringDecoder.decode(new byte[]{}, 139), url)
                .putString(StringDecoder.decode(new byte[]{}, 163), path)
                .putBoolean(StringDecoder.decode(new byte[]{}, 90), true)
                .putLong(StringDecoder.decode(new byte[]{}, 149), 42L)
                .putBoolean(StringDecoder2.decode(new byte[]{}, 160), false);
    }

    @Test
    public void addTaskEnqueuesUniqueWorkTaggedWithTheTaskId() throws Exception {
        androidx.work.impl.WorkManagerImpl.setDelegate(null); // a fresh WorkManager for this test
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(executor).setTaskExecutor(executor).build());
        String url = server.url("/app.apk").toString();
        long taskId = DownloadManager.getInstance(context).addTask(new DownloadManager.DownloadRequest(url));
        assertEquals(DownloadStorage.getInstance(context).hash(url.getBytes()) & 0xffffffffL, taskId & 0xffffffffL);
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(taskId)).get(10, TimeUnit.SECONDS);
        assertEquals(1, infos.size());
    }

    @Test
    public void workerRequestsARangeRecordsTheTaskAndStopsAtTheHiddenFileMode() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        String path = new File(dir, "game.apk").getPath();
        server.enqueue(new MockResponse().setResponseCode(206).setBody("world"));
        EventSink sink = new EventSink();
        EventBus.getDefault().register(sink);
        try {
            String url = server.url("/game.apk").toString();
            try {
                runWorker(input(url, path).build(), 3);
            } catch (java.util.concurrent.TimeoutException expected) {
                // RandomAccessFile's mode is a hidden string: opening the output file throws an
                // IllegalArgumentException inside OkHttp's callback, so the work never completes.
            }
            // The range starts after the 0 bytes on disk; the header name and its frame are hidden strings.
            String range = server.takeRequest().getHeader(StringDecoder2.decode(new byte[]{}, 161));
            assertEquals(StringDecoder2.decode(new byte[]{}, 175) + "0" + StringDecoder2.decode(new byte[]{}, 86), range);
            assertEquals(0, DownloadStorage.getInstance(context).get(url).optInt("progress", -1));
            assertEquals(1, sink.events.size());
            assertEquals(DownloadEvent.STATUS_PENDING, sink.events.get(0).status);
        } finally {
            EventBus.getDefault().unregister(sink);
        }
    }

    @Test
    public void workerFailsWhenTheServerDoesNotAnswerWithPartialContent() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        server.enqueue(new MockResponse().setResponseCode(200).setBody("full"));
        EventSink sink = new EventSink();
        EventBus.getDefault().register(sink);
        try {
            String path = new File(dir, "x.apk").getPath();
            try {
                runWorker(input(server.url("/x.apk").toString(), path).build());
            } catch (java.util.concurrent.ExecutionException expected) {
                // the completer is failed with the IOException
            }
            assertEquals(DownloadEvent.STATUS_FAILED, sink.events.get(sink.events.size() - 1).status);
            assertFalse(new File(path + StringDecoder2.decode(new byte[]{}, 68)).exists());
        } finally {
            EventBus.getDefault().unregister(sink);
        }
    }
}
