package com.gg.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads.splash.SplashAdManager;
import app.config6.LogReporter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogHelperTest {

    @Test
    public void logLocally_queuesTheLineForTheReporter() {
        LogReporter.shared().pending.clear();
        LogHelper.logLocally(3, "level up");
        assertEquals(new ArrayList<>(java.util.List.of("level up")), new ArrayList<>(LogReporter.shared().pending));
        // the native logger runs only once the SDK is up, which it is not here: nothing is thrown
        assertTrue(!SplashAdManager.getInstance().isEnabled());
        LogHelper.logIfEnabled(3, "native");
    }
}
