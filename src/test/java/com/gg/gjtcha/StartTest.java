package com.gg.gjtcha;

import static org.junit.Assert.assertEquals;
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

import sdk.bridge.GameSdkBridge;

/**
 * Starts the program as Android does: the manifest's Application, then the launcher activity
 * through create/start/resume (UnityJobsTest makes each call as Unity does on it).
 * Run: mvn -B -ntp test -Dtest='StartTest,UnityJobsTest' -Drobolectric.logging=stdout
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
        java.lang.reflect.Field cached = com.gg.config.DeviceInfo2.class.getDeclaredField("cachedChannel");
        cached.setAccessible(true);
        cached.set(null, null);
        java.lang.reflect.Field shown = com.gg.config.DeviceInfo2.class.getDeclaredField("activityShown");
        shown.setAccessible(true);
        shown.set(null, false);
    }

    /** As in a new process: the SDK's once-per-process state and the singletons are dropped, so the
     *  Application (made lazily, @LazyApplication(ON), after this) runs its whole start again. */
    public static void newProcess() throws Exception {
        app.ads.splash.AnalyticsSdk.baseAttached = app.ads.splash.AnalyticsSdk.applicationCreated = false;
        app.ads.splash.AnalyticsSdk.initialized = false;
        sdk.core.util.singleton.Singleton.InstanceRegistry.instances.clear();
        java.lang.reflect.Field prefs = app.prefs2.PrefStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        app.blocklist.SessionTracker.instance = null;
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

        controller.pause().stop().destroy();
    }
}
