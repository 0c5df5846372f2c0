/*
 * Holds the status, reason message and body of one HTTP reply, as HttpClientManager fills them.
 * With these defaults, a request that failed before any setter ran reads as status 500 with an
 * empty message and body. contentLength has no setter and stays 0 unless the public field is
 * assigned directly.
 */
package app.messaging.http;

public class HttpResponse {
    public String message = "";
    public long contentLength = 0;
    public String body = "";
    public int statusCode = 500;

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    @Override
    public String toString() {
        return app.strings.I1III_2.iI11I1I1(new byte[]{}, 116) + this.body + "'"
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 47)
                + this.statusCode + app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 133) + this.contentLength
                + app.strings.I1III_2.iI11I1I1(new byte[]{}, 49) + this.message + "'}";
    }
}
