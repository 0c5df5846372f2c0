/*
 * Makes a random numeric token, saves it with the current time, and queues a lookup on a
 * single-worker executor, so the caller gets the token at once. The lookup sends the token to a
 * content provider, parses the JSON reply and passes its server time and request interval to
 * TokenStore. An empty or missing reply, or a reply that is not valid JSON, only produces log
 * lines.
 */
package com.vivo.ad.token;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequester {

    /**
     * Created lazily by generateToken. It has zero core threads and a 3 s keep-alive, so its one
     * worker exits when idle. The unbounded queue runs lookups one at a time, in submission order.
     */
    private static ExecutorService executor;

    public static void fetchInfo(Context context, String token, TokenStore store) {
        query(context, token, store);
    }

    /**
     * Success stays true only if the provider call returns a bundle holding a non-empty result
     * string. Any exception from the call is logged and counts as failure.
     */
    private static void query(Context context, String str, TokenStore store) {
        String result;
        boolean success = true;
        try {
            // 调用ContentProvider查询token对应的信息
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 236));
            Bundle extras = new Bundle();
            extras.putString(StringDecoder2.decode(new byte[]{}, 69), str);
            Bundle b = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 216), null, extras);
            // A null bundle from ContentResolver.call is handled the same way as an empty result.
            if (b == null) {
                result = null;
            } else {
                result = b.getString(StringDecoder.decode(new byte[]{}, 43));
                TokenLog.logInfo(StringDecoder2.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 97) + result);
            }
            if (TextUtils.isEmpty(result)) {
                success = false;
            }
        } catch (Exception e) {
            TokenLog.logError(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 78), e);
            result = null;
            success = false;
        }
        if (success) {
            try {
                try {
                    // The opt getters return defaults instead of throwing when a field is absent:
                    // 0 for code, an empty string for the message and -1 for both times. Missing
                    // times therefore reach saveServerTimes as non-positive values and are skipped
                    // there.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 15));
                    String errorMsg = jsonObject.optString(StringDecoder2.decode(new byte[]{}, 89));
                    long serverTime = jsonObject.optLong(StringDecoder2.decode(new byte[]{}, 200), -1);
                    long reqInterval = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 209), -1);

                    // The values are stored whatever the code field says. Only whether each value
                    // is positive is checked, inside TokenStore.
                    store.saveServerTimes(serverTime, reqInterval);

                    TokenLog.logInfo(StringDecoder2.decode(new byte[]{}, 80),
                            StringDecoder2.decode(new byte[]{}, 116) + code + StringDecoder.decode(new byte[]{}, 139) + errorMsg + StringDecoder.decode(new byte[]{}, 22) + serverTime + StringDecoder2.decode(new byte[]{}, 189) + reqInterval);
                } catch (JSONException e) {
                    TokenLog.logError(StringDecoder.decode(new byte[]{51, 90, 62, 91, 8, 109, 14, 123, 9, 108, 58, 91, 55, 66, 39, 100, 11, 101, 11, 110, 13, 121}, 123), StringDecoder.decode(new byte[]{}, 39), e);
                }
            } catch (Exception e) {
                TokenLog.logError(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 78), e);
            }
        }
        // Only the provider-call failures reach this line. A JSON parse error leaves success true,
        // so it is logged only by its own catch above.
        if (!success) {
            TokenLog.logInfo(StringDecoder2.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 200));
        }
    }

    public static String generateToken(Context context, TokenStore store, long nowTime) {
        // The token is the decimal text of the absolute value of a random int, for example
        // 1234567890.
        String token = Integer.toString(Math.abs(new Random().nextInt()));
        // The token is saved before the task is submitted, so it is already stored when the worker
        // runs and when later getToken calls read preferences.
        store.saveToken(token, nowTime);

        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        // Submission does not wait, and the returned token does not depend on whether the lookup
        // later succeeds.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                TokenRequester.fetchInfo(context, token, store);
            }
        });

        return token;
    }
}
