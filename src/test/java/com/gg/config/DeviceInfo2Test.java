package com.gg.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;

import app.ads.splash.SplashAdManager;
import app.android.helpers.PrefsStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfo2Test {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SplashAdManager.getInstance().application = app;
        SplashAdManager.getInstance().agreedPrivacy = false;
        DeviceInfo2.init(app);
    }

    @Test
    public void storedDeviceId_onlyAfterConsent_thenKeptAcrossChanges() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("", DeviceInfo2.getStoredDeviceId());

        SplashAdManager.getInstance().markPrivacyAgreed();
        assertEquals("a1b2c3d4", DeviceInfo2.getStoredDeviceId());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ffff0000");
        assertEquals("a1b2c3d4", DeviceInfo2.getStoredDeviceId());
        assertEquals(DeviceInfo2.getOrCreateUuid(), DeviceInfo2.getOrCreateUuid());
    }

    @Test
    public void channel_fallsBackFromHumeAndApkToMetaData() throws Exception {
        com.gg.gjtcha.StartTest.forgetCachedChannel(); // the app's start (stats pipeline) read it before this meta-data
        Bundle meta = new Bundle();
        meta.putString(StringDecoder2.decode(new byte[]{}, 21), "store_a");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("store_a", DeviceInfo2.getChannelCached());
    }

    @Test
    public void checkEnvironment_flagsAdbUnlessStoredFlagOff() {
        assertEquals(1, DeviceInfo2.checkEnvironment());
        Settings.Secure.putInt(app.getContentResolver(), StringDecoder2.decode(new byte[]{}, 5), 1);
        assertEquals(0, DeviceInfo2.checkEnvironment());
        // the stored switch (read with PrefsHelper's getInt prefix) turns the check off
        PrefsStore.putInt(StringDecoder2.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 139), 0);
        assertEquals(1, DeviceInfo2.checkEnvironment());
    }

    @Test
    public void openAppByMap_startsTheFirstInstalledApp() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.market";
        shadowOf(app.getPackageManager()).installPackage(installed);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        HashMap<String, String> map = new HashMap<>();
        map.put("com.example.absent", "x");
        assertFalse(DeviceInfo2.openAppByMap(activity, map));
        map.put("com.example.market", "details?id=1");
        assertTrue(DeviceInfo2.openAppByMap(activity, map));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.market", started.getPackage());
        assertEquals(StringDecoder2.decode(new byte[]{}, 246) + "details?id=1", started.getDataString());
    }

    @Test
    public void batteryReadings_comeFromTheStickyBatteryBroadcast() {
        assertEquals(0, DeviceInfo2.getBatteryLevel());
        app.sendStickyBroadcast(new Intent(StringDecoder.decode(new byte[]{}, 215)).putExtra(StringDecoder.decode(new byte[]{}, 132), 77));
        assertEquals(77, DeviceInfo2.getBatteryLevel());
        // charging over USB counts as a test bench
        assertFalse(DeviceInfo2.isCharging());
        app.sendStickyBroadcast(new Intent(StringDecoder.decode(new byte[]{}, 240))
                .putExtra(StringDecoder2.decode(new byte[]{}, 255), 2).putExtra(StringDecoder2.decode(new byte[]{}, 230), 2));
        assertTrue(DeviceInfo2.isCharging());
    }
}
