package com.ralmevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.agreement.VipChecker;
import app.res.IdRes;
import com.gg.gjtcha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void shownByVipChecker_fillsPermissionLinesThenStopsAtTheHiddenLinkColour() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        VipChecker.getInstance(game).show(game, null);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<UserAgreementActivity> controller = Robolectric.buildActivity(UserAgreementActivity.class, started);
        UserAgreementActivity activity = controller.get();
        try {
            controller.create();
            throw new AssertionError("the link colour is a hidden string");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Unknown color"));
        }
        // no blocked-app list from the config: only the installed-apps line shows
        TextView installed = activity.findViewById(IdRes.installed_text);
        assertEquals(View.VISIBLE, installed.getVisibility());
        assertEquals(activity.getString(R.string.installed_title) + activity.getString(R.string.installed_desc), installed.getText().toString());
        assertEquals(View.GONE, activity.findViewById(IdRes.gps_text).getVisibility());
    }
}
