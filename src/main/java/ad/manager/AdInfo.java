/*
 * Wraps one ad request as a flat string map plus mutable load and show state, and passes its
 * lifecycle on to AdController. Typed getters read the map through getParam and getIntParam, so a
 * missing key reads as an empty string, and a missing or non-numeric number reads as 0. A load
 * cycle starts with prepareLoad and ends with load or markFailed. Both of those call end, which
 * reports to AdController at most once until prepareLoad or prepareShow clears the ended flag.
 * Only setState notifies the controller of a state change; the methods that assign state directly
 * stay silent.
 */
package ad.manager;

import android.text.TextUtils;

import app.ad.nativead.AdCreative;
import app.ad.nativead.NativeAdData;
import app.ads.helper.RandomJsonUtil;
import app.android.helpers.AppLog;
import app.strings.StringDecoder2;

import java.util.HashMap;

/**
 * One ad request as the rules engine hands it over (a flat string map) plus its load/show state.
 * The id is read under the same key AdManager.findAd looks it up with.
 */
public class AdInfo {
    public static final String TAG = "AdInfo";
    /**
     * Key the numeric id is stored under, decoded once at class load by StringDecoder2; loadFrom,
     * getId and AdPlatformRouter all read the id through this key.
     */
    public static final String KEY_ID = StringDecoder2.decode(new byte[]{}, 85);

    /**
     * The values this class assigns to state, in the order a request normally passes through them;
     * getState and getStatus both return the field as is.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_SHOWING = 3;
    public static final int STATE_CLOSED = 4;
    public static final int STATE_DISMISSED = 5;
    public static final int STATE_FAILED = 6;
    public static final int STATE_TIMEOUT = 7;
    /**
     * Aliases of the states above: EVENT_LOADED and STATUS_READY equal STATE_READY (2), and
     * EVENT_SHOW equals STATE_SHOWING (3), so a comparison by either name matches.
     */
    public static final int EVENT_LOADED = STATE_READY;
    public static final int EVENT_SHOW = STATE_SHOWING;
    public static final int STATUS_READY = STATE_READY;
    public static final int USAGE_LIMIT = 3;
    public static final int SPECIAL_INDEX = -2;

    public enum AdEvent { LOAD, DISPLAY, ERROR, FAILED, DISCARD_REQUEST, DISCARD_FILL, DISCARD_SHOW }

    /**
     * onSuccess forwards to onAdLoaded and onFailure forwards to onAdFailed, so an implementer may
     * override either name of each pair; overriding neither makes the call do nothing.
     */
    public interface AdInfoCallback {
        default void onSuccess(AdCreative creative) { onAdLoaded(creative); }
        default void onAdLoaded(AdCreative creative) { }
        default void onFailure(String code, String message) { onAdFailed(code, message); }
        default void onAdFailed(String code, String message) { }
    }

    /**
     * Starts as an empty map, and the constructor, setParams and loadFrom each keep the current
     * map when handed null.
     */
    public HashMap<String, String> params = new HashMap<>();
    public int state = STATE_IDLE;
    /**
     * usage counts shows since the last prepare; presented and ended let markShown and end report
     * only once each per cycle.
     */
    public int usage;
    public boolean presented;
    public boolean ended;
    public boolean success;
    /**
     * Last failure as set by markFailed, with null turned into an empty string; prepare resets
     * both.
     */
    public String errorCode = "";
    public String errorMessage = "";
    /**
     * Kept outside params: loadFrom copies it from the "source" parameter, and updateFrom
     * overwrites it only with a non-empty value.
     */
    public String source = "";
    public AdData adData;
    public AdInfoCallback callback;

    public AdInfo() {
    }

    public AdInfo(HashMap<String, String> params) {
        // Keeps the caller's map object itself, so later changes the caller makes to it show up
        // here.
        if (params != null) this.params = params;
    }

    // ---- parameters ----
    public HashMap<String, String> getParams() { return params; }
    public void setParams(HashMap<String, String> params) { if (params != null) this.params = params; }
    /**
     * Merges into the current map: keys in map overwrite existing ones, and keys absent from it
     * are kept.
     */
    public void updateParams(HashMap<String, String> map) { if (map != null) params.putAll(map); }
    public String getParam(String key) { String v = params.get(key); return v == null ? "" : v; }
    public int getIntParam(String key) {
        // Trims before parsing, so " 42 " gives 42; an empty, missing or non-numeric value such as
        // "4.5" gives 0, which callers cannot tell apart from a real 0.
        try { return Integer.parseInt(getParam(key).trim()); } catch (NumberFormatException e) { return 0; }
    }
    public void putParam(String key, String value) { params.put(key, value); }
    public void setParam(String key, String value) { params.put(key, value); }
    public void setExtra(String key, String value) { params.put(key, value); }
    public void setCacheKey(String key) { params.put("cacheKey", key); }
    public void setUrl(String url) { params.put("url", url); }
    public String getEventParams(String event) { return getParam(event); }
    public String getReportData() { return getParam("reportData"); }

