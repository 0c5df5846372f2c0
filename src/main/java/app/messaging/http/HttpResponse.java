package app.messaging.http;

public class HttpResponse {
    public String body = "";
    public long contentLength = 0;
    public String url = "";
    public int timeoutMillis = 500;

    public int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public void setTimeoutMillis(int i) {
        this.timeoutMillis = i;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    @Override
    public String toString() {
        return app.strings.I1III_2.iI11I1I1(new byte[]{}, 116) + this.url + "'"
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 47)
                + this.timeoutMillis + app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 133) + this.contentLength
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 49) + this.body + "'}";
    }
}
