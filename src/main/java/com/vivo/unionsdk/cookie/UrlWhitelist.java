/*
 * Decides whether a URL may take part in cookie injection. isAllowedUrl requires one of two fixed
 * prefixes and supplies two host suffix patterns. hostMatches checks a third prefix, replaces the
 * characters in escapeMap, parses the result with java.net.URI, and tests whether the host ends
 * with any pattern. Parsing exceptions are logged by isAllowedUrl and count as not allowed.
 */
package com.vivo.unionsdk.cookie;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 校验 url 的 host 是否在允许的域名列表内
 */
public final class UrlWhitelist {
    /**
     * Filled once during class initialisation and only read afterwards by escape.
     */
    private final static HashMap<Character, String> escapeMap = new HashMap<>();
    static {
        escapeMap.put('|', StringDecoder2.decode(new byte[]{}, 232));
        escapeMap.put('>', StringDecoder.decode(new byte[]{}, 224));
        escapeMap.put('<', StringDecoder.decode(new byte[]{}, 10));
        escapeMap.put('%', StringDecoder.decode(new byte[]{}, 146));

        escapeMap.put('{', StringDecoder2.decode(new byte[]{}, 185));
        escapeMap.put('}', StringDecoder.decode(new byte[]{}, 238));
        escapeMap.put('^', StringDecoder.decode(new byte[]{}, 125));
        escapeMap.put('`', StringDecoder2.decode(new byte[]{}, 23));
        escapeMap.put(' ', StringDecoder2.decode(new byte[]{}, 255));
    }

    /**
     * Copies the string one char at a time, swapping each mapped char for its string. For example,
     * "a b" becomes "a", then the mapping for ' ', then "b".
     */
    private static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (escapeMap.containsKey(c)) {
                sb.append(escapeMap.get(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // A URL without either prefix is rejected before any parsing.
        if (!(url.startsWith(StringDecoder2.decode(new byte[]{}, 209))
                || url.startsWith(StringDecoder2.decode(new byte[]{}, 194)))) {
            return false;
        }
        // The pattern list is rebuilt on every call.
        ArrayList<String> allowedUrlList = new ArrayList<>();
        allowedUrlList.add(StringDecoder.decode(new byte[]{}, 168));
        allowedUrlList.add(StringDecoder2.decode(new byte[]{}, 152));
        try {
            // URISyntaxException and any other exception from matching are logged here, and the
            // method falls through to false.
            return hostMatches(url, allowedUrlList);
        } catch (Exception e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 176),
                    StringDecoder2.decode(new byte[]{}, 108), e);
        }
        return false;
    }

    public static boolean hostMatches(String urlString, ArrayList<String> patterns)
            throws URISyntaxException {
        // Direct callers of this public method get only this prefix check, not the two checked in
        // isAllowedUrl.
        if (!urlString.startsWith(StringDecoder2.decode(new byte[]{}, 62))) {
            return false;
        }
        // Escaping runs before parsing because URI throws URISyntaxException on characters it does
        // not accept, such as a space.
        urlString = escape(urlString);
        URI uri = new URI(urlString);
        // getHost is null when the parsed URI has no host, and that case returns false.
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // The host gets a fixed prefix, and a pattern gets one too unless it already starts with a
        // given string. The suffix test then compares the prefixed forms, so a pattern can only
        // match at that prefix boundary.
        host = StringDecoder.decode(new byte[]{}, 34) + host;
        for (String pattern : patterns) {
            if (!pattern.startsWith(StringDecoder.decode(new byte[]{}, 201))) {
                pattern = StringDecoder2.decode(new byte[]{}, 61) + pattern;
            }
            // The first matching pattern returns true; if none matches, the result is false.
            if (host.endsWith(pattern) && pattern.length() >= 2) {
                return true;
            }
        }
        return false;
    }
}
