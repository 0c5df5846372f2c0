/*
 * Checks ErrorMessages lookups: a known code gives its table entry, and an unknown code gives
 * either a default message or the caller's fallback.
 */
package com.vivo.mobilead.unified.base.error;

import static org.junit.Assert.assertEquals;

import app.strings.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Test
    public void messagesComeFromTheTableOrTheDefault() {
        assertEquals(StringDecoder.decode(new byte[0], 87), ErrorMessages.getMessage(2));
        assertEquals(StringDecoder.decode(new byte[0], 131), ErrorMessages.getMessage(12345));
        assertEquals("fallback", ErrorMessages.getMessageOrDefault(12345, "fallback"));
        // For a known code the caller's fallback is ignored.
        assertEquals(StringDecoder.decode(new byte[0], 42), ErrorMessages.getMessageOrDefault(5, "fallback"));
    }
}
