/*
 * Reads, writes and clears WebView cookies through the process-wide CookieManager.
 * setCookieIfAllowed takes two values from a whitelisted URL's existing cookies. It uses
 * buildParams and putDeviceInfo to build a signed map of device identifiers, those two values and
 * the elapsed time, then writes each entry as a cookie. reportCookieInfo calls setCookieIfAllowed
 * first and then writes a further set of fields to a fixed cookie URL. parseCookieMap splits a
 * URL's cookie header into pairs, which parsePluginEntry and parseSignInfo read. Because all state
 * sits in the CookieManager, what a parse returns depends on which set calls ran before it.
 */
package com.vivo.unionsdk.cookie;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.pay.SignInfo;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.ParamSigner;
import com.vivo.unionsdk.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Webview 的 cookie 相关操作。
 */
public class WebCookieHelper {

    public static PluginEntry parsePluginEntry(String url) {
        // A cookie name that is absent leaves the matching field null.
        Map<String, String> cookieMap = parseCookieMap(url);
        String fourthValue = cookieMap.get(StringDecoder2.decode(new byte[]{}, 18));
        String thirdValue = cookieMap.get(StringDecoder2.decode(new byte[]{}, 162));
        String secondValue = cookieMap.get(StringDecoder2.decode(new byte[]{}, 230));
        String firstValue = cookieMap.get(StringDecoder.decode(new byte[]{}, 37));
        String fifthValue = cookieMap.get(StringDecoder2.decode(new byte[]{}, 44));

        // The debug text covers four of the five values. A null value is appended as "null".
        StringBuilder parsedResult = new StringBuilder();
        parsedResult.append(StringDecoder2.decode(new byte[]{}, 152)).append(secondValue);
        parsedResult.append(StringDecoder.decode(new byte[]{}, 54)).append(thirdValue);
        parsedResult.append(StringDecoder.decode(new byte[]{}, 174)).append(firstValue);
        parsedResult.append(StringDecoder.decode(new byte[]{}, 48)).append(fourthValue);
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 111), parsedResult.toString());

        PluginEntry entry = new PluginEntry();
        entry.setFirstField(firstValue);
        entry.setSecondField(secondValue);
        entry.setThirdField(thirdValue);
        entry.setFourthField(fourthValue);
        entry.setFifthField(fifthValue);
        return entry;
    }

    public static void reportCookieInfo(Context context, String url) {
        // The same guard as in setCookieIfAllowed applies: no context or a URL that is not allowed
        // means nothing is written.
        if (context == null || !UrlWhitelist.isAllowedUrl(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // On success, the signed cookies are already written to the cookie domain, and params
        // stays empty, so only the fields added below go to cookieUrl. On failure, such as when
        // the URL has no cookies, a full signed map is built with null values and sent instead.
        boolean injectCookieSuccess = setCookieIfAllowed(context, url);
        if (!injectCookieSuccess) { // 未注入时重新生成参数
            params = buildParams(context, null, null);
        }
        String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecoder2.decode(new byte[]{}, 16), androidVersion);
        String releaseVersion = Build.VERSION.RELEASE;
        params.put(StringDecoder2.decode(new byte[]{}, 44), releaseVersion);
        String packageName = context.getPackageName();
        params.put(StringDecoder.decode(new byte[]{}, 138), packageName);
        // The lookup runs only when the URL contains a given substring. When parseParams finds the
        // checked key, the value under a second key is stored, and HashMap keeps a null value if
        // that key is missing.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder2.decode(new byte[]{}, 175))) {
            Map<String, String> urlParams = ParamSigner.parseParams(url);
            if (urlParams != null && urlParams.containsKey(StringDecoder2.decode(new byte[]{}, 27))) {
                String paramValue = urlParams.get(StringDecoder.decode(new byte[]{}, 84));
                params.put(StringDecoder2.decode(new byte[]{}, 108), paramValue);
            }
        }
        String zeroValue = String.valueOf(0);
        params.put(StringDecoder.decode(new byte[]{}, 63), zeroValue);
        String identifier = DeviceUtils.getIdentifier(context);
        params.put(StringDecoder2.decode(new byte[]{}, 32), identifier);
        String channelId = ChannelManager.getInstance().getChannel();
        params.put(StringDecoder.decode(new byte[]{}, 89), channelId);
        // Chooses between two fixed strings depending on DeviceUtils.isEnabled.
        String flagValue = DeviceUtils.isEnabled() ? StringDecoder2.decode(new byte[]{}, 171)
                : StringDecoder2.decode(new byte[]{}, 107);
        params.put(StringDecoder.decode(new byte[]{}, 68), flagValue);
        params.put(StringDecoder2.decode(new byte[]{}, 58), StringDecoder2.decode(new byte[]{}, 7));
        // Every field added in this method comes after buildParams computed its signature, so none
        // of them is covered by it.
        String cookieUrl = StringDecoder.decode(new byte[]{}, 224);
        setCookies(cookieUrl, params);
    }

    /**
     * Returns the raw cookie header for the URL, which can be null when there are no cookies.
     */
    public static String getCookie2(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    private static Map<String, String> parseCookieMap(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieStr = cookieManager.getCookie(url);
        Map<String, String> cookieMap = new HashMap<>();
        // With no cookies, an empty map is returned, so callers get null for every key instead of
        // an exception.
        if (TextUtils.isEmpty(cookieStr)) {
            return cookieMap;
        }

        // split takes regular expressions. Only entries that split into exactly two parts are
        // kept. Because String.split drops trailing empty strings, an entry with an empty value
        // gives one part and is skipped. A value that contains the separator again gives three
        // parts and is also skipped.
        String[] singleCookies = cookieStr.split(StringDecoder.decode(new byte[]{}, 117));
        for (String singleCookie : singleCookies) {
            if (!TextUtils.isEmpty(singleCookie)) {
                String[] keyValues = singleCookie.split(StringDecoder.decode(new byte[]{}, 54));
                if (keyValues.length == 2) {
                    String key = keyValues[0].trim();
                    String value = keyValues[1];
                    // Keys are trimmed but values are not. A repeated key keeps its last value.
                    cookieMap.put(key, value);
                }
            }
        }
        return cookieMap;
    }

    public static SignInfo parseSignInfo(String url) {
        // Missing cookies give null arguments to SignInfo.
        Map<String, String> cookieMap = parseCookieMap(url);
        String firstValue = cookieMap.get(StringDecoder.decode(new byte[]{}, 110));
        String secondValue = cookieMap.get(StringDecoder.decode(new byte[]{}, 109));
        String thirdValue = cookieMap.get(StringDecoder.decode(new byte[]{}, 249));
        return new SignInfo(firstValue, secondValue, thirdValue);
    }

    private static HashMap<String, String> buildParams(Context context, String firstValue, String secondValue) {
        HashMap<String, String> params = new HashMap<>();
        // Device identifiers go in first, so they are among the values signed below.
        putDeviceInfo(params, context);
        String primaryId = Urls.encode(SystemUtils.getPrimaryDeviceId());
        params.put(StringDecoder.decode(new byte[]{}, 203), primaryId);
        String secondaryId = Urls.encode(SystemUtils.getSecondaryDeviceId());
        params.put(StringDecoder2.decode(new byte[]{}, 37), secondaryId);
        String encodedSecond = Urls.encode(secondValue);
        params.put(StringDecoder.decode(new byte[]{}, 57), encodedSecond);
        String encodedFirst = Urls.encode(firstValue);
        params.put(StringDecoder.decode(new byte[]{}, 9), encodedFirst);
        // The time in milliseconds since boot makes each call's signature input differ.
        String currentTime = Urls.encode(String.valueOf(SystemClock.elapsedRealtime()));
        params.put(StringDecoder2.decode(new byte[]{}, 124), currentTime);
        // 对参数签名
        String signature = CookieSigner.sign(context, params);
        params.put(StringDecoder2.decode(new byte[]{}, 119), signature);
        return params;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21 on, removeAllCookies is asynchronous (a null callback ignores its result)
        // and flush persists the store. Older releases use the deprecated synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * url 的 domain 和 path 会决定 cookie 是否能设置成功
     */
    private static void setCookies(String url, Map<String, String> cookies) {
        // A null URL or a null or empty map writes nothing and leaves the accept-cookie setting
        // untouched.
        if (url == null || cookies == null || cookies.size() <= 0) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // This setting is global for the process, not limited to one WebView.
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Each entry becomes one cookie string: the key, a fixed separator, the value and a
            // fixed suffix. A null value is written as the text "null".
            cookieManager.setCookie(url, key + StringDecoder2.decode(new byte[]{}, 147) + value
                    + StringDecoder.decode(new byte[]{}, 123));
        }
    }

    private static void putDeviceInfo(HashMap<String, String> params, Context context) {
        // These identifiers are gathered only on API 29 (Q) and later. When getMiitInfo returns
        // null, empty strings are stored instead, and below Q none of these keys are added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MiitHelper.IdInfo idSet = SystemUtils.getMiitInfo(context);
            if (idSet != null) {
                String firstId = Urls.encode(idSet.getOaid());
                params.put(StringDecoder2.decode(new byte[]{}, 247), firstId);
                String secondId = Urls.encode(idSet.getVaid());
                params.put(StringDecoder2.decode(new byte[]{}, 83), secondId);
                String thirdId = Urls.encode(idSet.getAaid());
                params.put(StringDecoder.decode(new byte[]{}, 86), thirdId);
            } else {
                params.put(StringDecoder2.decode(new byte[]{}, 201), "");
                params.put(StringDecoder2.decode(new byte[]{}, 214), "");
                params.put(StringDecoder.decode(new byte[]{}, 77), "");
            }
        }
        // A null context skips only the preference-gated device ID below.
        if (context == null) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The device ID is added only when this default-preferences flag is true; a missing flag
        // counts as false.
        boolean enabled = sp.getBoolean(StringDecoder2.decode(new byte[]{}, 75), false);
        if (enabled) {
            String deviceId = Urls.encode(SystemUtils.getDeviceId(context));
            params.put(StringDecoder2.decode(new byte[]{}, 153), deviceId);
        }
    }

    public static boolean setCookieIfAllowed(Context context, String url) {
        // Returns false without writing when the context is null, the URL is not allowed, or the
        // URL has no cookies. Every other path returns true.
        if (context == null || !UrlWhitelist.isAllowedUrl(url)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieStr = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookieStr)) {
            return false;
        }
        String[] singleCookies = cookieStr.split(StringDecoder.decode(new byte[]{}, 154));
        String firstCookieValue = "";
        String secondCookieValue = "";
        // Cookies are split the same way as in parseCookieMap, with trimmed keys and exactly two
        // parts required.
        for (String singleCookie : singleCookies) {
            if (!TextUtils.isEmpty(singleCookie)) {
                String[] keyValues = singleCookie.split(StringDecoder.decode(new byte[]{}, 236));
                if (keyValues.length == 2) {
                    String val0 = keyValues[0];
                    String key = val0.trim();
                    String value = keyValues[1];
                    // Only two cookie names are kept, each with its last occurrence winning. A
                    // name that is absent stays "", not null.
                    if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 72))) {
                        firstCookieValue = value;
                    } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 206))) {
                        secondCookieValue = value;
                    }
                }
            }
        }
        // The write target is a fixed string when the URL contains a given substring, and the URL
        // itself otherwise.
        String cookieDomain = url.contains(StringDecoder.decode(new byte[]{}, 181))
                ? StringDecoder.decode(new byte[]{}, 47) : url;
        // 设置cookie
        HashMap<String, String> params = buildParams(context, firstCookieValue, secondCookieValue);
        setCookies(cookieDomain, params);
        return true;
    }
}
