/*
 * Returns a token kept in preferences or creates a new one, choosing by how many seconds old the
 * stored timestamp is. With no token, or a token older than the expire interval, TokenRequester
 * creates, stores and returns a fresh token and queues a background lookup. A token older than
 * only the refresh interval gets its timestamp rewritten and is returned. A younger token is
 * returned unchanged.
 */
package com.vivo.ad.token;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 用户在获取token时，先查看本地是否存在未过期的token，如过不存在或已过期，重新生成[生成时异步向服务器端查询]：
 * 1、getToken，先查看有没有存储的token，如过有，则判断阈值，如在刷新阈值内，只返回token信息
 * 2、如果超过刷新阈值但未过期，更新本地时间，返回当前token
 * 3、生成token，首先生成并返回，同时异步发起查询，成功后，更新本地信息
 */
public class TokenProvider {

    /**
     * Synchronized on the class, so the read-compare-write steps of concurrent callers do not
     * interleave. A null prefs argument falls back to the store's default preferences.
     */
    public static synchronized String getToken(Context context, SharedPreferences sharedPreferences) {

        TokenStore store = TokenStore.create(context, sharedPreferences);

        long nowtime = System.currentTimeMillis();
        String localToken = store.getStoredToken(); /// 本地存储的token值
        long localUpdateTime = store.getTokenTime(); //本地存储的token时间

        // Age is in whole seconds, and Math.abs counts a timestamp in the future as aged too.
        // Example: stored 1,000,000 ms and now 15,401,000 ms give 14,401 s. That is past the
        // default refresh interval of 14,400 s but not the default expire interval of 28,800 s, so
        // the second branch runs.
        long incrementTime = Math.abs(nowtime - localUpdateTime) / 1000L;

        String msg;

        if (TextUtils.isEmpty(localToken)
                || (incrementTime > store.getExpireInterval())) { /// 需要重新生成
            String token = TokenRequester.generateToken(context, store, nowtime);
            // The message is concatenated only when debug is on, so no string work is done
            // otherwise.
            if (TokenLog.debug) {
                msg = StringDecoder.decode(new byte[]{}, 86) + token + StringDecoder.decode(new byte[]{}, 43) + localUpdateTime + StringDecoder.decode(new byte[]{}, 116) + store.getExpireInterval();
                TokenLog.logInfo(StringDecoder.decode(new byte[]{}, 104), msg);
            }
            return token;
        } else if (incrementTime > store.getRefreshInterval()) { ///需要更新时间，但是返回token
            // Only the timestamp is rewritten here; the token and the server values stay as they
            // are.
            store.saveTokenTime(nowtime);
            if (TokenLog.debug) {
                msg = StringDecoder2.decode(new byte[]{}, 37) + localToken + StringDecoder2.decode(new byte[]{}, 28) + localUpdateTime + StringDecoder2.decode(new byte[]{}, 218) + store.getRefreshInterval();
                TokenLog.logInfo(StringDecoder.decode(new byte[]{}, 171), msg);
            }
            return localToken;
        } else { //不需要更新，返回token
            if (TokenLog.debug) {
                msg = StringDecoder.decode(new byte[]{}, 66) + localToken + StringDecoder2.decode(new byte[]{}, 82) + localUpdateTime + StringDecoder.decode(new byte[]{}, 166) + store.getRefreshInterval();
                TokenLog.logInfo(StringDecoder2.decode(new byte[]{}, 241), msg);
            }
            return localToken;
        }
    }
}
