/*
 * Starts FingerprintManager twice on the application and waits up to five seconds for one
 * callback. The test checks that the callback arrives on the manager's own thread, named
 * "adsence-dfp", and that the reported result is the same object the manager keeps.
 */
package com.velbeno.kuaishou.addfp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velbeno.kuaishou.addfp.core.model.FingerprintResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FingerprintManagerTest {

    @Test
    public void start_collectsOnceOnItsThreadAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final FingerprintResult[] got = new FingerprintResult[1];
        final String[] thread = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        FingerprintManager manager = FingerprintManager.getInstance();
        FingerprintManager.setListener(manager, new FingerprintCallback() {
            @Override
            public void onResult(boolean success, FingerprintResult result) {
                // A failed run stores null, so the later assertSame then needs getResult to be
                // null as well.
                got[0] = success ? result : null;
                thread[0] = Thread.currentThread().getName();
                done.countDown();
            }
        });
        manager.start(app);
        // The latch waits for one callback only, so a repeated start must not keep the first run
        // from reporting.
        manager.start(app);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("adsence-dfp", thread[0]);
        assertSame(got[0], FingerprintManager.getResult(manager));
    }
}
