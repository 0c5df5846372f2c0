package com.vivo.unionsdk.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.cookie.WebCookieHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The login's cookie restore and the pay page's signed cookies: the account cookie's name and the
// allow list's hosts are hidden strings, so no account is found and no host gets the cookies
@RunWith(RobolectricTestRunner.class)
public class CookieHelperTest {

    @Test
    public void noAccountCookieSoTheRestoreHandsOverAtOnceAndNoHostIsAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] done = {false};
        CookieHelper.getInstance(app).syncCookies(new CookieSyncListener() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        assertTrue(done[0]);
        assertFalse(WebCookieHelper.setCookieIfAllowed(app, Urls.BASE_URL));
    }
}
