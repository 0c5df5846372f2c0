package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import app.strings.StringDecoder2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PageCacheManagerTest {

    @Test
    public void installedPackageBroadcastShowsTheOpenAppPrompt() throws Exception {
        PageCacheManager manager = PageCacheManager.getInstance();
        manager.registerCallbacks(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(activity.getPackageManager()).installPackage(info);

        manager.setTimeout(0);
        manager.addEntry("com.example.game");
        Intent added = new Intent(StringDecoder2.decode(new byte[]{}, 153), Uri.parse("package:com.example.game"));
        new PackageChangeReceiver().onReceive(activity, added);

        AlertDialog dialog = null;
        long end = System.currentTimeMillis() + 5000;
        while (dialog == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertEquals("Example Game", shadowOf(dialog).getTitle().toString());
    }
}
