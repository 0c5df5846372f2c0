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
    public static ReentrantLock instanceLock = new ReentrantLock();
    public static String logTag = "HttpClientManager";
    public static HttpClientManager mInstance = null;
    public static int unsetValue = -1;
    public OkHttpClient client;
    public RequestParams clientParam;

    public static String getLogTag() {
        return logTag;
    }

    public HttpClientManager() {
        try {
            this.clientParam = new RequestParams();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(this.clientParam.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(this.clientParam.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(this.clientParam.writeTimeout, TimeUnit.SECONDS);
            builder.proxy(Proxy.NO_PROXY);
            this.client = builder.build();
        } catch (Exception ignored) {
        }
    }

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

    public final HttpResponse executeSync(String str, RequestBody requestBody) {
        AppLog.logDebugMessage(logTag,
                app.strings.I1III_2.iI11I1I1(new byte[]{}, 117) + str
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 228) + requestBody.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(str);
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
    public final String buildUrlWithParams(String str, Map<String, String> map) {
        if (map == null) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder(str);
        boolean first = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (first && !str.contains(app.strings.I1III_2.iI11I1I1(new byte[]{}, 157))) {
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

    public HttpResponse getSync(String str) {
        return getSyncWithParams(str, null);
    }

    public HttpResponse getSyncWithParams(String str, Map<String, String> map) {
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrlWithParams(str, map));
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

    public HttpResponse postSync(String str, String str2) {
        return executeSync(str, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 155)), str2));
    }

    public HttpResponse postBytesSync(String str, byte[] bArr) {
        return executeSync(str, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 10)), bArr));
    }

    public HttpResponse postFormSync(String str, Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                builder.add(key, value);
            }
        }
        return executeSync(str, builder.build());
    }

    public HttpResponse putSync(String str, String str2) {
        return executeSync(str, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 17)), str2));
    }

    public void postAsync(String str, String str2, ApiClient.ResponseCallback responseCallback, String str3) {
        enqueueAsync(str, RequestBody.create(MediaType.parse(app.strings.I1III_2.iI11I1I1(new byte[]{}, 36)), str2), responseCallback, str3);
    }

    public void putAsync(String str, String str2, ApiClient.ResponseCallback responseCallback, String str3) {
        enqueueAsync(str, RequestBody.create(MediaType.parse(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 128)), str2), responseCallback, str3);
    }

    public void getAsync(String str, Map<String, String> map, ApiClient.ResponseCallback responseCallback, String str2) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(buildUrlWithParams(str, map));
            builder.tag(str2);
            builder.get();
            Request request = builder.build();
            final HttpResponse httpResponse = new HttpResponse();
            this.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call httpCall, IOException iOException) {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((app.strings.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 43) + iOException.toString());
                    if (responseCallback != null) {
                        httpResponse.setStatusCode(HttpClientManager.unsetValue);
                        httpResponse.setMessage(iOException.getMessage());
                        responseCallback.onResponse(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call httpCall, Response response) throws IOException {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((app.strings.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 169)
                            + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setStatusCode(response.code());
                        httpResponse.setMessage(response.message());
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
    public void cancelRequests(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (Call httpCall : this.client.dispatcher().queuedCalls()) {
                if (str.equals(httpCall.request().tag())) {
                    httpCall.cancel();
                    AppLog.logDebugMessage(logTag,
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 106) + str);
                }
            }
            for (Call httpCall2 : this.client.dispatcher().runningCalls()) {
                if (str.equals(httpCall2.request().tag())) {
                    httpCall2.cancel();
                    AppLog.logDebugMessage(logTag,
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 38) + str);
                }
            }
        }
    }

    public final void enqueueAsync(String str, RequestBody requestBody, final ApiClient.ResponseCallback responseCallback, String str2) {
        AppLog.logDebugMessage(logTag,
                ((app.strings.I1III_2) null)
                .iI11I1I1(new byte[]{}, 238) + str
                + ((app.strings.I1III_2) null)
                .iI11I1I1(new byte[]{}, 73) + requestBody.toString());
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(str);
            builder.post(requestBody);
            builder.tag(str2);
            Request request = builder.build();
            final HttpResponse httpResponse = new HttpResponse();
            this.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call httpCall, IOException iOException) {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((app.strings.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 253) + iOException.toString());
                    if (responseCallback != null) {
                        httpResponse.setStatusCode(HttpClientManager.unsetValue);
                        httpResponse.setMessage(iOException.getMessage());
                        responseCallback.onResponse(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call httpCall, Response response) throws IOException {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((app.strings.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 195)
                            + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setStatusCode(response.code());
                        httpResponse.setMessage(response.message());
                        httpResponse.setBody(response.body().string());
                        responseCallback.onResponse(httpResponse);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
