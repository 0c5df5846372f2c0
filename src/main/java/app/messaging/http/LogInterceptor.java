/*
 * Logs each request's URL, the request itself and the full response body through AppLog, then
 * returns an equivalent response rebuilt around the buffered body so later readers can still
 * consume it.
 */
package app.messaging.http;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import app.android.helpers.AppLog;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class LogInterceptor implements Interceptor {
    public static String TAG = "LogInterceptor";
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        
        String requestLog = StringDecoder.decode(new byte[]{}, 176) + request.url();
        AppLog.logDebugTrace(TAG, requestLog);

        long t1 = System.currentTimeMillis();
        // The request is passed down the chain unchanged.
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();

        // The content type is captured before the body is read so the rebuilt body keeps it.
        MediaType mediaType = response.body().contentType();
        // string() buffers the entire body in memory and closes the original stream.
        String responseBody = response.body().string();

        String responseLog = StringDecoder.decode(new byte[]{}, 164);
        AppLog.logDebugTrace(TAG, responseLog);
        AppLog.logDebugTrace(TAG, StringDecoder.decode(new byte[]{}, 62));
        AppLog.logDebugTrace(TAG, StringDecoder2.decode(new byte[]{}, 181) + request.toString());
        AppLog.logDebugTrace(TAG, StringDecoder.decode(new byte[]{}, 218) + responseBody);

        // The body was consumed above, so the response gets a fresh copy of it
        return response.newBuilder()
            .body(ResponseBody.create(mediaType, responseBody))
            .build();
    }
}
