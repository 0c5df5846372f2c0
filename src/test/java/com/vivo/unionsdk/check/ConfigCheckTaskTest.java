package com.vivo.unionsdk.check;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The manifest self-check stops the app when the SDK's manifest template is not met; here the
// template asset (a hidden name) is not found, which is itself a failure
@RunWith(RobolectricTestRunner.class)
public class ConfigCheckTaskTest {

    @Test
    public void missingTemplateFailsTheCheck() throws Exception {
        new ConfigCheckTask(RuntimeEnvironment.getApplication()).execute();
        IllegalArgumentException failure = null;
        for (int i = 0; i < 300 && failure == null; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalArgumentException e) {
                failure = e;
            }
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(failure), failure != null && failure.getMessage().startsWith("StringDecoder#234"));
    }
}
