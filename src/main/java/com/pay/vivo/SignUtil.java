package com.pay.vivo;

import android.text.TextUtils;

import app.android.helpers.DigestUtil;

import java.util.Map;
import java.util.TreeMap;

// Signature of the pay parameters: MD5 of the non-empty parameters sorted by key, then the key's MD5
public class SignUtil {

    public static String sign(Map<String, String> params, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append(DigestUtil.digest(appKey == null ? "" : appKey));
        return DigestUtil.digest(text.toString());
    }
}
