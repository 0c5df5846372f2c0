/*
 * Gathers analytics settings and event parameters behind one shared instance. Counters, intervals,
 * ids and channel are read from Prefs with defaults. requestConfig fills userId and reportUrl from
 * a remote response, and the extras map is merged from JSON strings and mirrored to Prefs.
 * reportEvent maps a page id to a page name, copies the params with some values turned into ints,
 * and hands the result to SessionTracker under a key built from those parts. getUploadUrl returns
 * "" until a requestConfig response has parsed.
 */
package app.analytics.net;

import app.ads.splash.EventRecorder;
import app.android.helpers.ServerTimeSync;
import app.android.helpers.AppLog;
import app.android.helpers.Prefs;
import app.messaging.http.ApiClient.ResponseCallback;
import app.messaging.http.HttpClientManager;
import app.messaging.http.HttpResponse;
import app.strings.EncodedStrings;
import app.blocklist.SessionTracker;
import app.state.AppState;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.gg.config.DeviceInfo2;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * The public fields are written by requestConfig, putExtras and loadExtras, and callers can also
 * write them directly.
 */
public class StatsHelper {
    public static StatsHelper instance;

    /**
     * Stays "" until a config response parses; optString gives "" when the field is absent.
     */
    public String userId = "";
    public String reportUrl = "";

    /**
     * Values keep their parsed JSON types, and a later merge of the same key replaces the earlier
     * value.
     */
    public HashMap<String, Object> extras = new HashMap<>();

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static StatsHelper getInstance() {
        if (instance == null) {
            instance = new StatsHelper();
        }
        return instance;
    }

    /**
     * Falls back to 1 when nothing has been stored.
     */
    public int getLaunchCount() {
        return Prefs.getInt(StringDecoder2.decode(new byte[]{}, 47), 1);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one falls back to
     * EncodedStrings.defaultChannel.
     */
    public String getAppChannel() {
        String channel = Prefs.getString(StringDecoder2.decode(new byte[]{}, 53), "");
        if (TextUtils.isEmpty(channel)) {
            channel = EncodedStrings.defaultChannel;
        }
        return channel;
    }

    /**
     * A computed key is not written back to Prefs, so without a stored value it is recomputed on
     * every call.
     */
    public String getDeviceKey() {
        String key = Prefs.getString(StringDecoder.decode(new byte[]{}, 53), "");
        if (TextUtils.isEmpty(key)) {
            key = DeviceInfo2.encryptValue(StringDecoder2.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 125));
        }
        return key;
    }

