/*
 * Checks manifest lookups against the Robolectric application's manifest. checkAll must throw
 * IllegalStateException from inside checkActivity. The ManifestUtils helpers must find the
 * declared INTERNET permission and game activity and must not find CAMERA.
 */
package com.vivo.mobilead.util.manifest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestCheckerTest {

    @Test
    public void checkAllStopsAtTheHiddenActivityName() {
        Context context = RuntimeEnvironment.getApplication();
        // the required activity's name is a hidden string, which no manifest declares
        IllegalStateException stop = assertThrows(IllegalStateException.class, () -> ManifestChecker.getInstance().checkAll(context));
        // Matching a whole StackTraceElement pins the throw to one exact source position in
        // checkActivity, so an exception raised by any other part of checkAll does not pass.
        assertTrue(Arrays.asList(stop.getStackTrace()).contains(
                new StackTraceElement(ManifestChecker.class.getName(), "checkActivity", "ManifestChecker.java", 42)));
    }

    @Test
    public void permissionAndActivityLookupsReadTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ManifestUtils.hasPermission("android.permission.INTERNET", context));
        assertFalse(ManifestUtils.hasPermission("android.permission.CAMERA", context));
        assertTrue(ManifestUtils.checkActivity(context, "com.gg.gjtcha.UnityGameActivity"));
    }
}
