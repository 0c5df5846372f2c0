/*
 * Holds connection timeouts and a string parameter map. The timeouts are in seconds, since
 * HttpClientManager applies them with TimeUnit.SECONDS, and default to 60 each; their setters
 * return this for chaining. The map keeps insertion order, and addParam replaces the value of a
 * repeated key. setParams ignores null and otherwise keeps the caller's map itself, so later
 * changes to that map show through.
 */
package app.messaging.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public int connectTimeout = 60;
    public int readTimeout = 60;
    public Map<String, String> params = new LinkedHashMap<>();
    public int writeTimeout = 60;

    public Map<String, String> getParams() {
        return this.params;
    }

    public void setParams(Map<String, String> map) {
        if (map != null) {
            this.params = map;
        }
    }

    public void addParam(String str, String str2) {
        this.params.put(str, str2);
    }

    public String getParam(String str) {
        return this.params.get(str);
    }

    public RequestParams setConnectTimeout(int i) {
        this.connectTimeout = i;
        return this;
    }

    public RequestParams setReadTimeout(int i) {
        this.readTimeout = i;
        return this;
    }

    public RequestParams setWriteTimeout(int i) {
        this.writeTimeout = i;
        return this;
    }

    @Override
    public String toString() {
        return app.strings.I1III_2.iI11I1I1(new byte[]{}, 60) + this.connectTimeout
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 42) + this.params
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 197) + this.readTimeout
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 2) + this.writeTimeout + "}";
    }
}
