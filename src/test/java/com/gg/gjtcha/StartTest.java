package com.gg.gjtcha;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import androidx.lifecycle.Lifecycle;

import sdk.bridge.GameSdkBridge;

/**
 * Starts the program as Android would: the manifest's Application, then the launcher activity
 * through its lifecycle, so the bridge's init() runs; then a few calls as Unity makes them.
 * Run: mvn -B -ntp test -Dtest=StartTest -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class) // TEMP until the manifest names App
public class StartTest {

    @Test
    public void launcherStartsTheSdkBridge() {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity activity = controller.get();
        assertTrue(activity.getApplication() instanceof App);
        assertTrue(activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED);
        assertTrue(GameSdkBridge.getInstance().isInit);

        Log.i("StartTest", "Unity calls: login, getChannel, certification, openAd");
        activity.login(1);
        Log.i("StartTest", "getChannel -> " + activity.getChannel());
        activity.certification("name", "110101199003074477");
        activity.openAd("banner", 0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("UnitySendMessage").isEmpty());

        controller.pause().stop().destroy();
    }
}
