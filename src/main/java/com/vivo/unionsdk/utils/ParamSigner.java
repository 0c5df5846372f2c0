/*
 * Builds request signatures. Parameters are sorted by key, joined as key=value pairs with '&',
 * hashed with SHA-256 and written as lowercase hex. The map form of sign returns the key and
 * signature, the Context form stores that pair back into the map, and the url form signs a copy
 * and appends everything as a query. parseParams reads a query back into a map.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

// Request signing: a digest over the sorted parameters, sent under SIGN_KEY
public class ParamSigner {
    public static final String SIGN_KEY = "signature";

    public static String computeSign(String content) {
        try {
            // String.valueOf turns null content into "null" before hashing. The digest is 32
            // bytes, so the hex string is 64 characters long.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives each byte exactly two digits; a byte of -1 prints as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields "", so callers get an empty signature rather than an exception.
            return "";
        }
    }

    private static String joinSorted(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys in natural string order, so {b=2, a=1} joins as "a=1&b=2". A null
        // key makes TreeMap throw NullPointerException, and values are not URL-encoded here.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    // {key, signature} for the parameters
    public static String[] sign(Map<String, String> params) {
        // Removes any old signature from the caller's own map first, so the signature never covers
        // itself; the map is changed in place.
        params.remove(SIGN_KEY);
        return new String[]{SIGN_KEY, computeSign(joinSorted(params))};
    }

    // Adds the signature to the parameters
    public static void sign(Context context, Map<String, String> params) {
        // The context is not read; only the map is read and updated.
        String[] sign = sign(params);
        params.put(sign[0], sign[1]);
    }

    // The url with the signed parameters as its query
    public static String sign(String url, Map<String, String> params) {
        // Works on a copy, so the caller's map gains no signature entry.
        Map<String, String> all = new HashMap<>(params);
        sign((Context) null, all);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Query parameters are appended in sorted key order, with the signature placed among them
        // by its key.
        for (Map.Entry<String, String> e : new TreeMap<>(all).entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    public static Map<String, String> parseParams(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated name, getQueryParameter gives only the first value, so later values
            // are dropped.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
