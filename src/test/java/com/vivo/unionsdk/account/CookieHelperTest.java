package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.cookie.WebCookieHelper;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Per-account web cookies: kept for the signed-in account, and the next login starts from that account
@RunWith(RobolectricTestRunner.class)
public class CookieHelperTest {

    @Test
    public void cookiesAreKeptPerAccountAndTheRestoreHandsOverToTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        CookieHelper helper = CookieHelper.getInstance(app);
        PluginEntry account = new PluginEntry();
        assertFalse(helper.saveSessionCookie(account, "a=1"));
        account.setAppId("acc-1");
        assertTrue(helper.saveSessionCookie(account, "a=1"));
        assertEquals("acc-1", helper.getSessionId());

        final boolean[] done = {false};
        helper.syncCookies(new CookieSyncListener() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        assertTrue(done[0]);
        // the signed device cookies go only to hosts of the allow list, whose entries are hidden strings
        assertFalse(WebCookieHelper.setCookieIfAllowed(app, Urls.BASE_URL));
    }
}
