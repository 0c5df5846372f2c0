/*
 * Submits two tasks with TaskExecutor.execute2. The first is a SafeRunnable that throws after
 * counting down. The test waits up to five seconds for the latch of two to reach zero, which needs
 * both tasks to run despite the first one's exception.
 */
package com.vivo.mobilead.util.thread;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void executeRunsOnThePoolAndSafeRunnableSwallowsFailures() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        TaskExecutor.execute2(new SafeRunnable() {
            @Override
            public void safelyRun() {
                ran.countDown();
                throw new IllegalStateException("boom");
            }
        });
        TaskExecutor.execute2(ran::countDown); // the pool survives the failure
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
