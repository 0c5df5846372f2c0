/*
 * Tests two order helpers with real I/O. In the first test, OrderManager.checkOrderId queries a
 * MockWebServer whose URL has been put into AppConfig, and each answer is reported as an
 * ActivityTracker2 through PayManager's order handler. Results are taken from a blocking queue
 * with a timeout, so the test does not depend on the thread the result arrives on. In the second
 * test, ConfigLoader.parseConfig reads a fee-point XML file from the app's files directory.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.config5.AppConfig;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Order helpers of the pay facade: the order status check and the fee-point file reader
@RunWith(RobolectricTestRunner.class)
public class OrderHelpersTest {

    // The job's one test: the status server's address is the setting under a hidden key and its answer
    // is read under hidden keys, so decoder labels stand for them here (no input of a run has them).
    @Test
    public void checkOrderId_asksTheStatusServerAndRecordsTheOrder() throws Exception {
        MockWebServer server = new MockWebServer();
        // Answers are served in the order queued: the first, which carries a nested JSON string,
        // gives error code 0 for order-1, and the empty object gives error code 1 for order-2.
        server.enqueue(new MockResponse().setBody("{\"StringDecoder2#118\":1,\"StringDecoder2#42\":\"StringDecoder2#252\","
                + "\"StringDecoder2#207\":1,\"StringDecoder#152\":\"{\\\"StringDecoder2#109\\\":1,"
                + "\\\"StringDecoder2#30\\\":\\\"StringDecoder2#25\\\"}\"}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppConfig.getInstance().configMap.put("StringDecoder#73", server.url("/order?q=").toString());
        final java.util.concurrent.LinkedBlockingQueue<ActivityTracker2> recorded = new java.util.concurrent.LinkedBlockingQueue<>();
        // recorded::add puts every reported order on the queue that the test polls.
        PayManager.getInstance2().setOrderHandler(recorded::add);
        try {
            OrderManager.getInstance().checkOrderId("order-1");
            ActivityTracker2 paid = recorded.poll(10, TimeUnit.SECONDS);
            assertEquals(0, paid.getErrorCode());
            assertEquals("order-1", paid.getCaption());
            RecordedRequest request = server.takeRequest();
            assertTrue(request.getPath().startsWith("/order?q="));

            OrderManager.getInstance().checkOrderId("order-2");
            assertEquals(1, recorded.poll(10, TimeUnit.SECONDS).getErrorCode());
        } finally {
            server.shutdown();
            // Removed in finally so tests that run later don't see this server's address.
            AppConfig.getInstance().configMap.remove("StringDecoder#73");
        }
    }

    @Test
    public void configLoader_readsTheFilesDirFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigLoader loader = new ConfigLoader();
        // A file that doesn't exist leaves getRawXml null rather than throwing.
        loader.parseConfig(app, "fee_missing.xml");
        assertNull(loader.getRawXml());
        // Mode 0 is private mode; the file goes into the files directory that parseConfig reads.
        try (FileOutputStream out = app.openFileOutput("fee.xml", 0)) {
            out.write("<fee><appKey> k1 </appKey><currency>CNY</currency></fee>".getBytes());
        }
        loader.parseConfig(app, "fee.xml");
        // Values come back trimmed, so " k1 " reads as k1; the XML has no item entries, so the
        // count is 0.
        assertEquals("k1", loader.getSetting("appKey"));
        assertEquals("CNY", loader.getSetting("currency"));
        assertEquals(0, loader.getItemCount());
    }
}
