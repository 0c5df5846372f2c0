/*
 * Static regular-expression checks on strings. The first also rejects empty input, or input
 * without a required substring, before the full match.
 */
package com.vivo.sdkplugin.config.check;

import app.strings.StringDecoder;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Validator {
    public static boolean containsAndMatchesFormat(String str) {
        if (TextUtils.isEmpty(str) || (!str.contains(StringDecoder.decode(new byte[]{}, 240)))) {
            return false;
        }
        return Pattern.compile(StringDecoder.decode(new byte[]{}, 148)).matcher(str).matches();
    }

    /**
     * The argument must not be null, or the matcher throws.
     */
    public static boolean matchesPattern(String str) {
        return Pattern.compile(StringDecoder.decode(new byte[]{}, 122)).matcher(str).matches();
    }
}
