/*
 * Builds a PermissionView on the Robolectric application and checks that createView throws
 * IllegalArgumentException from a set line of its own source.
 */
package com.vivo.ad.permission;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionViewTest {

    @Test
    public void createViewStopsAtTheHiddenTextColour() {
        PermissionView view = new PermissionView(RuntimeEnvironment.getApplication());
        // the title colour is a hidden string, which Color.parseColor rejects
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, view::createView);
        assertTrue(Arrays.asList(stop.getStackTrace()).contains(
                new StackTraceElement(PermissionView.class.getName(), "createView", "PermissionView.java", 44)));
    }
}
