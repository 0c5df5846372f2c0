/*
 * Tests ReportManager.report and the values ChannelStore keeps, under Robolectric with the SDK
 * started and privacy agreed before each test. The waiter bumps a shared counter each time it is
 * released, and waitSettled drains the main looper until the expected count arrives.
 */
package com.vivo.unionsdk.report2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.report.ReportUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

// Remote configuration of the SDK: fetched at most once an hour, waiters told when settled
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    private Application app;
    /**
     * JUnit makes a new instance for each test, so each test starts counting at zero.
     */
    private final AtomicInteger settled = new AtomicInteger();
    private final ReportManager.ReportCallback waiter = new ReportManager.ReportCallback() {
        @Override
        public void onResult() {
            settled.incrementAndGet();
        }
    };

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // The start stops at ProcessUtils.java:25, then AppStartupInitializer.java:46 (hidden names): the SDK is started here
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        VivoUnionSDK.onPrivacyAgreed(app);
    }

    private void waitSettled(int count) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; it stops early once the count is met
        // and leaves any failure to the assertions that follow.
        for (int i = 0; i < 500 && settled.get() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchWithoutServerStillReleasesTheWaiters() throws Exception {
        // A stored time of 0 makes the last fetch look long past; with no server the waiter is
        // still released once and the time stays 0.
        ChannelStore.getInstance(app).setLastTime(0);
        ReportManager.getInstance().report(app.getPackageName(), waiter);
        waitSettled(1);
        assertEquals(1, settled.get());
        assertEquals(0L, ChannelStore.getInstance(app).getLastTime());
    }

    @Test
    public void recentFetchIsNotRepeated() throws Exception {
        long recent = System.currentTimeMillis() - 1000;
        ChannelStore.getInstance(app).setLastTime(recent);
        ReportManager.getInstance().report(app.getPackageName(), waiter);
        // A time one second old counts as recent: a single idle, with no waiting, must release the
        // waiter and leave the stored time as set.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settled.get());
        assertEquals(recent, ChannelStore.getInstance(app).getLastTime());
    }

    @Test
    public void reportsCarryOneDeviceUuid() {
        ReportUtils.reportParams(app, "evt", "1");
        String uuid = ChannelStore.getInstance(app).getUuid();
        // 36 is the length of a hyphenated UUID string; the second report must reuse it, not store
        // a new one.
        assertEquals(36, uuid.length());
        ReportUtils.reportParams(app, "evt", "2");
        assertEquals(uuid, ChannelStore.getInstance(app).getUuid());
    }
}
