/*
 * Computes a signature string over the values of a parameter map. sign URL-decodes each value.
 * joinParams sorts the values. signValues joins them, each after a fixed prefix, removes four-byte
 * UTF-8 sequences, and URL-encodes a prefixed long from Wave.waveStringNet. Map keys never enter
 * the signature, and because the values are sorted, HashMap iteration order does not change the
 * result. Each failure path logs or prints and returns an empty string instead of throwing.
 */
package com.vivo.unionsdk.cookie;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成cookie过程中所用的签名校验
 */
public class CookieSigner {
    /**
     * 排序后拼接参数并生成签名
     */
    private static String joinParams(Context context, ArrayList<String> params) {
        // The empty default means a null or empty list returns "" without calling signValues.
        String signParams = "";
        // 如果参数有值
        if (params != null && params.size() > 0) {
            // Natural String ordering makes the signature independent of the order in which
            // toParamList collected the values. For example, ["b", "a"] becomes ["a", "b"]. The
            // caller's list is reordered in place.
            Collections.sort(params);
            // Copying into an array makes each value a separate varargs element, instead of the
            // whole list becoming a single Object.
            String[] paramArray = new String[params.size()];
            for (int i = 0; i < params.size(); ++i) {
                paramArray[i] = params.get(i);
            }

            signParams = signValues(context, paramArray);
        }
        return signParams;
    }

    /**
     * 用于生成签名
     * 
     * @param params 参数Map
     */
    public static String sign(Context context, HashMap<String, String> params) {
        // A fresh Throwable is logged so the caller's stack trace shows up, and a null map signs
        // as "".
        if (params == null) {
            Throwable e = new Throwable();
            LogUtils.error(StringDecoder.decode(new byte[]{}, 140),
                    StringDecoder.decode(new byte[]{}, 71), e);
            return "";
        }
        // isDecode is true, so values are URL-decoded before signing. For example, "a%20b" and
        // "a+b" both become "a b" and sign the same.
        return joinParams(context, toParamList(params, true));
    }

    /**
     * 拼接全部值后计算签名
     */
    private static String signValues(Context context, Object... values) {
        // A null context or null array gives "" before any hashing.
        if (context == null || values == null) {
            LogUtils.warn(StringDecoder2.decode(new byte[]{}, 146),
                    StringDecoder2.decode(new byte[]{}, 125));
            return "";
        }
        try {
            StringBuffer signValues = new StringBuffer();
            if (values != null) {
                for (Object value : values) {
                    // A null element contributes only the prefix, so null and "" produce the same
                    // signature input.
                    if (value == null) {
                        value = "";
                    }
                    // The prefix goes before every value, including the first. For values a and b
                    // the input is P+"a"+P+"b".
                    signValues.append(StringDecoder2.decode(new byte[]{}, 22));
                    signValues.append(value.toString());
                }
            }
            // If stripFourByteChars fails it returns "", and hashing then proceeds on that empty
            // string.
            String signStr = stripFourByteChars(signValues.toString());
            long sign = Wave.waveStringNet(signStr);
            // The long is appended to a fixed prefix and URL-encoded. An unsupported charset name
            // throws, and the catch below turns that into "".
            String signature = URLEncoder.encode(StringDecoder2.decode(new byte[]{}, 203) + sign,
                    StringDecoder.decode(new byte[]{}, 117));
            return signature;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 过滤全部的4字节字符
     */
    private static String stripFourByteChars(String source) {
        try {
            List<Byte> newByteList = new ArrayList<>();
            byte[] srcBytes = source.getBytes(StringDecoder2.decode(new byte[]{}, 158));
            for (int i = 0, count = srcBytes.length; i < count; i++) {
                byte b = srcBytes[i];
                // 判断是否是四字节UTF-8字符的首字节
                boolean isFourByte = ((b & 0xf8) == 0xf0);
                if (isFourByte && (count - i) >= 4) {
                    // The lead byte plus three continuation bytes are dropped. With count 10, a
                    // lead byte at i 6 has 4 bytes available, so bytes 6 to 9 are skipped. A lead
                    // byte at i 7 has only 3, so it is kept as an ordinary byte.
                    i += 3;
                } else {
                    newByteList.add(b);
                }
            }
            byte[] newBytes = new byte[newByteList.size()];
            for (int i = 0; i < newBytes.length; ++i) {
                newBytes[i] = newByteList.get(i);
            }
            return new String(newBytes, StringDecoder.decode(new byte[]{}, 4));
        } catch (Exception e) {
            String detailMsg = e.getMessage();
            Throwable e1 = new Throwable();
            LogUtils.error(StringDecoder2.decode(new byte[]{}, 123), detailMsg, e1);
        }
        return "";
    }

    /**
     * 将Map内的values转换到ArrayList
     */
    private static ArrayList<String> toParamList(HashMap<String, String> params, boolean isDecode) {
        // A new list is returned even for a null or empty map, so joinParams receives an empty
        // list, never null.
        ArrayList<String> array = new ArrayList<String>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Only the value is kept; the entry's key is ignored.
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                // 解码后再参与签名
                if (isDecode) {
                    try {
                        // On UnsupportedEncodingException the value stays undecoded. A malformed
                        // percent escape makes URLDecoder throw IllegalArgumentException, which is
                        // not caught here and propagates out of sign.
                        value = URLDecoder.decode(value, StringDecoder2.decode(new byte[]{}, 165));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                array.add(value);
            }
        }
        return array;
    }
}
