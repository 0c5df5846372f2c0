package com.gg.plugin.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import app.ads.splash.SplashAdManager;
import app.report.ReportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Login channel type 7: login through the union SDK (no account here), role data, role report
@RunWith(RobolectricTestRunner.class)
public class VivoLoginPluginTest {

    @Test
    public void login_staysLoggedOutWithoutTheAccountService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdManager.getInstance().currentActivity = activity;
        VivoLoginPlugin plugin = new VivoLoginPlugin();
        final int[] initialised = {0};
        plugin.init(RuntimeEnvironment.getApplication(), () -> initialised[0]++);
        assertEquals(1, initialised[0]);
        assertEquals(7, plugin.getChannelType());

        final List<ReportData> reports = new ArrayList<>();
        plugin.login(reports::add);
        assertFalse(plugin.isLoggedIn());
        assertFalse(plugin.isLoginComplete());
        plugin.setup(reports::add);
        assertSame(plugin.getRoleData(), reports.get(reports.size() - 1));

        HashMap<String, String> role = new HashMap<>();
        role.put("StringDecoder2#52", "r1");
        plugin.reportRoleInfo(role);
    }
}
