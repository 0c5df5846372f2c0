/*
 * Converts between a string map and URL query text. buildQuery encodes each key and value and
 * joins the pairs in the map's iteration order. parseQuery takes the part after a separator,
 * splits it into pairs and returns them in insertion order, logging and returning null when
 * something fails.
 */
package com.vivo.secboxsdk.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class UrlParams {
    public static String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        // Keys are copied to a list so the index can tell the last pair apart; an empty map yields
        // an empty string.
        List<String> keys = new ArrayList<String>(params.keySet());
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < keys.size(); ++i) {
            String key = keys.get(i);
            String value = params.get(key);
            // Null or empty keys and values are appended unencoded, and StringBuilder writes a
            // null value as the text null.
            if(!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder2.decode(new byte[0], 140));
            }

            if(!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecoder2.decode(new byte[0], 229));
            }

            // The last pair gets no trailing separator, so the query does not end with a dangling
            // joiner.
            if(i == keys.size() - 1) {
                builder.append(key);
                builder.append(StringDecoder.decode(new byte[0], 175));
                builder.append(value);
            }
            else {
                builder.append(key);
                builder.append(StringDecoder2.decode(new byte[0], 20));
                builder.append(value);
                builder.append(StringDecoder.decode(new byte[0], 203));
            }
        }

        String query = builder.toString();
        return query;
    }

    // Returns null when the query part is malformed or contains a duplicate key.
    public static Map<String, String> parseQuery(String queryUrl) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Null or empty input gives an empty, non-null map.
        if(TextUtils.isEmpty(queryUrl)) {
            return params;
        }

        String query = null;
        if(queryUrl.contains(StringDecoder2.decode(new byte[0], 151))) {
            // Limit 2 splits only at the first separator, so later occurrences stay inside the
            // query part.
            String[] parts = queryUrl.split(StringDecoder.decode(new byte[0], 26), 2);
            if(parts != null && 2 == parts.length) {
                query = parts[1];
            }
        }

        // Input without the separator, or with nothing after it, also yields an empty map.
        if(TextUtils.isEmpty(query)) {
            return params;
        }

        Scanner scanner = null;
        try {
            scanner = new Scanner(query);
            scanner.useDelimiter(StringDecoder2.decode(new byte[0], 167));
            while(scanner.hasNext()) {
                // Each token is split at its first key-value separator into at most two parts; a
                // token without one becomes a key mapped to an empty string.
                String[] pair = scanner.next().split(StringDecoder.decode(new byte[0], 46), 2);
                if(pair.length > 2) {
                    throw new SecBoxCipherException(StringDecoder2.decode(new byte[0], 181), -1000);
                }

                String key = pair[0];
                String value = pair.length == 1 ? "" : pair[1];
                // A repeated key throws, and the catch below turns that into a logged null, so
                // callers must handle null as well as empty maps.
                if(params.containsKey(key)) {
                    throw new SecBoxCipherException(StringDecoder.decode(new byte[0], 114), -1000);
                }

                params.put(key, value);
            }
        }
        catch(Exception e) {
            LogUtil.logError(StringDecoder2.decode(new byte[0], 23), StringDecoder2.decode(new byte[0], 115) + e.getMessage());
            return null;
        }
        finally {
            // The scanner is closed on both the success path and the null-return path.
            if(scanner != null) {
                scanner.close();
            }
        }

        return params;
    }
}
