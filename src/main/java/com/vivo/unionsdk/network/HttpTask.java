/*
 * Sends a parameter map to a URL from an AsyncTask and reports the outcome through a
 * ResponseCallback. doInBackground signs the parameters with ParamSigner and writes them as a form
 * or JSON body. It reads a 200 response into one string and hands it to the JsonParser. Failures
 * reach onFailure as RequestError codes 0, 1 or 2, and close failures as null. Nothing is sent
 * while ReportConfig is disabled.
 */
package com.vivo.unionsdk.network;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.unionsdk.account.ReportConfig;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.ParamSigner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpTask extends AsyncTask {
    private ResponseCallback callback;
    private JsonParser parser;
    private HashMap<String, String> params;
    private String url;
    /**
     * When true, the body is written as a JSONObject and a decoded request property is set; the
     * constructor starts it false.
     */
    private boolean jsonBody;

    public HttpTask(final HashMap<String, String> params, final String url, final ResponseCallback callback, final JsonParser parser) {
        this.jsonBody = false;
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.parser = parser;
    }

    /**
     * Every pair ends with '&', including the last: a=1 and b="x y" give "a=1&b=x+y&" in HashMap
     * order, which is not fixed. A null value gives "k=&". An unsupported charset returns null.
     */
    private String encodeParams(final Map<String, String> m, final String ss) {
        final StringBuilder sb = new StringBuilder();
        try {
            for (final Map.Entry<String, String> entry : m.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), ss));
                sb.append('=');
                if (entry.getValue() == null) {
                    sb.append("");
                }
                else {
                    sb.append(URLEncoder.encode(entry.getValue(), ss));
                }
                sb.append('&');
            }
            return sb.toString();
        }
        catch (UnsupportedEncodingException ex) {
            return null;
        }
    }

    @Override
    public Object doInBackground(final Object[] array) {
        // Disabled reporting returns before any connection, and the callback is never called.
        if (!ReportConfig.getInstance().isEnabled()) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        boolean failed = false;
        try {
            try {
                connection = (HttpURLConnection)new URL(this.url).openConnection();
                connection.setRequestMethod(StringDecoder.decode(new byte[0], 206));
                // Only a 5000 ms connect timeout is set; reads use the connection's default.
                connection.setConnectTimeout(5000);
                connection.setDoInput(true);
                if (this.jsonBody) {
                    connection.setRequestProperty(StringDecoder2.decode(new byte[0], 46), StringDecoder2.decode(new byte[0], 182));
                }
                if (this.params != null) {
                    // The first two elements of sign are used as a key and a value, and put into
                    // params only when both are non-empty. This changes the caller's map, so the
                    // signature travels in the body. With fewer than two elements nothing is
                    // added.
                    final String[] sign = ParamSigner.sign(this.params);
                    String key = null;
                    String s2 = null;
                    if (sign.length > 1) {
                        key = sign[0];
                        s2 = sign[1];
                    }
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(s2)) {
                        this.params.put(key, s2);
                    }
                    // The body is written only when params is non-null, and the writer is closed
                    // before the response code is read.
                    final PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                    if (this.jsonBody) {
                        printWriter.write(new JSONObject(this.params).toString());
                    }
                    else {
                        printWriter.write(this.encodeParams(this.params, StringDecoder.decode(new byte[0], 1)));
                    }
                    printWriter.flush();
                    printWriter.close();
                }
                // A non-200 status reports code 2, and so does a 200 response when parser is null.
                if (connection.getResponseCode() == 200 && this.parser != null) {
                    inputStream = connection.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder2.decode(new byte[0], 172)));
                    final StringBuffer sb = new StringBuffer();
                    while (true) {
                        // readLine strips line endings, so a decoded separator is appended after
                        // every line before the whole text is parsed as one JSON object.
                        final String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                        sb.append(StringDecoder2.decode(new byte[0], 108));
                    }
                    // A JSON or parse failure reports code 1. onSuccess runs inside this try, so
                    // an Exception it throws also triggers onFailure with code 1.
                    try {
                        final Response parse = this.parser.parse(new JSONObject(sb.toString()));
                        if (this.callback != null) {
                            this.callback.onSuccess(parse);
                        }
                    }
                    catch (Exception ex) {
                        if (this.callback != null) {
                            this.callback.onFailure(new RequestError(1));
                        }
                        LogUtils.error(StringDecoder.decode(new byte[0], 163), StringDecoder.decode(new byte[0], 191), ex);
                    }
                }
                else if (this.callback != null) {
                    this.callback.onFailure(new RequestError(2));
                }
            }
            catch (Exception ex2) {
                failed = true;
                if (this.callback != null) {
                    this.callback.onFailure(new RequestError(0));
                }
                LogUtils.error(StringDecoder2.decode(new byte[0], 35), StringDecoder2.decode(new byte[0], 178), ex2);
            }
        }
        catch (Throwable e) {
            // Release the stream and connection before the error propagates
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ex3) {
                    LogUtils.error(StringDecoder.decode(new byte[0], 192), StringDecoder.decode(new byte[0], 183), ex3);
                    if (this.callback != null) {
                        this.callback.onFailure(null);
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw e;
        }
        // A close failure calls onFailure(null), even when onSuccess has already run, so one task
        // can reach the callback twice.
        if (inputStream != null) {
            try {
                inputStream.close();
            }
            catch (IOException ex3) {
                if (failed) {
                    LogUtils.error(StringDecoder.decode(new byte[0], 176), StringDecoder.decode(new byte[0], 46), ex3);
                }
                else {
                    LogUtils.error(StringDecoder2.decode(new byte[0], 64), StringDecoder2.decode(new byte[0], 7), ex3);
                }
                if (this.callback != null) {
                    this.callback.onFailure(null);
                }
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Every path that doesn't throw returns null; results travel only through the callback.
        return null;
    }
}