    /**
     * Replaces the whole map only when the JSON parses and carries a non-empty id; otherwise it
     * returns false and leaves params and source untouched. On success, source is refreshed from
     * the new "source" parameter and becomes empty when that parameter is absent.
     */
    public boolean loadFrom(String json) {
        HashMap<String, String> map = RandomJsonUtil.parseJsonToMap(json);
        if (map == null || TextUtils.isEmpty(map.get(KEY_ID))) return false;
        params = map;
        source = getParam("source");
        return true;
    }

    // ---- identity ----
    public int getId() { return params.containsKey(KEY_ID) ? getIntParam(KEY_ID) : -1; }
    public String getAdId() { return getParam("adId"); }
    public int getParamId() { return getIntParam("paramId"); }
    public String getUuid() { return getParam("uuid"); }
    public String getKey() { return getParam("key"); }
    public void setKey(String key) { params.put("key", key); }
    public void setMappedId(String id) { params.put("mappedId", id); }
    public String getRequestId() { return getParam("requestId"); }
    public String getPositionId() { return getParam("positionId"); }
    public String getParameterMapId() { return getParam("parameterMapId"); }
    public int getPosition() { return getIntParam("position"); }
    public int getPosX() { return getIntParam("posX"); }
    public int getSizeType() { return getIntParam("sizeType"); }
    public int getUsage() { return usage; }

