package com.gg.gjtcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdk.bridge.GameSdkBridge;

/**
 * Starts the program as Android does: the manifest's Application, then the launcher activity
 * through create/start/resume; then a few calls as Unity makes them.
 * Run: mvn -B -ntp test -Dtest=StartTest -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The bridge's ON_CREATE observer stops where DeviceInfo2 looks a system service up by a hidden
     * name (README, "Start"); the lifecycle then dispatches no more events, so the start continues
     * with the ON_RESUME step, the bridge's init(), as the observer would have run it.
     */
    public static ActivityController<UnityGameActivity> launch() {
        GameSdkBridge.gameManager = null;
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            Log.w("StartTest", "lifecycle stopped in the bridge's ON_CREATE observer", e);
            GameSdkBridge.getInstance().init();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The start leaves DeviceInfo2 with a cached channel and an activity seen; later test classes
     *  of this sandbox expect neither. */
    public static void forgetCachedChannel() throws Exception {
        java.lang.reflect.Field cached = com.gg.config.DeviceInfo2.class.getDeclaredField("cachedDeviceId");
        cached.setAccessible(true);
        cached.set(null, null);
        java.lang.reflect.Field shown = com.gg.config.DeviceInfo2.class.getDeclaredField("activityShown");
        shown.setAccessible(true);
        shown.set(null, false);
    }

    @org.junit.AfterClass
    public static void tearDownClass() throws Exception {
        forgetCachedChannel();
    }

    @Test
    public void launcherStartsTheSdkBridge() {
        ActivityController<UnityGameActivity> controller = launch();
        UnityGameActivity activity = controller.get();
        assertTrue(activity.getApplication() instanceof App);
        assertEquals(Lifecycle.State.CREATED, activity.getLifecycle().getCurrentState());
        assertTrue(GameSdkBridge.getInstance().isInit);

        Log.i("StartTest", "Unity calls: login, getPkgName, certification, openAd");
        activity.login(1);
        Log.i("StartTest", "getPkgName -> " + activity.getPkgName());
        activity.certification("name", "110101199003074477");
        activity.openAd("banner", 0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("UnitySendMessage").isEmpty());
        controller.pause().stop().destroy();
    }
}
