/*
 * Sends one POST through HttpClient.post to a local MockWebServer, once before privacy consent and
 * once after, and records which callback fires. Before consent no RequestError comes back. After
 * consent the failure carries code -1 and a message starting with the decoder's prefix, and the
 * server receives no request at any point.
 */
package com.vivo.unionsdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

// HttpTask, the SDK's one way to its server. Its request method is a hidden string, so a request
// ends before it reaches the server: the callback hears the network error (RequestError code -1)
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // The response is queued before start, so any request that did arrive would get a JSON
        // body. The test expects none to arrive.
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private RequestError post() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The AtomicReference carries the error from the callback's thread to the test thread. The
        // latch's countdown orders that write before await returns.
        final AtomicReference<RequestError> error = new AtomicReference<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "v");
        HttpClient.post(server.url("/report").toString(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                done.countDown();
            }

            @Override
            public void onFailure(RequestError requestError) {
                error.set(requestError);
                done.countDown();
            }
        }, new JsonParser() {
        });
        // The result of await is ignored, so a timeout and an onSuccess both make post return
        // null.
        done.await(2, TimeUnit.SECONDS);
        return error.get();
    }

    @Test
    public void requestStopsAtTheHiddenMethodOnceConsentIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start stops at ProcessUtils.java:25, then AppStartupInitializer.java:46 (hidden names): the SDK is started here
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        assertNull(post());
        VivoUnionSDK.onPrivacyAgreed(app);
        RequestError error = post();
        assertEquals(-1, error.getCode());
        assertTrue(error.getMessage().startsWith("StringDecoder#"));
        // A count of 0 shows that neither post reached the server, including the one made before
        // consent.
        assertEquals(0, server.getRequestCount());
    }
}
