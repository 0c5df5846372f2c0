package com.gg.gjtcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.gg.sdk.AdSdk;

import sdk.bridge.GameSdkBridge;

/**
 * From the start on a 360 x 740 dp phone, the game's calls open the Android screens (the first screen
 * is Unity's own); each control the code uses is drawn with a size, on the screen, and a finger's
 * touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void screensFromTheStartAreReachedByTouch() {
        ActivityController<UnityGameActivity> controller = StartTest.launch();
        UnityGameActivity activity = controller.get();

        // The server's update with a long text: the window keeps its two actions on the screen.
        for (int action : new int[]{R.id.update_later, R.id.update_download}) {
            activity.gameHolidays();
            AdSdk.responseListener.onResponse("{\"versionName\":\"2.0\",\"downloadUrl\":\"http://127.0.0.1:9/a.apk\",\"content\":\""
                    + "Faster levels and a new world. ".repeat(80) + "\",\"updateType\":\"2\"}");
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Dialog update = ShadowDialog.getLatestDialog();
            assertOnScreen(update.findViewById(R.id.update_content));
            assertOnScreen(update.findViewById(R.id.update_later));
            tap(update.findViewById(action));
            assertFalse(update.isShowing());
        }

        GameSdkBridge.getInstance().openCDKeyDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cdKey = ShadowDialog.getLatestDialog();
        EditText input = cdKey.findViewById(R.id.cdkey_input);
        tap(input);
        assertTrue(input.hasFocus());
        assertTrue("the field has no word", input.getHint().length() > 0);
        input.setText("CODE-1");
        ShadowLog.clear();
        tap(cdKey.findViewById(R.id.cdkey_ok));
        assertEquals(1, ShadowLog.getLogsForTag("UnitySendMessage").size());
        assertFalse(cdKey.isShowing());
        controller.pause().stop().destroy();
    }

    /** A control the code uses is shown with a size, inside its window, and the window on the screen. */
    private static void assertOnScreen(View control) {
        String name = control.getResources().getResourceEntryName(control.getId());
        View window = control.getRootView();
        DisplayMetrics screen = control.getResources().getDisplayMetrics();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight()
                && window.getWidth() <= screen.widthPixels && window.getHeight() <= screen.heightPixels);
    }

    /** A finger down and up at the control's centre, dispatched to its window as the system does. */
    private static void tap(View control) {
        assertOnScreen(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            control.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
