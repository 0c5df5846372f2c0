/*
 * Decides whether to send a channel report, and sends it. The single instance comes from Holder.
 * init must run before report or getString, because it creates the context, PrefStore, listener
 * list and Handler they use. report compares the stored interval with ChannelStore's last report
 * time, then either only posts a RefreshTask or sends the request through doReport, whose
 * ReportListener updates state through the static accessors.
 */
package com.vivo.unionsdk.report2;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.account.CookieHelper;
import com.vivo.unionsdk.network.HttpClient;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ReportManager {

    public interface ReportCallback {
        void onResult();
    }

    /**
     * The JVM initialises Holder on first use, so the instance is created lazily and only once.
     */
    public static class Holder {
        private static final ReportManager instance = new ReportManager(null);

        public static ReportManager getInstance() {
            return instance;
        }
    }

    /**
     * Report interval in minutes, used when none is stored. It is multiplied by minuteMillis to
     * get milliseconds.
     */
    private static long defaultMinutes = 60;
    private Context context;
    private Handler handler;
    /**
     * Callbacks passed to report, held in a Vector so that adds and reads are synchronized.
     */
    private List listeners;
    private static long minuteMillis = 60000;
    private PrefStore prefs;
    /**
     * Set by doReport and cleared by ReportListener when the request finishes.
     */
    private boolean reporting;

    private ReportManager() {
    }

    /**
     * The task argument is ignored, and Holder passes null.
     */
    public ReportManager(RefreshTask task) {
        this();
    }

    /**
     * Builds the form parameters. These are fixed pairs, the channel, device values saved in a
     * PrefStore on API 29 and later (sent as empty strings when missing), system info when a
     * default shared-preference flag is on, and the session ID.
     */
    private void doReport(String channel) {
        this.reporting = true;
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 146));
        params.put(StringDecoder2.decode(new byte[]{}, 128), channel);
        params.put(StringDecoder2.decode(new byte[]{}, 224), StringDecoder2.decode(new byte[]{}, 164));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PrefStore prefStore = new PrefStore(this.context);
            String string = prefStore.getString(StringDecoder2.decode(new byte[]{}, 138), "");
            params.put(StringDecoder.decode(new byte[]{}, 213), string);
            String string2 = prefStore.getString(StringDecoder2.decode(new byte[]{}, 204), "");
            params.put(StringDecoder2.decode(new byte[]{}, 96), string2);
            String string3 = prefStore.getString(StringDecoder2.decode(new byte[]{}, 11), "");
            params.put(StringDecoder.decode(new byte[]{}, 122), string3);
        }
        if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(StringDecoder2.decode(new byte[]{}, 120), false)) {
            params.put(StringDecoder.decode(new byte[]{}, 181), Urls.buildParams(SystemUtils.getInfo(this.context)));
        }
        params.put(StringDecoder2.decode(new byte[]{}, 92), CookieHelper.getInstance(this.context).getSessionId());
        // MapResponseParser turns the reply into a map for ReportListener.
        HttpClient.post(Urls.reportUrl, params, new ReportListener(this), new MapResponseParser(this.context));
    }

    public static ReportManager getInstance() {
        return Holder.getInstance();
    }

    private void postRefresh() {
        this.handler.post(new RefreshTask(this));
    }

    // Accessors used by ReportListener
    public static void refresh(ReportManager manager) {
        manager.postRefresh();
    }

    public static PrefStore getPrefs(ReportManager manager) {
        return manager.prefs;
    }

    public static Context getContext(ReportManager manager) {
        return manager.context;
    }

    public static List getListeners(ReportManager manager) {
        return manager.listeners;
    }

    public static boolean setReporting(ReportManager manager, boolean reporting) {
        manager.reporting = reporting;
        return reporting;
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    /**
     * Keeps the application context, so the long-lived singleton holds no Activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = new PrefStore(this.context);
        this.listeners = new Vector();
        // Because posts go through the main looper, every RefreshTask runs on the main thread,
        // whatever thread called report.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void report(String channel, ReportCallback listener) {
        LogUtils.d(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 66) + channel);
        if (listener != null) {
            this.listeners.add(listener);
        }
        String listedChannels = this.prefs.getString(StringDecoder.decode(new byte[]{}, 70), "");
        boolean skipReport = true;
        boolean channelListed = false;
        // Matching is by substring. With a stored list "a1,b2", the channel "a1" counts as listed,
        // and so does "1".
        if (!TextUtils.isEmpty(channel) && listedChannels.contains(channel)) {
            LogUtils.d(StringDecoder2.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 29));
            channelListed = true;
        }
        long lastTime = ChannelStore.getInstance(this.context).getLastTime();
        // Skip the report while the last one is recent; once expired, skip only for a listed channel
        try {
            // Stored minutes times 60000 ms, computed as a long. The default 60 gives 3,600,000
            // ms. A non-numeric stored value throws and lands in the catch.
            long interval = ((long) Integer.parseInt(this.prefs.getString(StringDecoder2.decode(new byte[]{}, 91), String.valueOf(defaultMinutes)))) * minuteMillis;
            LogUtils.d(StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 93) + interval);
            LogUtils.d(StringDecoder2.decode(new byte[]{}, 124), StringDecoder2.decode(new byte[]{}, 173) + lastTime);
            LogUtils.d(StringDecoder.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 20) + System.currentTimeMillis());
            // The interval has expired when interval plus lastTime is not after now. A lastTime of
            // 0 is always expired for a non-negative interval. Once expired, only a listed channel
            // is skipped.
            if (interval + lastTime <= System.currentTimeMillis()) {
                skipReport = channelListed;
            }
        } catch (Exception e) {
            // An unreadable interval is treated as expired, so the decision rests on channelListed
            // alone.
            LogUtils.e(StringDecoder2.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 211) + e);
            skipReport = channelListed;
        }
        if (skipReport) {
            postRefresh();
        } else {
            // On the first report lastTime is 0, so no refresh is posted before sending.
            // ReportListener posts one when the request completes.
            if (lastTime != 0) {
                postRefresh();
            }
            doReport(channel);
        }
    }
}
