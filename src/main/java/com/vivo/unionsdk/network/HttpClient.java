package com.vivo.unionsdk.network;

import java.util.HashMap;
import java.util.Map;

// Posts the parameters to the url on a background task; the answer goes through the parser to the callback
public class HttpClient {

    public static void post(String url, Map params, ResponseCallback callback, JsonParser parser) {
        new HttpTask(params == null ? null : new HashMap<String, String>(params), url, callback, parser).execute();
    }

    public static void request(String url, Map params, ResponseCallback callback, JsonParser parser) {
        post(url, params, callback, parser);
    }

    public static void send(String url, Map params, ResponseCallback callback, JsonParser parser) {
        post(url, params, callback, parser);
    }
}
