/*
 * Starts UserAgreementActivity from an explicit Intent and checks how far onCreate gets: creation
 * throws on an unknown colour string, and the permission lines filled before that point stay as
 * they were set.
 */
package com.ralmevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.res.IdRes;
import com.gg.gjtcha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    // Nothing in the sources opens the screen (README): the test starts it with an Intent.
    @Test
    public void fillsPermissionLinesThenStopsAtTheHiddenLinkColour() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class);
        ActivityController<UserAgreementActivity> controller = Robolectric.buildActivity(UserAgreementActivity.class, intent);
        UserAgreementActivity activity = controller.get();
        // The controller hands out the activity before create runs, so the reference is still
        // usable after create throws.
        try {
            controller.create();
            // Reached only if create returns normally; an AssertionError is not caught by the
            // IllegalArgumentException clause, so the test fails.
            throw new AssertionError("the link colour is a hidden string");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Unknown color"));
        }
        // no blocked-app list from the config: only the installed-apps line shows
        TextView installed = activity.findViewById(IdRes.installed_text);
        assertEquals(View.VISIBLE, installed.getVisibility());
        // The line is the title string followed directly by the description, with no separator
        // between them.
        assertEquals(activity.getString(R.string.installed_title) + activity.getString(R.string.installed_desc), installed.getText().toString());
        assertEquals(View.GONE, activity.findViewById(IdRes.gps_text).getVisibility());
    }
}
