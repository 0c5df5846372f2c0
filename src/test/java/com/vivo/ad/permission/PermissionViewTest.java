package com.vivo.ad.permission;

import static org.junit.Assert.assertThrows;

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
        assertThrows(IllegalArgumentException.class, view::createView);
    }
}
