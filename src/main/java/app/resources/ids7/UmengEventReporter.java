/*
 * Sends analytics events to the Umeng SDK through static methods and shared static state. init
 * runs its setup once, configures UMGameAgent and UMConfigure, and records the start time; it
 * should come before any event, since elapsed time is measured from that start. Each log method
 * builds a map of device identifiers plus elapsed and dwell times, merges caller data over it, and
 * hands it to sendEvent. sendEvent adds identifiers again under other key names and posts through
 * MobclickAgent, using the context held by SplashAdManager.
 */
package app.resources.ids7;

import app.strings.PrimaryStringDecoder;
import app.strings.SecondaryStringDecoder;
import app.ads.splash.EventRecorder;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.android.helpers.DeviceInfoHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gg.config.DeviceInfo2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengEventReporter {
    public static final String logTag = PrimaryStringDecoder.decode(new byte[]{}, 47);
    /**
     * Set before any SDK call, so repeat calls to init return at once.
     */
    private static boolean initialized = false;
    private static long startTime = 0;
    private static String sessionId = "";

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        // The two metadata values fill the app-key and push-secret parameters of UMConfigure.init,
        // with the cached channel and device type 1 between them.
        String metaDataValue = DeviceInfoHelper.getMetaDataValue(context, PrimaryStringDecoder.decode(new byte[]{}, 243));
        String metaDataValue2 = DeviceInfoHelper.getMetaDataValue(context, SecondaryStringDecoder.decode(new byte[]{}, 68));
        String channelCached = DeviceInfo2.getChannelCached();
        AppLog.logDebugMessage(PrimaryStringDecoder.decode(new byte[]{}, 158), SecondaryStringDecoder.decode(new byte[]{}, 219) + channelCached);
        UMConfigure.init(context, metaDataValue, channelCached, 1, metaDataValue2);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void logSessionEvent(String eventId) {
        // Only one specific id replaces sessionId with the current Wi-Fi SSID; every id is then
        // sent with a dwell of 0, so the dwell is computed.
        if (PrimaryStringDecoder.decode(new byte[]{}, 55).equals(eventId)) {
            sessionId = DeviceInfo2.getWifiSsid();
        }
        sendEvent(eventId, buildTimingParams(eventId, 0));
    }

    public static void logLevelEvent(String eventId, int dwellTimeSec) {
        Log.i(PrimaryStringDecoder.decode(new byte[]{}, 45), SecondaryStringDecoder.decode(new byte[]{}, 205) + eventId);
        sendEvent(eventId, buildTimingParams(eventId, dwellTimeSec));
    }

    public static void logEvent(String eventId, Map<String, Object> properties) {
        HashMap<String, Object> params = buildTimingParams(eventId, 0);
        if (properties != null) {
            // Caller properties go in after the timing map, so a caller key with the same name
            // replaces the computed value.
            params.putAll(properties);
        }
        sendEvent(eventId, params);
    }

    /**
     * A null map sends the bare event; otherwise the map is merged over fresh device identifiers.
     * With no current context, the event is only logged and dropped.
     */
    public static void sendEvent(String eventId, Map<String, Object> params) {
        Log.i(PrimaryStringDecoder.decode(new byte[]{}, 196), SecondaryStringDecoder.decode(new byte[]{}, 201) + eventId + SecondaryStringDecoder.decode(new byte[]{}, 251) + params);
        Context currentContext = SplashAdManager.getInstance().currentContext();
        if (currentContext != null) {
            if (params != null) {
                MobclickAgent.onEventObject(currentContext, eventId, buildEventParams(params));
            } else {
                MobclickAgent.onEvent(currentContext, eventId);
            }
        }
    }

    private static HashMap<String, Object> buildTimingParams(String eventId, int dwellTimeSec) {
        HashMap<String, Object> baseProperties = buildCommonParams(null);
        // The millisecond difference is cast to int and clamped at 0, which covers a clock set
        // backwards.
        int elapsedTime = (int) (System.currentTimeMillis() - startTime);
        if (elapsedTime < 0) {
            elapsedTime = 0;
        }
        baseProperties.put(SecondaryStringDecoder.decode(new byte[]{}, 106), Integer.valueOf(elapsedTime));
        if (dwellTimeSec == 0) {
            // A passed dwell of 0 means it is measured from EventRecorder's start time; the cast
            // applies to the millisecond difference before dividing, so 95,500 ms gives 95.
            dwellTimeSec = (int) (System.currentTimeMillis() - EventRecorder.getStartTime()) / 1000;
        }
        // Dwell times above 40 seconds are reported as 40 with an extra marker entry
        if (dwellTimeSec > 40) {
            // For example, 95 seconds is stored as int 40 and string "40" under key names that
            // differ from the other branch, plus a third marker entry.
            baseProperties.put(PrimaryStringDecoder.decode(new byte[]{}, 46), 40);
            baseProperties.put(SecondaryStringDecoder.decode(new byte[]{}, 208), "" + 40);
            baseProperties.put(SecondaryStringDecoder.decode(new byte[]{}, 192), SecondaryStringDecoder.decode(new byte[]{}, 233));
        } else {
            // For example, 25 is stored both as int 25 and as string "25".
            baseProperties.put(PrimaryStringDecoder.decode(new byte[]{}, 75), Integer.valueOf(dwellTimeSec));
            baseProperties.put(SecondaryStringDecoder.decode(new byte[]{}, 215), "" + dwellTimeSec);
        }
        return baseProperties;
    }

    /**
     * The device id and tag are always added, and the two other identifiers only when non-empty;
     * extra entries are copied last and overwrite same-named keys. buildTimingParams passes null
     * here.
     */
    public static HashMap<String, Object> buildCommonParams(Map<String, String> extra) {
        HashMap<String, Object> props = new HashMap<>();
        props.put(PrimaryStringDecoder.decode(new byte[]{}, 57), DeviceInfo2.getSdkDeviceId());
        if (!TextUtils.isEmpty(DeviceInfo2.getOrCheckAid())) {
            props.put(SecondaryStringDecoder.decode(new byte[]{}, 123), DeviceInfo2.getOrCheckAid());
        }
        if (!TextUtils.isEmpty(DeviceInfo2.getStoredValueF())) {
            props.put(PrimaryStringDecoder.decode(new byte[]{}, 223), DeviceInfo2.getStoredValueF());
        }
        props.put(PrimaryStringDecoder.decode(new byte[]{}, 12), DeviceInfo2.getDeviceTag());
        if (extra != null) {
            for (String key : extra.keySet()) {
                props.put(key, extra.get(key));
            }
        }
        return props;
    }

    /**
     * Same shape as buildCommonParams but with its own key names; the caller's map, timing entries
     * included, is copied last, so it wins on key clashes.
     */
    public static HashMap<String, Object> buildEventParams(Map<String, Object> extra) {
        HashMap<String, Object> props = new HashMap<>();
        props.put(SecondaryStringDecoder.decode(new byte[]{}, 181), DeviceInfo2.getSdkDeviceId());
        if (!TextUtils.isEmpty(DeviceInfo2.getOrCheckAid())) {
            props.put(SecondaryStringDecoder.decode(new byte[]{}, 16), DeviceInfo2.getOrCheckAid());
        }
        if (!TextUtils.isEmpty(DeviceInfo2.getStoredValueF())) {
            props.put(SecondaryStringDecoder.decode(new byte[]{}, 15), DeviceInfo2.getStoredValueF());
        }
        props.put(PrimaryStringDecoder.decode(new byte[]{}, 0), DeviceInfo2.getDeviceTag());
        if (extra != null) {
            for (String key : extra.keySet()) {
                props.put(key, extra.get(key));
            }
        }
        return props;
    }
}
