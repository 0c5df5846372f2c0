/*
 * Checks PageCacheManager's activity tracking. After its lifecycle callbacks are registered, two
 * activities are set up and the older one is destroyed. registerReceiver2 must then still register
 * a PackageChangeReceiver with the application.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PageCacheManagerTest {

    // an older activity destroyed behind the resumed one leaves the manager on the resumed one, so the package receiver still registers
    @Test
    public void anOlderActivityDestroyedKeepsTheResumedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageCacheManager.getInstance().registerCallbacks(app);
        // The newer activity, set up next, is the one left resumed.
        ActivityController<Activity> older = Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        older.pause().stop().destroy();

        PageCacheManager.getInstance().registerReceiver2();
        // Polls every 20 ms for up to five seconds for a registration that may finish on another
        // thread; the main looper is not idled here.
        long end = System.currentTimeMillis() + 5000;
        while (!registered(app) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(registered(app));
    }

    /**
     * Scans the receivers Robolectric recorded for the application and matches by receiver type
     * only, not by intent filter.
     */
    private static boolean registered(Application app) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof PackageChangeReceiver) {
                return true;
            }
        }
        return false;
    }
}
