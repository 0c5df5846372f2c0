/*
 * Checks that TokenProvider.getToken returns an all-digit token, saves it in the preferences
 * PreferenceProvider hands out, and makes a new token on every call.
 */
package com.vivo.ad.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringDecoder2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenProviderTest {

    // TokenStore writes the token under other hidden keys than it reads it by, so each call makes a new one
    @Test
    public void eachCallMakesAndSavesANewToken() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceProvider.getPreferences(context);
        String token = TokenProvider.getToken(context, null);
        assertTrue(token.matches("\\d+"));
        // Reads back through the key StringDecoder2 gives for index 134; the test never needs the
        // key's text, only that both lookups use the same key.
        assertEquals(token, prefs.getString(StringDecoder2.decode(new byte[]{}, 134), null));

        String next = TokenProvider.getToken(context, null);
        // A second call gives a different token and overwrites the stored value, so the store
        // holds the newest token.
        assertNotEquals(token, next);
        assertEquals(next, prefs.getString(StringDecoder2.decode(new byte[]{}, 134), null));
    }
}
