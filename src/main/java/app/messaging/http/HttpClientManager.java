package app.messaging.http;

import app.android.helpers.AppLog;

import IiiIIIi.I11I1;
import IiiIIIi.i11i1IiI;
import IiiIIIi.i1IiI1Ii;
import IiiIIIi.iI1iII1i;
import IiiIIIi.ii1i1I1i;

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
    public I11I1 client;
    public RequestParams clientParam;

    public static String getLogTag() {
        return logTag;
    }

    public HttpClientManager() {
        try {
            this.clientParam = new RequestParams();
            I11I1.I1III_2 builder = new I11I1.I1III_2();
            builder.IIII11(this.clientParam.connectTimeout, TimeUnit.SECONDS);
            builder.iIiIiiiI(this.clientParam.readTimeout, TimeUnit.SECONDS);
            builder.ii1i1iI(this.clientParam.writeTimeout, TimeUnit.SECONDS);
            builder.iIii11iI(Proxy.NO_PROXY);
            this.client = builder.I1III();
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

    public final HttpResponse executeSync(String str, ii1i1I1i requestBody) {
        AppLog.logDebugMessage(logTag,
                app.strings.I1III_2.iI11I1I1(new byte[]{}, 117) + str
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 228) + requestBody.toString());
        i1IiI1Ii.I1III_2 builder = new i1IiI1Ii.I1III_2();
        builder.iIII1I11(str);
        builder.ii1i1iI(requestBody);
        i1IiI1Ii request = builder.iIi1iiiI();
        HttpResponse httpResponse = new HttpResponse();
        try {
            iI1iII1i response = this.client.i1III1i1(request).I11I1iI();
            httpResponse.setTimeoutMillis(response.ii1i1iI());
            httpResponse.setBody(response.i11Iii1i());
            httpResponse.setUrl(response.iIiIiiiI().iiii11Ii());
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
        i1IiI1Ii.I1III_2 builder = new i1IiI1Ii.I1III_2();
        builder.iIII1I11(buildUrlWithParams(str, map));
        builder.IiiIIIi();
        i1IiI1Ii request = builder.iIi1iiiI();
        HttpResponse httpResponse = new HttpResponse();
        try {
            iI1iII1i response = this.client.i1III1i1(request).I11I1iI();
            httpResponse.setTimeoutMillis(response.ii1i1iI());
            httpResponse.setBody(response.i11Iii1i());
            httpResponse.setUrl(response.iIiIiiiI().iiii11Ii());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    public HttpResponse postSync(String str, String str2) {
        return executeSync(str, ii1i1I1i.IIII11(i11i1IiI.IIII11(app.strings.I1III_2.iI11I1I1(new byte[]{}, 155)), str2));
    }

    public HttpResponse postBytesSync(String str, byte[] bArr) {
        return executeSync(str, ii1i1I1i.I11I1iI(i11i1IiI.IIII11(app.strings.I1III_2.iI11I1I1(new byte[]{}, 10)), bArr));
    }

    public HttpResponse postFormSync(String str, Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        IiiIIIi.iIII1I11.I1III_2 builder = new IiiIIIi.iIII1I11.I1III_2();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                builder.iI11I1I1(key, value);
            }
        }
        return executeSync(str, builder.IIII11());
    }

    public HttpResponse putSync(String str, String str2) {
        return executeSync(str, ii1i1I1i.IIII11(i11i1IiI.IIII11(app.strings.I1III_2.iI11I1I1(new byte[]{}, 17)), str2));
    }

    public void postAsync(String str, String str2, HttpCallbacks.ResponseCallback responseCallback, String str3) {
        enqueueAsync(str, ii1i1I1i.IIII11(i11i1IiI.IIII11(app.strings.I1III_2.iI11I1I1(new byte[]{}, 36)), str2), responseCallback, str3);
    }

    public void putAsync(String str, String str2, HttpCallbacks.ResponseCallback responseCallback, String str3) {
        enqueueAsync(str, ii1i1I1i.IIII11(i11i1IiI.IIII11(app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 128)), str2), responseCallback, str3);
    }

    public void getAsync(String str, Map<String, String> map, HttpCallbacks.ResponseCallback responseCallback, String str2) {
        try {
            i1IiI1Ii.I1III_2 builder = new i1IiI1Ii.I1III_2();
            builder.iIII1I11(buildUrlWithParams(str, map));
            builder.iI11iiI(str2);
            builder.IiiIIIi();
            i1IiI1Ii request = builder.iIi1iiiI();
            final HttpResponse httpResponse = new HttpResponse();
            this.client.i1III1i1(request).I1III(new IiiIIIi.iIIIII_2() {
                @Override
                public void I1III(IiiIIIi.i1IIi111_2 httpCall, IOException iOException) {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((I1III.I1III.I1III.iI11I1I1.iI11I1I1.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 43) + iOException.toString());
                    if (responseCallback != null) {
                        httpResponse.setTimeoutMillis(HttpClientManager.unsetValue);
                        httpResponse.setBody(iOException.getMessage());
                        responseCallback.onResponse(httpResponse);
                    }
                }

                @Override
                public void iI11I1I1(IiiIIIi.i1IIi111_2 httpCall, iI1iII1i response) throws IOException {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((I1III.I1III.I1III.iI11I1I1.iI11I1I1.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 169)
                            + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setTimeoutMillis(response.ii1i1iI());
                        httpResponse.setBody(response.i11Iii1i());
                        httpResponse.setUrl(response.iIiIiiiI().iiii11Ii());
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
            for (IiiIIIi.i1IIi111_2 httpCall : this.client.i1IiIII1().IiiIIIi()) {
                if (str.equals(httpCall.iI11I1I1().ii1i1iI())) {
                    httpCall.cancel();
                    AppLog.logDebugMessage(logTag,
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 106) + str);
                }
            }
            for (IiiIIIi.i1IIi111_2 httpCall2 : this.client.i1IiIII1().iIi1iiiI()) {
                if (str.equals(httpCall2.iI11I1I1().ii1i1iI())) {
                    httpCall2.cancel();
                    AppLog.logDebugMessage(logTag,
                            app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 38) + str);
                }
            }
        }
    }

    public final void enqueueAsync(String str, ii1i1I1i requestBody, final HttpCallbacks.ResponseCallback responseCallback, String str2) {
        AppLog.logDebugMessage(logTag,
                ((I1III.I1III.I1III.iI11I1I1.iI11I1I1.I1III_2) null)
                .iI11I1I1(new byte[]{}, 238) + str
                + ((I1III.I1III.I1III.iI11I1I1.iI11I1I1.I1III_2) null)
                .iI11I1I1(new byte[]{}, 73) + requestBody.toString());
        try {
            i1IiI1Ii.I1III_2 builder = new i1IiI1Ii.I1III_2();
            builder.iIII1I11(str);
            builder.ii1i1iI(requestBody);
            builder.iI11iiI(str2);
            i1IiI1Ii request = builder.iIi1iiiI();
            final HttpResponse httpResponse = new HttpResponse();
            this.client.i1III1i1(request).I1III(new IiiIIIi.iIIIII_2() {
                @Override
                public void I1III(IiiIIIi.i1IIi111_2 httpCall, IOException iOException) {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((I1III.I1III.I1III.iI11I1I1.iI11I1I1.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 253) + iOException.toString());
                    if (responseCallback != null) {
                        httpResponse.setTimeoutMillis(HttpClientManager.unsetValue);
                        httpResponse.setBody(iOException.getMessage());
                        responseCallback.onResponse(httpResponse);
                    }
                }

                @Override
                public void iI11I1I1(IiiIIIi.i1IIi111_2 httpCall, iI1iII1i response) throws IOException {
                    AppLog.logDebugMessage(HttpClientManager.getLogTag(),
                            ((I1III.I1III.I1III.iI11I1I1.iI11I1I1.iI11I1I1_2) null)
                            .iI11I1I1(new byte[]{}, 195)
                            + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setTimeoutMillis(response.ii1i1iI());
                        httpResponse.setBody(response.i11Iii1i());
                        httpResponse.setUrl(response.iIiIiiiI().iiii11Ii());
                        responseCallback.onResponse(httpResponse);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
