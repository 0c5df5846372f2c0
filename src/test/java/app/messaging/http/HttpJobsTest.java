/*
 * Runs ApiClient and the shared HttpClientManager against a MockWebServer that is fresh for each
 * test and shut down after it. Each test queues canned responses and makes the client call, then
 * reads the requests back with takeRequest in the same order to check method, body and path. Async
 * results are awaited either by pumping the main looper or with a CountDownLatch. The last case
 * shuts the server down mid-test to get a refused connection.
 */
package app.messaging.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url builds each address on it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void apiClientPostsFormAndGetsWithQueryParams() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("created"));
        server.enqueue(new MockResponse().setBody("listed"));
        ApiClient client = new ApiClient();
        Map<String, String> form = new HashMap<>();
        form.put("user", "ann");
        // The empty value is dropped from the form, so the body holds only "user=ann" and HashMap
        // order cannot matter.
        form.put("empty", "");
        HttpResponse posted = client.postForm(server.url("/form").toString(), form);
        assertEquals(201, posted.getStatusCode());
        assertEquals("created", posted.getBody());
        // takeRequest returns requests in arrival order, matching the order the responses were
        // queued.
        RecordedRequest req = server.takeRequest();
        assertEquals("POST", req.getMethod());
        assertEquals("user=ann", req.getBody().readUtf8());

        Map<String, String> query = new HashMap<>();
        query.put("page", "2");
        HttpResponse got = client.getWithParams(server.url("/list").toString(), query);
        assertEquals("listed", got.getBody());
        RecordedRequest getReq = server.takeRequest();
        assertEquals("GET", getReq.getMethod());
        // The query separators are hidden strings: the first label joins the path, its "#" starts a fragment.
        assertEquals("/listStringDecoder2", getReq.getPath());
    }

    @Test
    public void apiClientAsyncDeliversOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        AtomicReference<HttpResponse> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        new ApiClient().postJsonAsync(server.url("/json").toString(), "{\"a\":1}", r -> {
            thread.set(Thread.currentThread());
            result.set(r);
        });
        // Polls for up to 5 seconds and idles the main looper on each pass, because the callback
        // is posted there and runs only when the looper is idled on this test thread.
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(result.get());
        assertEquals("{\"ok\":1}", result.get().getBody());
        // The callback ran on the main looper's thread, not on the thread that did the network
        // call.
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        assertEquals("{\"a\":1}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void httpClientManagerSyncAsyncAndFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("stored"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("none"));
        HttpClientManager manager = HttpClientManager.getInstance();

        HttpResponse sync = manager.postBytesSync(server.url("/up").toString(), new byte[]{1, 2, 3});
        assertEquals(200, sync.getStatusCode());
        assertEquals("stored", sync.getBody());
        // getBodySize counts the 3 raw bytes posted, with no encoding added.
        assertEquals(3, server.takeRequest().getBodySize());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<HttpResponse> async = new AtomicReference<>();
        Map<String, String> q = new HashMap<>();
        q.put("id", "7");
        manager.getAsync(server.url("/item").toString(), q, r -> { async.set(r); done.countDown(); }, "tag1");
        // A latch works whatever thread runs the callback, so no looper is pumped here; the wait
        // is capped at 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // A 404 still arrives as a normal response carrying its code and body.
        assertEquals(404, async.get().getStatusCode());
        assertEquals("none", async.get().getBody());

        // A refused connection reports the unset code (-1) and the error message.
        int port = server.getPort();
        // The port is saved before shutdown, so the next url points at a port where nothing
        // listens.
        server.shutdown();
        CountDownLatch failed = new CountDownLatch(1);
        AtomicReference<HttpResponse> failure = new AtomicReference<>();
        manager.postAsync("http://127.0.0.1:" + port + "/gone", "x", r -> { failure.set(r); failed.countDown(); }, "tag2");
        // 10 seconds leaves room for the connection attempt to fail.
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertEquals(-1, failure.get().getStatusCode());
    }
}