    // ---- description ----
    public String getType() { return getParam("type"); }
    public String getAdType() { return getParam("adType"); }
    public String getMsgType() { return getParam("msgType"); }
    public String getOpenType() { return getParam("openType"); }
    public int getSubType() { return getIntParam("subType"); }
    public int getSubtype() { return getSubType(); }
    public int getSubStyle() { return getIntParam("subStyle"); }
    public int getAdStyle() { return getIntParam("adStyle"); }
    public String getStyle() { return getParam("style"); }
    public String getPlatform() { return getParam("platform"); }
    public String getPlatformName() { return getParam("platformName"); }
    public String getPlatformKey() { return getParam("platformKey"); }
    public String getPlacement() { return getParam("placement"); }
    public String getPlacementId() { return getParam("placementId"); }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source == null ? "" : source; }
    public String getLabel() { return getParam("label"); }
    public String getName() { return getParam("name"); }
    public String getAdName() { return getParam("adName"); }
    public int getAppId() { return getIntParam("appId"); }
    public String getScene() { return getParam("scene"); }
    public String getAdSlot() { return getParam("adSlot"); }
    public String getContent() { return getParam("content"); }
    public int getTimeoutValue() { return getIntParam("timeout"); }
    public int getLoadType() { return getIntParam("loadType"); }
    public int getRetryCount() { return getIntParam("retryCount"); }
    /**
     * Any number other than 0 counts, so "2" is true; a missing or non-numeric value reads as 0
     * and so gives false.
     */
    public boolean isCountable() { return getIntParam("countable") != 0; }
    public boolean isSuccess() { return success; }
    public int getErrorMessage() { try { return Integer.parseInt(errorCode); } catch (NumberFormatException e) { return -1; } }
    public String getErrorCode() { return errorCode; }
    public int getRejectType() { return getIntParam("rejectType"); }
    public String getPageName() { return getParam("pageName"); }

    // ---- state ----
    public int getState() { return state; }
    public int getStatus() { return state; }
    public String getStatusText() { return getParam("status"); }

    /**
     * This is the one state change that notifies AdController, which receives this object after
     * the field is updated.
     */
    public void setState(int state) {
        this.state = state;
        AdController.getController().onAdStateChanged(this);
    }

    public void setCallback(AdInfoCallback callback) { this.callback = callback; }
    public void setAdData(AdData adData) { this.adData = adData; }

    /**
     * Clears the previous result and the usage count, but leaves state, ended and presented as
     * they are.
     */
    public void prepare() { usage = 0; success = false; errorCode = ""; errorMessage = ""; }
    /**
     * Reopens the load cycle: clearing ended lets the next load or markFailed report through end
     * again.
     */
    public void prepareLoad() { prepare(); ended = false; state = STATE_LOADING; }
    /**
     * Counts one more show and rearms presented and ended, so markShown and end can each report
     * once for this show; two calls in a row after prepare leave usage at 2.
     */
    public void prepareShow() { usage++; presented = false; ended = false; }
    public void beginShow() { state = STATE_SHOWING; }
    public void init() { prepareLoad(); }

    /** The network filled the request. */
    public void load() {
        // Order matters: success and READY are set and the controller is notified before the
        // callback sees the creative, and end runs last so listeners see the filled result.
        success = true;
        setState(STATE_READY);
        if (callback != null) {
            // The callback gets whatever AdManager.requestAdResponse builds for this request.
            callback.onSuccess(AdManager.sharedInstance().requestAdResponse(this));
        }
        end();
    }

    /** Tells the listeners once per load whether it ended filled or not. */
    public void end() {
        // This guard makes end report once: a second load or failure in the same cycle does not
        // dispatch again until prepareLoad or prepareShow clears ended.
        if (ended) return;
        ended = true;
        AdController.getController().dispatchAdEnd(this);
    }

    public void markShown() {
        // State moves to SHOWING on every call, but onAdPresented fires only on the first call
        // after prepareShow.
        state = STATE_SHOWING;
        if (presented) return;
        presented = true;
        AdController.getController().onAdPresented(this);
    }

    public void onDisplay() { markShown(); }
    public void updateDisplayState() { usage++; }
    public void start(String event, String extra) { markShown(); }

    public void show(String format, String payload) {
        // Uses the stored AdData when one is set; otherwise it builds one from the adId and adType
        // params plus the given format and payload, and does not store it.
        AdController.getController().onAdImpression(this, adData != null ? adData : new AdData(getAdId(), getAdType(), format, payload));
    }

    public void stop() { setState(STATE_CLOSED); }
    public void restoreState() { AdController.getController().onAdDestroyed(this); }
    public void handleEvent(NativeAdData data) { AdController.getController().onAdFinished(this); }

    /**
     * Sets the state without notifying AdController and without calling end, unlike markFailed.
     */
    public void markTimedOut() { state = STATE_TIMEOUT; }

    /**
     * Records the failure, calls the callback with the code and message (null turned into an empty
     * string), then calls end. If end already ran in this cycle, the listeners are not told again,
     * but the callback still is.
     */
    public void markFailed(String code, String message) {
        success = false;
        errorCode = code == null ? "" : code;
        errorMessage = message == null ? "" : message;
        state = STATE_FAILED;
        if (callback != null) callback.onFailure(errorCode, errorMessage);
        end();
    }

    public void markError(String code, String message) { markFailed(code, message); }
    public void fail(String code, String message) { markFailed(code, message); }

    public void pause() { }
    public void resume() { }
    /**
     * Dropping the callback means a late load or failure no longer reaches it; this state change
     * is not reported to AdController.
     */
    public void release() { state = STATE_DISMISSED; callback = null; }

    /** Takes the request's newer parameters. */
    public void recordNext(AdInfo other) {
        // Null and this object itself are ignored, so merging a map into itself never happens.
        if (other == null || other == this) return;
        updateFrom(other);
    }
    public void link(AdInfo other) { recordNext(other); }
    public void updateFrom(AdInfo other) {
        if (other == null || other == this) return;
        // The other request's values win on shared keys; keys that only this request has are kept.
        params.putAll(other.params);
        if (!TextUtils.isEmpty(other.source)) source = other.source;
    }

    public boolean matchesSlot(AdInfo slot) {
        // Matches the same object, or any request whose getId value is equal; two requests without
        // an id both read -1 and so match each other.
        return slot != null && (slot == this || slot.getId() == getId());
    }

    // ---- reports ----
    public void reportDisplay() { reportEvent(getParam("displayUrl"), AdEvent.DISPLAY, getRequestId()); }
    public void reportClose() { setState(STATE_CLOSED); }
    public void reportShowFailed(String code, String message, String extra, String extra2) { reportFailure(code, message, extra, extra2); }
    public void reportError(String code, String message) { reportError(code, message, "", ""); }
    /**
     * Logs the error event with the code as its data, then fails the request through markFailed,
     * which also calls the callback and end.
     */
    public void reportError(String code, String message, String extra, String extra2) {
        reportEvent(getParam("errorUrl"), AdEvent.ERROR, code);
        markFailed(code, message);
    }
    public void reportFailure(String code, String message, String extra, String extra2) {
        reportEvent(getParam("errorUrl"), AdEvent.FAILED, code);
        markFailed(code, message);
    }

    /**
     * Only writes a debug line of event, url and data to AppLog; reportEvent and sendEvent route
     * here as well.
     */
    public static void report(String url, AdEvent event, String data) {
        AppLog.logDebugMessage(TAG, event + " " + url + " " + data);
    }
    public static void reportEvent(String url, AdEvent event, String data) { report(url, event, data); }
    public static void sendEvent(String url, AdEvent event, String data) { report(url, event, data); }

    @Override
    public String toString() {
        return "AdInfo{id=" + getId() + ", source=" + source + ", state=" + state + ", params=" + params + "}";
    }
}
