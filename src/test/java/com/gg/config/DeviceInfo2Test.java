/*
 * Checks DeviceInfo2 after a fresh application start in the Robolectric sandbox. setUp drops the
 * per-process state through StartTest.newProcess before the lazily built Application is fetched,
 * so each test sees the start run again. tearDown clears the cached channel and activity flag that
 * start leaves behind. The tests cover the stored device id gated on privacy consent, the channel
 * chosen when none is found, and opening the first installed app named in a package-to-address
 * map.
 */
package com.gg.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import app.ads.splash.SplashAdManager;

import com.gg.gjtcha.StartTest;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

// DeviceInfo2 as the app's start leaves it (the Application's SDK attach step runs DeviceInfo2.init)
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceInfo2Test {
    Application app;

    @Before
    public void setUp() throws Exception {
        // This must run before getApplication: with lazy loading the Application is built on first
        // access, so resetting afterwards would keep the previous start's state.
        StartTest.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        StartTest.forgetCachedChannel();
    }

    @Test
    public void storedDeviceId_onlyAfterConsent_thenKeptAcrossChanges() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Before consent the stored id is empty even though the system id is already set.
        assertEquals("", DeviceInfo2.getStoredDeviceId());

        SplashAdManager.getInstance().markPrivacyAgreed();
        assertEquals("a1b2c3d4", DeviceInfo2.getStoredDeviceId());
        // Changing the system id after the first read leaves the stored value as it was, so the id
        // is kept once taken.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ffff0000");
        assertEquals("a1b2c3d4", DeviceInfo2.getStoredDeviceId());
        assertEquals(DeviceInfo2.getOrCreateUuid(), DeviceInfo2.getOrCreateUuid());
    }

    // No Hume or apk channel, and the manifest's channel key is hidden: the start takes the default.
    @Test
    public void channel_withNoneFoundIsTheDefault() {
        assertEquals("StringDecoder2#44", DeviceInfo2.getChannelCached());
    }

    @Test
    public void openAppByMap_startsTheFirstInstalledApp() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.market";
        shadowOf(app.getPackageManager()).installPackage(installed);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        HashMap<String, String> map = new HashMap<>();
        map.put("com.example.absent", "x");
        // The map holds only a package that is not installed, so nothing is started and the call
        // answers false.
        assertFalse(DeviceInfo2.openAppByMap(activity, map));
        map.put("com.example.market", "details?id=1");
        shadowOf(app).checkActivities(true);  // installed, but nothing there opens the address
        assertFalse(DeviceInfo2.openAppByMap(activity, map));
        shadowOf(app).checkActivities(false);
        // With activity checks off the start succeeds. The intent targets the installed package,
        // and its data string ends with the map's value.
        assertTrue(DeviceInfo2.openAppByMap(activity, map));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.market", started.getPackage());
        assertEquals("StringDecoder2#246details?id=1", started.getDataString());
    }
}
