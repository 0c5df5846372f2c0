/*
 * Sends blocking HTTP GET and POST requests through one OkHttp client and wraps each outcome in an
 * HttpResponse carrying status code, message and body text. A RequestParams object set at
 * construction supplies the client's timeouts and the header map that buildHeaders adds to every
 * request. Each body-sending helper builds a RequestBody and funnels into doRequest, while GET
 * calls go through getWithParams. The Async variants run the blocking call on TaskExecutor and
 * hand the result to the callback on the main thread.
 */
package app.messaging.http;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.android.helpers.MainThreadUtils;
import sdk.core.util.task.TaskExecutor;

import android.text.TextUtils;
import android.util.Log;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ApiClient {
    /**
     * Built once by initClient, so changing timeout fields in config later has no effect on this
     * client.
     */
    public OkHttpClient client;
    /**
     * Its timeouts are read only in initClient, but its header map is read again by buildHeaders
     * on every request.
     */
    public RequestParams config;

    /**
     * Receives the result of an Async call, always invoked on the main thread.
     */
    public interface ResponseCallback {
        void onResponse(HttpResponse response);
    }

    public static ApiClient instance;

    /**
     * Lazily creates one shared client with default RequestParams; synchronized so concurrent
     * first calls construct only one. Instances made with the public constructors are separate
     * from it.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiClient() {
        this.config = new RequestParams();
        // initClient must run after config is assigned because it reads the timeouts from it.
        initClient();
    }

    public ApiClient(RequestParams config) {
        this.config = config;
        initClient();
    }

    public final void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Values are taken as seconds, so a connectTimeout of 10 allows ten seconds to connect.
        builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
        // NO_PROXY makes every connection go direct, ignoring any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);
        this.client = builder.build();
    }

    /**
     * Runs synchronously on the calling thread; on the Android main thread the network call
     * throws, which lands in the catch and returns an unfilled response.
     */
    public final HttpResponse doRequest(String url, RequestBody body) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(new byte[]{}, 241));
        logBuilder.append(url);
        logBuilder.append(StringDecoder.decode(new byte[]{}, 183));
        logBuilder.append(body.toString());
        Log.i(StringDecoder.decode(new byte[]{}, 240), logBuilder.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(buildHeaders());
        builder.post(body);
        Request request = builder.build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            // Non-2xx statuses do not throw, so they are recorded like successes; string() reads
            // the whole body into memory and closes it. If only that read fails, the status code
            // and message set just before it remain.
            Response response = client.newCall(request).execute();
            httpResponse.setStatusCode(response.code());
            httpResponse.setMessage(response.message());
            httpResponse.setBody(response.body().string());
        } catch (Exception e) {
            // On failure the response keeps whatever was set before it
        }
        return httpResponse;
    }

    /**
     * Headers.Builder.add keeps duplicates, so a config entry with the same name as the fixed
     * header appended last produces two values rather than replacing it.
     */
    public Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (String key : config.getParams().keySet()) {
            builder.add(key, config.getParams().get(key));
        }
        builder.add(StringDecoder.decode(new byte[]{}, 245),
                      StringDecoder.decode(new byte[]{}, 100));
        return builder.build();
    }

    /**
     * Same blocking flow as doRequest but as a GET, with the query built by appendParams; a null
     * map leaves url unchanged, and failures print the stack trace and return the unfilled
     * response.
     */
    public HttpResponse getWithParams(String url, Map<String, String> params) {
        Request.Builder builder = new Request.Builder();
        String fullUrl = appendParams(url, params);
        builder.url(fullUrl);
        builder.headers(buildHeaders());
        builder.get();
        Request request = builder.build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            httpResponse.setStatusCode(response.code());
            httpResponse.setMessage(response.message());
            httpResponse.setBody(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    // While the url lacks the prefix, the first entry is written once after it
    // and every entry is also written in the regular form.
    public static String appendParams(String url, Map<String, String> params) {
        // An empty map also returns url unchanged, since the loop never runs.
        if (params == null) return url;
        StringBuilder builder = new StringBuilder(url);
        boolean firstParam = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (firstParam) {
                String prefix = StringDecoder2.decode(new byte[]{}, 50);
                // With one entry a=1 and url already containing the prefix, firstParam stays true,
                // so this check repeats each pass and only the regular form of a=1 is appended.
                // Keys and values are appended raw, without URL encoding.
                if (!url.contains(prefix)) {
                    firstParam = false;
                    builder.append(prefix)
                           .append(entry.getKey())
                           .append(StringDecoder2.decode(new byte[]{}, 32))
                           .append(entry.getValue());
                }
            }
            builder.append(StringDecoder2.decode(new byte[]{}, 190))
                   .append(entry.getKey())
                   .append(StringDecoder2.decode(new byte[]{}, 174))
                   .append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * A plain GET with no query parameters.
     */
    public HttpResponse get(String url) {
        return getWithParams(url, null);
    }

    public void getAsync(String url, Map<String, String> params, ResponseCallback callback) {
        // The query string is built here on the calling thread; only the request runs on the
        // executor.
        getAsync(appendParams(url, params), callback);
    }

    public void getAsync(String url, ResponseCallback callback) {
        // get blocks on a TaskExecutor thread, then the result is posted to the main thread so the
        // callback may touch UI; a null callback still makes the request.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                HttpResponse result = get(url);
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    public HttpResponse postForm(String url, Map<String, String> formParams) {
        // A null map becomes an empty form body rather than failing.
        if (formParams == null) formParams = new HashMap<>();
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> field : formParams.entrySet()) {
            String key = field.getKey();
            String value = field.getValue();
            // Pairs whose key or value is null or empty are dropped, so {a=1, b=""} sends only
            // a=1.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.add(key, value);
            }
        }
        // FormBody percent-encodes the pairs and supplies the form-urlencoded content type.
        return doRequest(url, builder.build());
    }

    public void postFormAsync(String url, Map<String, String> formParams,
                              ResponseCallback callback) {
        // Same worker-then-main-thread hand-off as getAsync, with postForm doing the work.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                HttpResponse result = postForm(url, formParams);
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    public HttpResponse postJson(String url, String jsonContent) {
        // jsonContent is sent as given, with no check that it is valid JSON.
        RequestBody body = RequestBody.create(
            MediaType.parse(StringDecoder.decode(new byte[]{}, 160)), jsonContent);
        return doRequest(url, body);
    }

    // Posts an already encoded body and answers the HTTP status code.
    public String postJson(String url, byte[] body) {
        RequestBody requestBody = RequestBody.create(
            MediaType.parse(StringDecoder.decode(new byte[]{}, 160)), body);
        // When the call throws, this is the status code the HttpResponse held before any was set,
        // turned into a string.
        return String.valueOf(doRequest(url, requestBody).getStatusCode());
    }

    public HttpResponse postJsonMap(String url, Map<String, String> params) {
        // Each map value becomes a JSON string, so {n=5} is sent as {"n":"5"}.
        JSONObject json = new JSONObject(params);
        return postJson(url, json.toString());
    }

    public void postJsonAsync(String url, String jsonContent, ResponseCallback callback) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                HttpResponse result = postJson(url, jsonContent);
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    public void postJsonMapAsync(String url, Map<String, String> params,
                                ResponseCallback callback) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                HttpResponse result = postJsonMap(url, params);
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    public HttpResponse postBytes(String url, String data) {
        RequestBody body = RequestBody.create(
            MediaType.parse(StringDecoder.decode(new byte[]{}, 40)), data.getBytes());
        return doRequest(url, body);
    }

    public HttpResponse putJson(String url, String jsonContent) {
        // Goes through doRequest, so the request is sent with the POST method.
        RequestBody body = RequestBody.create(
            MediaType.parse(StringDecoder2.decode(new byte[]{}, 132)), jsonContent);
        return doRequest(url, body);
    }

    public void putJsonAsync(String url, String jsonContent, ResponseCallback callback) {
        // Same worker-then-main-thread hand-off as getAsync, with putJson doing the work.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                HttpResponse result = putJson(url, jsonContent);
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the live config, so edits to its header map apply to later requests while timeout
     * edits do not reach the existing client.
     */
    public RequestParams getConfig() {
        return config;
    }
}
