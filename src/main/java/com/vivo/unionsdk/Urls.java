package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.GlobalContext;

import java.net.URLEncoder;
import java.util.Map;

// Server addresses of the union SDK. The host comes from the setting "unionsdk.server"
// (a system property), which runs and tests point at this machine.
public class Urls {
    public static final String SERVER = System.getProperty("unionsdk.server", "http://127.0.0.1:8080");
    public static final String BASE_URL = SERVER + "/";
    public static final String REPORT = SERVER + "/report";
    public static final String reportUrl = SERVER + "/config";
    public static final String PAY_INFO_UPLOAD = SERVER + "/order/payinfo";
    public static final String MISSED_ORDER_REPORT = SERVER + "/order/missed";
    public static final String ORDER_COOKIE_INFO = BASE_URL;

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // "k=v&k=v" of the map, values encoded
    public static String buildParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(encode(e.getValue()));
            }
        }
        return sb.toString();
    }

    // The app's string resource of that name, or the name itself
    public static String getString(String name) {
        Context context = GlobalContext.getContext();
        if (context != null) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return name;
    }

    public static CharSequence getText(String name) {
        return getString(name);
    }
}
