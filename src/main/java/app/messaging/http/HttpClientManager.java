/*
 * Sends HTTP requests through one OkHttp client owned by a lazily created process-wide instance.
 * The synchronous methods (executeSync, getSyncWithParams and their wrappers) block the caller and
 * return an HttpResponse that is filled from the reply, or left partly at its defaults when an
 * exception occurs. The asynchronous methods (getAsync, enqueueAsync and its wrappers) tag each
 * call, enqueue it and report through ApiClient.ResponseCallback on OkHttp's worker threads.
 * cancelRequests matches the same tag to stop them, and buildUrlWithParams supplies the query
 * string for both GET paths.
 */
package app.messaging.http;

import app.android.helpers.AppLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.text.TextUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class HttpClientManager {
    /**
     * Guards the first creation of mInstance in getInstance.
     */
    public static ReentrantLock instanceLock = new ReentrantLock();
    public static String logTag = "HttpClientManager";
    public static HttpClientManager mInstance = null;
    /**
     * Status written into the HttpResponse passed to callbacks when a call fails with an
     * IOException; no HTTP status uses -1, so callers can tell the two apart.
     */
    public static int unsetValue = -1;
    /**
     * Built once in the constructor and shared by every request; its dispatcher also holds the
     * queued and running calls that cancelRequests searches.
     */
    public OkHttpClient client;
    /**
     * The timeouts are read from this once, at construction, and the built client keeps its own
     * copies, so later changes here do not reach client.
     */
    public RequestParams clientParam;

    public static String getLogTag() {
        return logTag;
    }

    public HttpClientManager() {
        try {
            this.clientParam = new RequestParams();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Each timeout is in seconds; with the RequestParams defaults, connect, read and write
            // each get 60 s.
            builder.connectTimeout(this.clientParam.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(this.clientParam.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(this.clientParam.writeTimeout, TimeUnit.SECONDS);
            // NO_PROXY makes the client connect directly even when the device has a proxy
            // configured.
            builder.proxy(Proxy.NO_PROXY);
            this.client = builder.build();
        } catch (Exception ignored) {
        }
    }

    /**
     * Repeating the null check inside the lock means two threads that both saw null still create
     * only one manager.
     */
    public static HttpClientManager getInstance() {
        if (mInstance == null) {
            instanceLock.lock();
            if (mInstance == null) {
                mInstance = new HttpClientManager();
            }
            instanceLock.unlock();
        }
        return mInstance;
    }

    /**
     * Builds a POST for url and runs it on the calling thread. The log call reads requestBody
     * first, so a null body throws before any request is built. If the call or the body read
     * throws, the error is logged and the partly filled response is returned. For example, a
     * failed body read keeps the code and message but leaves body empty, while a connection
     * failure leaves the default status 500.
     */
    public final HttpResponse executeSync(String url, RequestBody requestBody) {
        AppLog.logDebugMessage(logTag,
                app.strings.I1III_2.iI11I1I1(new byte[]{}, 117) + url
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 228) + requestBody.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(requestBody);
        Request request = builder.build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            Response response = this.client.newCall(request).execute();
            httpResponse.setStatusCode(response.code());
            httpResponse.setMessage(response.message());
            httpResponse.setBody(response.body().string());
        } catch (Exception e) {
            AppLog.logDebugTrace(logTag, e.getMessage());
        }
        return httpResponse;
    }

    // Appends the map entries to the URL as query parameters.
    public final String buildUrlWithParams(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        StringBuilder stringBuilder = new StringBuilder(url);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // This branch runs at most once, because it clears first, and only when url lacks the
            // encoded marker string.
            if (first && !url.contains(app.strings.I1III_2.iI11I1I1(new byte[]{}, 157))) {
                stringBuilder.append(app.strings.I1III_2.iI11I1I1(new byte[]{}, 161));
                stringBuilder.append(entry.getKey());
                stringBuilder.append(app.strings.I1III_2.iI11I1I1(new byte[]{}, 82));
                stringBuilder.append(entry.getValue());
                first = false;
            }
            stringBuilder.append(app.strings.I1III_2.iI11I1I1(new byte[]{}, 214));
            stringBuilder.append(entry.getKey());
            stringBuilder.append(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 204));
            stringBuilder.append(entry.getValue());
        }
        return stringBuilder.toString();
    }

    /**
     * Same as getSyncWithParams with no parameters, so url is used as given.
     */
    public HttpResponse getSync(String url) {
        return getSyncWithParams(url, null);
    }

    /**
     * Sends a GET for url plus any query parameters on the calling thread. Errors are printed
     * rather than sent through AppLog, and the response keeps whatever fields were set before the
     * failure, status 500 if none were.
     */
    public HttpResponse getSyncWithParams(String url, Map<String, String> params) {
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrlWithParams(url, params));
        builder.get();
        Request request = builder.build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            Response response = this.client.newCall(request).execute();
            httpResponse.setStatusCode(response.code());
            httpResponse.setMessage(response.message());
            httpResponse.setBody(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    /**
     * Sends body as text through executeSync, labelled with the media type named by the encoded
     * string.
     */
    public HttpResponse postSync(String url, String body) {
        return executeSync(url, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 155)), body));
    }

    /**
     * Same path as postSync but takes raw bytes.
     */
    public HttpResponse postBytesSync(String url, byte[] body) {
        return executeSync(url, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 10)), body));
    }

    /**
     * A null map is replaced by an empty one, giving an empty form.
     */
    public HttpResponse postFormSync(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // TextUtils.isEmpty treats null and "" alike, so an entry such as key "a" with value
            // "" or null is left out of the form.
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                builder.add(key, value);
            }
        }
        return executeSync(url, builder.build());
    }

    /**
     * Hands body to executeSync under its own media type.
     */
    public HttpResponse putSync(String url, String body) {
        return executeSync(url, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 17)), body));
    }

    /**
     * Asynchronous counterpart of postSync: the call carries tag so cancelRequests can stop it,
     * and the result arrives through responseCallback.
     */
    public void postAsync(String url, String body, ApiClient.ResponseCallback responseCallback, String tag) {
        enqueueAsync(url, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 36)), body), responseCallback, tag);
    }

    public void putAsync(String url, String body, ApiClient.ResponseCallback responseCallback, String tag) {
        enqueueAsync(url, RequestBody.create(MediaType.parse(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 128)), body), responseCallback, tag);
    }

    /**
     * Enqueues a tagged GET. If building the request throws, for example on a malformed url, the
     * stack trace is printed and responseCallback is never called.
     */
    public void getAsync(String url, Map<String, String> params, ApiClient.ResponseCallback responseCallback, String tag) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(buildUrlWithParams(url, params));
            builder.tag(tag);
            builder.get();
            Request request = builder.build();
            // One response object per call, filled by whichever callback OkHttp invokes.
            final HttpResponse httpResponse = new HttpResponse();
            this.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call httpCall, IOException iOException) {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 43) + iOException.toString());
                    // The callback gets status -1, the exception message and an empty body; a call
                    // stopped by cancelRequests also ends up here.
                    if (responseCallback != null) {
                        httpResponse.setStatusCode(HttpClientManager.unsetValue);
                        httpResponse.setMessage(iOException.getMessage());
                        responseCallback.onResponse(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call httpCall, Response response) throws IOException {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 169)
                            + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setStatusCode(response.code());
                        httpResponse.setMessage(response.message());
                        // If reading the body throws, onResponse exits with the IOException before
                        // responseCallback is reached.
                        httpResponse.setBody(response.body().string());
                        responseCallback.onResponse(httpResponse);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cancels queued and running calls whose tag equals the given one.
    public void cancelRequests(String tag) {
        // A null or empty tag cancels nothing.
        if (!TextUtils.isEmpty(tag)) {
            // Queued calls are searched before running ones. The synchronous methods set no tag,
            // so their calls never match a string tag.
            for (Call httpCall : this.client.dispatcher().queuedCalls()) {
                if (tag.equals(httpCall.request().tag())) {
                    httpCall.cancel();
                    AppLog.logDebugMessage(logTag,
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 106) + tag);
                }
            }
            for (Call httpCall2 : this.client.dispatcher().runningCalls()) {
                if (tag.equals(httpCall2.request().tag())) {
                    httpCall2.cancel();
                    AppLog.logDebugMessage(logTag,
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 38) + tag);
                }
            }
        }
    }

    /**
     * Posts requestBody to url under tag and reports through responseCallback. The body is logged
     * before the try, so a null body throws to the caller, while a later error in building or
     * enqueuing is dropped with no log and no callback.
     */
    public final void enqueueAsync(String url, RequestBody requestBody, final ApiClient.ResponseCallback responseCallback, String tag) {
        AppLog.logDebugMessage(logTag,
                app.strings.I1III_2.iI11I1I1(new byte[]{}, 238) + url
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 73) + requestBody.toString());
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.post(requestBody);
            builder.tag(tag);
            Request request = builder.build();
            final HttpResponse httpResponse = new HttpResponse();
            this.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call httpCall, IOException iOException) {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 253) + iOException.toString());
                    if (responseCallback != null) {
                        // Same failure shape as getAsync: status -1, the exception message and an
                        // empty body.
                        httpResponse.setStatusCode(HttpClientManager.unsetValue);
                        httpResponse.setMessage(iOException.getMessage());
                        responseCallback.onResponse(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call httpCall, Response response) throws IOException {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 195)
                            + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setStatusCode(response.code());
                        httpResponse.setMessage(response.message());
                        // As in getAsync, a failed body read ends onResponse before
                        // responseCallback runs.
                        httpResponse.setBody(response.body().string());
                        responseCallback.onResponse(httpResponse);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
