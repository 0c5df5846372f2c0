/*
 * Drives app analytics: init sets up storage, remote config, device info, the tracking cache and
 * the periodic upload timer, and hands the context to EventStore before reporting starts.
 * trackEvent filters each event, enriches it with common fields, passes it to TrackingCache,
 * stores it and uploads once 30 events are stored. startSession, onForeground and endSession share
 * sessionStartTime to measure a session's length in milliseconds, which is reported to
 * TrackingCache when the session ends. Error events go through the same trackEvent path.
 */
package app.blocklist;

import app.analytics.net.StatsHelper;
import app.android.helpers.ActivityTracker;
import app.android.helpers.AppLog;
import app.android.helpers.Prefs;
import app.database.EventStore;
import com.gg.config.DeviceInfo2;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SessionTracker {

    public static SessionTracker instance;

    public Context context;
    public long sessionStartTime = 0L;
    public long lastActiveTime = 0L;

    public SessionTracker() {}

    /**
     * The instance is created lazily without locking, so every caller shares the same session
     * timestamps.
     */
    public static SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public  String getDailyState(){
        long now = ActivityTracker.getInstance().now().getTime();
        // A missing stored timestamp reads as 0, so the first call on a device always takes the
        // one-day-elapsed branch; for example, a stored value of 1000 and a now of 86401000 also
        // takes it.
        long lastCountdownTime = Prefs.getLong(StringDecoder.decode(new byte[]{}, 95), 0L);
        // one day in milliseconds
        if (now - lastCountdownTime >= 86400000L) {
            return StringDecoder2.decode(new byte[]{}, 40);
        }
        return StringDecoder2.decode(new byte[]{}, 165);
    }

    public void init(Context context) {
        this.context = context;
        // This int counter is reset to 0 on every init.
        StatsHelper.getInstance().saveInt(StringDecoder.decode(new byte[]{}, 244), 0);
        ActivityTracker.getInstance().start();

        // EventStore gets its context before ReportTimer starts, and the timer task calls
        // EventStore.uploadEvents.
        EventStore.getInstance().init(context);
        StatsHelper.getInstance().requestConfig();
        DeviceInfo2.getInstance().loadDeviceInfo();
        TrackingCache.getInstance().loadFromPrefs();
        ReportTimer.getInstance().startReporting();
        StatsHelper.getInstance().loadExtras();
    }

    public void startSession() {
        // The start time is set only when none is recorded, so repeated calls keep the earliest
        // start.
        if (sessionStartTime == 0L) {
            sessionStartTime = ActivityTracker.getInstance().now().getTime();
        }
    }

    public void trackEvent(String eventName, Map<String, Object> extra) {
        try {
            // While the launch count is zero, events are logged and dropped, not stored.
            if (StatsHelper.getInstance().getLaunchCount() == 0) {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 84), StringDecoder2.decode(new byte[]{}, 168));
                return;
            }
            if (!TextUtils.isEmpty(eventName)) {
                // Non-empty names on the blocklist are dropped; null or empty names skip this
                // check.
                if (UrlBlocklist.getInstance().isBlocked(eventName)) {
                    AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 83));
                    return;
                }
            }

            // A caller-supplied map is the same object, so the puts below change the caller's map
            // in place.
            Map<String, Object> params = extra;
            if (params == null) {
                params = new HashMap<String, Object>();
            }

            // Only these two event names receive the extra parameters built with a second argument
            // of 0.
            if (StringDecoder2.decode(new byte[]{}, 151).equals(eventName) || StringDecoder2.decode(new byte[]{}, 219).equals(eventName)) {
                params.putAll(StatsHelper.getInstance().buildEventParams(eventName, 0));
            }

            // Common fields are added before TrackingCache sees the event, so it receives the
            // enriched map.
            addCommonParams(eventName, params);
            TrackingCache.getInstance().onEvent(eventName, params);

            EventStore.getInstance().insertEvent(eventName, new JSONObject(params).toString());
            // upload once enough events are stored
            if (EventStore.getInstance().countEvents() >= 30) {
                EventStore.getInstance().uploadEvents();
            }
        } catch (Throwable throwable) {
            // Any Throwable is caught and printed, so the caller never sees a failure and the
            // event may be lost.
            throwable.printStackTrace();
        }
    }

    public void onForeground() {
        // lastActiveTime is refreshed on every foreground, but the session start is set only when
        // no session is open.
        lastActiveTime = ActivityTracker.getInstance().now().getTime();
        if (sessionStartTime == 0L) {
            sessionStartTime = ActivityTracker.getInstance().now().getTime();
        }
        UrlBlocklist.getInstance().fetchConfig();
    }


    public void flushEvents() {
        StatsHelper.getInstance().recordResumeTime();
    }

    /**
     * Each event gets a fresh random UUID and two stored counters, each incremented by 1 per
     * event.
     */
    public void addCommonParams(String eventName, Map<String, Object> params) {
        params.put(StringDecoder.decode(new byte[]{}, 7), eventName);
        params.put(StringDecoder.decode(new byte[]{}, 200), ActivityTracker.getInstance().now().getTime());
        params.put(StringDecoder2.decode(new byte[]{}, 72), UUID.randomUUID().toString());
        params.put(StringDecoder.decode(new byte[]{}, 200), StatsHelper.getInstance().incrementCounter(StringDecoder2.decode(new byte[]{}, 175), 1));
        params.put(StringDecoder.decode(new byte[]{}, 190), StatsHelper.getInstance().incrementCounter(StringDecoder.decode(new byte[]{}, 103), 1));
        // The foreground flag is stored as 1 or 0, not as a boolean.
        params.put(StringDecoder2.decode(new byte[]{}, 103), ActivityTracker.getInstance().foreground ? 1 : 0);
        params.put(StringDecoder2.decode(new byte[]{}, 64), ActivityTracker.getInstance().getCurrentActivity());
    }

    public void trackErrorEvent(int code, String tag, String extra) {
        HashMap<String, Object> errorParams = TrackingCache.getInstance().buildParams(code, tag, extra);
        // Error parameters go through trackEvent, so the launch-count and blocklist checks apply
        // to them as well.
        trackEvent(StringDecoder2.decode(new byte[]{}, 185), errorParams);
    }


    public void stopReportTimer() {
        ReportTimer.getInstance().stopReporting();
    }

    public void endSession() {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 241) + sessionStartTime);
        if (sessionStartTime > 0L) {
            // Duration is the elapsed time in milliseconds, cast to int; for example, a start of
            // 1000 and a now of 61000 give 60000.
            int duration = (int) (ActivityTracker.getInstance().now().getTime() - sessionStartTime);
            // The start time is cleared before reporting, so a second endSession reports nothing
            // until a new session starts.
            sessionStartTime = 0L;
            // A zero or negative duration, such as after a clock change, is not reported.
            if (duration > 0) {
                TrackingCache.getInstance().report(duration);
            }
        }
        // Stored events are uploaded whether or not a session was open.
        EventStore.getInstance().uploadEvents();
    }


    public void saveDeviceId(String sid) {
        Prefs.putString(StringDecoder2.decode(new byte[]{}, 79), sid);
    }

    public void initFirstLaunch() {
        long firstLaunchTime = Prefs.getLong(StringDecoder.decode(new byte[]{}, 87), 0L);
        // The first-launch time is written only while the stored value is 0 or absent.
        if (firstLaunchTime == 0L) {
            Prefs.putLong(StringDecoder2.decode(new byte[]{}, 214), ActivityTracker.getInstance().now().getTime());
        }
    }

    public void setChannel(String channel) {
        StatsHelper.getInstance().putExtras(channel);
    }

    public void setExtraInfo(String key, HashMap<String, String> ext) {
        StatsHelper.getInstance().reportEvent(key, ext);
    }
}