    public String getIpAddress2(Context context) {
        String ipString = "";
        try {
            WifiManager manager = (WifiManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 121));
            WifiInfo wifiInfo = manager.getConnectionInfo();
            // The first octet is in the lowest byte, so 0x0101A8C0 yields 192, 168, 1, 1 in that
            // order.
            int ipAddress = wifiInfo.getIpAddress();
            // 按小端顺序拼出 IPv4 地址
            ipString = (ipAddress & 0xFF) + StringDecoder2.decode(new byte[]{}, 212) +
                    ((ipAddress >> 8) & 0xFF) + StringDecoder2.decode(new byte[]{}, 142) +
                    ((ipAddress >> 16) & 0xFF) + StringDecoder2.decode(new byte[]{}, 213) +
                    (ipAddress >> 24 & 0xFF);
        } catch (Exception e) {
            // Any failure, including a null manager or connection info, leaves the result as "".
            e.printStackTrace();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 131) + e.getMessage());
        }

        return ipString;
    }


    /**
     * Returns false for a null manager or no active network, but true when the lookup throws, so
     * an error counts as available.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder2.decode(new byte[]{}, 83));
            if (connMgr == null) return false;
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 147), e.getMessage());
        }
        return true;
    }

    /**
     * Merges each top-level key of a JSON object into extras, then persists the map. Malformed
     * JSON throws in the constructor, so nothing is merged or saved; an empty string skips parsing
     * but still saves.
     */
    public void putExtras(String extras) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 39) + extras);
        try {
            if (!TextUtils.isEmpty(extras)) {
                JSONObject extData = new JSONObject(extras);
                Iterator<String> keys = extData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = extData.get(key);
                    this.extras.put(key, value);
                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 105) + key + StringDecoder2.decode(new byte[]{}, 189) + value);
                }
            }
            saveExtras();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 100) + e.getMessage());
        }
    }

    /**
     * Uses the device clock, not ServerTimeSync.
     */
    public void recordResumeTime() {
        AppState.getInstance().timestamp = System.currentTimeMillis();
    }


    public HashMap<String, Object> buildEventParams(String event_id, int timerIntervals) {
        HashMap<String, Object> sendValues = new HashMap<>();

        // Milliseconds since SessionTracker's last activity, cast to int before the clamp, so a
        // gap above about 24.8 days wraps.
        int offsit = (int) (ServerTimeSync.getInstance().getCurrentDate().getTime() - SessionTracker.getInstance().lastActiveTime);
        if (offsit < 0) offsit = 0;
        sendValues.put(StringDecoder.decode(new byte[]{}, 176), offsit);
        // Zero means derive seconds since EventRecorder's start; the cast applies to the
        // difference, then integer division, e.g. 12,500 ms gives 12.
        if (timerIntervals == 0) {
            timerIntervals = (int) (ServerTimeSync.getInstance().getCurrentDate().getTime() - EventRecorder.getStartTime()) / 1000;
        }
        // For example 95 seconds is capped: 40 goes under two keys plus a third marker entry,
        // while 12 goes uncapped under two other keys; a negative argument also takes the else
        // branch.
        if (timerIntervals > 40) {
            sendValues.put(StringDecoder2.decode(new byte[]{}, 159), 40);
            sendValues.put(StringDecoder.decode(new byte[]{}, 172), 40);
            sendValues.put(StringDecoder2.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 186));
        } else {
            sendValues.put(StringDecoder.decode(new byte[]{}, 198), timerIntervals);
            sendValues.put(StringDecoder.decode(new byte[]{}, 196), timerIntervals);
        }
        return sendValues;
    }

    /**
     * Returns "" until requestConfig has stored a value.
     */
    public String getUploadUrl() {
        return reportUrl;
    }

    public String getSessionId() {
        return Prefs.getString(StringDecoder2.decode(new byte[]{}, 252), "");
    }

    /**
     * Compresses the platform-default charset bytes; returns null if an IOException occurs, and a
     * null argument throws.
     */
    public byte[] gzip(String primStr) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(primStr.getBytes().length);
        GZIPOutputStream gzip;
        byte[] buf = null;
        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(primStr.getBytes());
            // close finishes the deflater and writes the gzip trailer; reading the buffer before
            // this would give a truncated stream.
            gzip.close();
            buf = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf;
    }


    /**
     * Issues an asynchronous GET; the callback updates userId from a nested object and reportUrl
     * from the top level of the body.
     */
    public void requestConfig() {
        StringDecoder2.decode(new byte[]{}, 137);
        HttpClientManager.getInstance().getAsync(StringDecoder.decode(new byte[]{}, 116), null, new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                if (!TextUtils.isEmpty(response.getBody())) {
                    JSONObject temp = null;
                    try {
                        JSONObject result = new JSONObject(response.getBody());
                        // getJSONObject throws when the nested object is missing, so then neither
                        // userId nor reportUrl changes.
                        temp = result.getJSONObject(StringDecoder2.decode(new byte[]{}, 39));
                        userId = temp.optString(StringDecoder2.decode(new byte[]{}, 23));
                        reportUrl = result.optString(StringDecoder2.decode(new byte[]{}, 115));
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 44) + e.getMessage());
                    }
                } else {
                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 64));

                }
            }
        }, StringDecoder2.decode(new byte[]{}, 111));

    }

    /**
     * Writes the count directly under the caller's key, replacing any earlier value.
     */
    public void saveInt(String id, int count) {
        Prefs.putInt(id, count);

    }

    public int getUploadInterval() {
        return Prefs.getInt(StringDecoder.decode(new byte[]{}, 134), 60);
    }

    /**
     * Returns the cached id, or fetches it from UMConfigure and stores it; an empty fetch returns
     * "" without storing, so the next call fetches again.
     */
    public String getUmengId(Context context) {
        String umengId = Prefs.getString(StringDecoder.decode(new byte[]{}, 12), "");
        try {
            if (TextUtils.isEmpty(umengId)) {
                umengId = UMConfigure.getUmengZID(context);
                if (TextUtils.isEmpty(umengId)) {
                    return "";
                }
                Prefs.putString(StringDecoder2.decode(new byte[]{}, 195), umengId);
            }
        } catch (Throwable e) {
            // On an exception the method returns whatever umengId held at that point.
            e.printStackTrace();
        }
        return umengId;
    }

    public int getReportInterval() {
        return Prefs.getInt(StringDecoder2.decode(new byte[]{}, 190), 30);
    }

    /**
     * A missing key starts at 0; stored 3 with addValue 2 writes and returns 5, and a negative
     * addValue decrements.
     */
    public int incrementCounter(String key, int addValue) {
        int count = Prefs.getInt(key, 0);
        count = count + addValue;
        Prefs.putInt(key, count);
        return count;
    }

    /**
     * A null or empty map writes nothing, so any previously stored JSON stays in Prefs.
     */
    public void saveExtras() {
        if (extras != null && extras.size() > 0) {
            JSONObject jsonObject = new JSONObject(extras);
            Prefs.putString(StringDecoder2.decode(new byte[]{}, 2), jsonObject.toString());
        }
    }

    /**
     * Stored entries overwrite in-memory keys of the same name; keys only present in memory are
     * kept.
     */
    public void loadExtras() {
        try {
            String extras = Prefs.getString(StringDecoder.decode(new byte[]{}, 105), "");
            if (!TextUtils.isEmpty(extras)) {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 143), StringDecoder2.decode(new byte[]{}, 211) + extras);
                JSONObject extData = new JSONObject(extras);
                Iterator<String> keys = extData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = extData.get(key);
                    this.extras.put(key, value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 60) + e.getMessage());

        }
    }


    /**
     * Six fixed comparisons map pageId to a page name; an unmatched id leaves page empty and the
     * event is tracked under the raw pageId. A null pageId or params throws.
     */
    public void reportEvent(String pageId, HashMap<String, String> params) {
        String page;

        if (pageId.equals(StringDecoder2.decode(new byte[]{}, 227))) {
            page = StringDecoder2.decode(new byte[]{}, 196);
        } else if (pageId.equals(StringDecoder2.decode(new byte[]{}, 147))) {
            page = StringDecoder.decode(new byte[]{}, 175);
        } else if (pageId.equals(StringDecoder.decode(new byte[]{}, 229))) {
            page = StringDecoder2.decode(new byte[]{}, 1);
        } else if (pageId.equals(StringDecoder2.decode(new byte[]{}, 152))) {
            page = StringDecoder.decode(new byte[]{}, 214);
        } else if (pageId.equals(StringDecoder.decode(new byte[]{}, 203))) {
            page = StringDecoder.decode(new byte[]{}, 167);
        } else if (pageId.equals(StringDecoder.decode(new byte[]{}, 255))) {
            page = StringDecoder2.decode(new byte[]{}, 205);
        } else {
            page = "";
        }

        // 复制参数，键名匹配时尝试转为整数
        HashMap<String, Object> copyValues = new HashMap<>();
        for (String keys : params.keySet()) {
            // This key is left out of the copied values but still read at the composite key below.
            if (StringDecoder2.decode(new byte[]{}, 153).equals(keys)) continue;
            String value = params.get(keys);
            if ((!keys.contains(StringDecoder2.decode(new byte[]{}, 93)) || TextUtils.isEmpty(value))) {

                copyValues.put(keys, value);
            } else {
                try {
                    // "42" becomes 42; "4.2" or "abc" throw NumberFormatException and are kept as
                    // strings.
                    int intValue = Integer.valueOf(value);
                    copyValues.put(keys, intValue);
                } catch (Exception e) {
                    copyValues.put(keys, value);
                }
            }
        }
        if (page.length() > 0) {
            // For these three ids an extra event is tracked first, so they produce two trackEvent
            // calls sharing the same copyValues map.
            if (pageId.equals(StringDecoder.decode(new byte[]{}, 175)) ||
                    pageId.equals(StringDecoder2.decode(new byte[]{}, 186)) ||
                    pageId.equals(StringDecoder.decode(new byte[]{}, 224))) {
                SessionTracker.getInstance().trackEvent(StringDecoder.decode(new byte[]{}, 35) + params.get(StringDecoder.decode(new byte[]{}, 212)) +
                        StringDecoder.decode(new byte[]{}, 46) + page, copyValues);
            }
            // A missing param gives null, which concatenation turns into "null" in the key; the
            // value is replaced by a fixed one when page contains the marker.
            String actuallyPageId = params.get(StringDecoder2.decode(new byte[]{}, 144));
            if (page.contains(StringDecoder2.decode(new byte[]{}, 64))) {
                actuallyPageId = StringDecoder.decode(new byte[]{}, 144);
            }
            // The key joins a prefix, the skipped param's value, actuallyPageId and page, with
            // separators between them.
            String key = StringDecoder2.decode(new byte[]{}, 233) + params.get(StringDecoder2.decode(new byte[]{}, 153)) + StringDecoder2.decode(new byte[]{}, 102) +
                    actuallyPageId + StringDecoder.decode(new byte[]{}, 46) +
                    page;
            SessionTracker.getInstance().trackEvent(key, copyValues);

        } else {
            SessionTracker.getInstance().trackEvent(pageId, copyValues);
        }
    }
}
