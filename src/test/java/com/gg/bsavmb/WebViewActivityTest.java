package com.gg.bsavmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.launcher.LauncherHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    // The page is opened by LauncherHelper.startWithExtras, which puts the url under another hidden key
    // than the page reads: the page finds no url, says so and closes (README).
    @Test
    public void openedByTheLauncher_findsNoUrlToastsAndFinishes() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherHelper.sharedInstance().startWithExtras(game, "http://127.0.0.1/page", "Title", "");
        Intent started = shadowOf(game).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).create().start().resume().get();
        assertTrue(page.isFinishing());
        assertEquals("StringDecoder2#184", ShadowToast.getTextOfLatestToast());
    }
}
