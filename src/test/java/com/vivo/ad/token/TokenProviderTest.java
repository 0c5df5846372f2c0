package com.vivo.ad.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenProviderTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceProvider.getPreferences(context);
    }

    // stores a token the way TokenStore reads it back (its read keys)
    private void storeToken(String token, long ageSeconds) {
        prefs.edit().putString(StringDecoder.decode(new byte[]{}, 71), token)
                .putLong(StringDecoder.decode(new byte[]{}, 84), System.currentTimeMillis() - ageSeconds * 1000L)
                .commit();
    }

    @Test
    public void getTokenGeneratesAndSavesANewTokenWhenNoneIsStored() {
        String token = TokenProvider.getToken(context, null);
        assertTrue(token.matches("\\d+"));
        assertEquals(token, prefs.getString(StringDecoder2.decode(new byte[]{}, 134), null));
    }

    @Test
    public void getTokenKeepsRefreshesOrRenewsByAge() {
        storeToken("abc", 100);
        assertEquals("abc", TokenProvider.getToken(context, prefs));
        assertEquals(0L, prefs.getLong(StringDecoder2.decode(new byte[]{}, 162), 0L));

        storeToken("abc", 20000); // past the 14400 s refresh interval: time updated, same token
        long now = System.currentTimeMillis();
        assertEquals("abc", TokenProvider.getToken(context, prefs));
        assertTrue(prefs.getLong(StringDecoder2.decode(new byte[]{}, 162), 0L) >= now);

        storeToken("abc", 30000); // past the 28800 s expiry: a new token
        String renewed = TokenProvider.getToken(context, prefs);
        assertNotEquals("abc", renewed);
        assertEquals(renewed, prefs.getString(StringDecoder2.decode(new byte[]{}, 134), null));
    }
}
