/*
 * Copies a stored cookie string into the WebView CookieManager, and saves new cookie strings under
 * a plugin entry's display name. getInstance puts the application context in a static field that
 * every instance method reads, so it must run before getSessionId, syncCookies or
 * saveSessionCookie. saveSessionCookie stores the cookies and records that name as the session
 * key. syncCookies uses the display name of a freshly parsed plugin entry and falls back to the
 * recorded session key only when that name is empty.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.cookie.WebCookieHelper;
import com.vivo.unionsdk.utils.CookieStorage;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieHelper {

    /**
     * Static and shared by the single instance; each getInstance call overwrites it with the
     * latest caller's application context.
     */
    private static Context appContext;

    private CookieHelper() {
    }

    public static CookieHelper getInstance(Context context) {
        appContext = context.getApplicationContext();
        return CookieHelperHolder.getInstance();
    }

    /**
     * Splits the input on one decoded separator into pieces, then splits each piece on a second
     * decoded separator. Only a piece that yields exactly two parts is kept, with its name trimmed
     * and its value left as is. A piece holding the second separator twice gives three parts and
     * is dropped. A null or empty input gives an empty map, and a repeated name keeps its last
     * value.
     */
    private static Map parseCookieMap(String str) {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(str)) {
            return hashMap;
        }
        for (String str2 : str.split(StringDecoder.decode(new byte[]{}, 22))) {
            if (!TextUtils.isEmpty(str2)) {
                String[] split = str2.split(StringDecoder2.decode(new byte[]{}, 234));
                if (split.length == 2) {
                    hashMap.put(split[0].trim(), split[1]);
                }
            }
        }
        return hashMap;
    }

    public String getSessionId() {
        return CookieStorage.getSessionKey(appContext);
    }

    public void syncCookies(CookieSyncListener listener) {
        if (listener == null) {
            return;
        }
        // Stays null when no plugin entry parses, which ends the sync below without touching any
        // cookie.
        String key = null;
        PluginEntry pluginEntry = WebCookieHelper.parsePluginEntry(StringDecoder.decode(new byte[]{}, 61));
        if (pluginEntry != null) {
            key = pluginEntry.getDisplayName();
            // Only an entry with an empty display name falls back to the stored session key, and
            // that key is reported to AccountManager.
            if (TextUtils.isEmpty(key)) {
                key = CookieStorage.getSessionKey(appContext);
                LogUtils.debug(StringDecoder.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 39) + key);
                AccountManager.getInstance().reportStatus(key);
            }
        }
        if (TextUtils.isEmpty(key)) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 193));
            listener.onComplete();
            return;
        }
        // A failure while loading or setting cookies is only logged, and the finally block still
        // calls onComplete, so a non-null listener hears back exactly once on every path.
        try {
            String str = CookieStorage.loadCookies(appContext, key);
            if (!TextUtils.isEmpty(str)) {
                CookieManager.getInstance().setAcceptCookie(true);
                Iterator it = parseCookieMap(str).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    CookieManager instance = CookieManager.getInstance();
                    instance.setCookie(StringDecoder.decode(new byte[]{}, 191), (String) entry.getKey() + StringDecoder.decode(new byte[]{}, 43) + (String) entry.getValue());
                }
                // flush exists only from API 21; on older releases the cookies are set but not
                // flushed here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 10) + e.toString());
        } finally {
            listener.onComplete();
        }
    }

    /**
     * Returns true only when both the display name and the cookie string are non-empty and
     * saveCookies succeeds. The session key is updated even when saveCookies returns false, and an
     * exception is logged and gives false.
     */
    public boolean saveSessionCookie(PluginEntry pluginEntry, String str) {
        String str2 = null;
        if (pluginEntry != null) {
            str2 = pluginEntry.getDisplayName();
        }
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str)) {
            try {
                boolean z = CookieStorage.saveCookies(appContext, str2, str);
                CookieStorage.setSessionKey(appContext, str2);
                return z;
            } catch (Exception e) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, 254), StringDecoder2.decode(new byte[]{}, 83) + e.toString());
            }
        }
        return false;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when the holder class is first initialized.
     */
    public static final class CookieHelperHolder {
        private static final CookieHelper INSTANCE = new CookieHelper();

        public static CookieHelper getInstance() {
            return INSTANCE;
        }
    }
}
