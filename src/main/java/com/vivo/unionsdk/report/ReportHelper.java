/*
 * Collects device, app and time fields into a parameter map and posts it over HTTP as a report.
 * ReportUtils entry points reach sendReport, which calls fillRequestParams to add the fields, then
 * picks one of two decoded URLs by the type argument and hands the map to HttpClient.request with
 * no callback or parser. A lazily created singleton holds the application context, a background
 * Handler thread and a cached UUID. fillRequestParams fetches that singleton through getInstance,
 * so the first report also creates it.
 */
package com.vivo.unionsdk.report;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.sdkplugin.config.PluginRegistry;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.network.HttpClient;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SystemUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class ReportHelper {

    /**
     * Created once by getInstance and never replaced, so every caller shares its uuid cache and
     * handler thread.
     */
    private static ReportHelper sInstance;
    private String uuid;
    private Context context;
    private Handler handler;

    /**
     * Starts a dedicated HandlerThread so work posted through getHandler runs off the caller's
     * thread. The thread is never quit here, so it lives as long as the process.
     */
    private ReportHelper(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 57));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Resolves the UUID in three tiers: the in-memory field, then the value kept by ChannelStore,
     * then a new random UUID that is saved back so later runs reuse it. An empty stored value
     * counts as missing, the same as null.
     */
    private String getOrCreateUuid() {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = ChannelStore.getInstance(this.context).getUuid();
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                ChannelStore.getInstance(this.context).setUuid(this.uuid);
            }
        }
        return this.uuid;
    }

    /**
     * Synchronized so two threads cannot both build an instance. The application context is kept
     * instead of the caller's, so an Activity passed here is not retained.
     */
    public static synchronized ReportHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReportHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The three ID entries are added only on Android 10 (API 29) and above. When no MIIT ID info
     * is returned, three entries with empty values are put instead. The serial number is added on
     * any API level, but only when a default shared-preference flag is true; a null context skips
     * it.
     */
    public static void fillDeviceParams(HashMap params, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MiitHelper.IdInfo oaidInfo = SystemUtils.getMiitInfo(context);
            if (oaidInfo != null) {
                params.put(StringDecoder2.decode(new byte[]{}, 148), oaidInfo.getOaid());
                params.put(StringDecoder.decode(new byte[]{}, 107), oaidInfo.getVaid());
                params.put(StringDecoder.decode(new byte[]{}, 186), oaidInfo.getAaid());
            } else {
                params.put(StringDecoder2.decode(new byte[]{}, 138), "");
                params.put(StringDecoder2.decode(new byte[]{}, 85), "");
                params.put(StringDecoder.decode(new byte[]{}, 85), "");
            }
        }
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder2.decode(new byte[]{}, 79), false)) {
            params.put(StringDecoder.decode(new byte[]{}, 4), SystemUtils.getSerialNumber(context));
        }
    }

    /**
     * Fills params for one report. When className is empty, the display name and appId come from
     * the PluginRegistry entry for pkgName. With no entry, the display name becomes the registry's
     * package name and appId keeps the passed value.
     */
    private static void fillRequestParams(HashMap params, Context context, int type, String pkgName, String className, String appId, boolean isPayPlugin) {
        if (params == null) {
            params = new HashMap();
        }
        String displayName = className;
        String appIdValue = appId;

        // Without a display name, fall back to the plugin registry
        if (TextUtils.isEmpty(displayName)) {
            PluginEntry pluginEntry = PluginRegistry.getInstance().findByPackage(pkgName);
            if (pluginEntry != null) {
                displayName = pluginEntry.getDisplayName();
                appIdValue = pluginEntry.getAppId();
            } else {
                displayName = PluginRegistry.getInstance().getPackageName();
            }
        }
        // Device IDs go in first, so a later put with the same key would overwrite them.
        fillDeviceParams(params, context);
        String brand = SystemUtils.getBrand();
        params.put(StringDecoder.decode(new byte[]{}, 115), brand);
        String model = SystemUtils.getModel();
        params.put(StringDecoder.decode(new byte[]{}, 50), model);
        // getInstance creates the singleton on first use, so reports work without a prior init
        // call.
        String uuid = ReportHelper.getInstance(context).getOrCreateUuid();
        params.put(StringDecoder2.decode(new byte[]{}, 59), uuid);
        String systemTime = String.valueOf(System.currentTimeMillis());
        params.put(StringDecoder.decode(new byte[]{}, 217), systemTime);
        String systemTimeFormatKey = StringDecoder2.decode(new byte[]{}, 58);
        // Formatting through Date.toString is guarded so that a failure only logs the error. The
        // report still goes out, just without this field.
        try {
            params.put(systemTimeFormatKey, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable e) {
            String message = e.toString();
            LogUtils.log(StringDecoder2.decode(new byte[]{}, 119), message);
        }
        String deviceId = DeviceUtils.getDeviceId(context);
        params.put(StringDecoder.decode(new byte[]{}, 87), deviceId);
        // For example, type 2 is stored as the string "2".
        String typeValue = String.valueOf(type);
        params.put(StringDecoder.decode(new byte[]{}, 236), typeValue);
        params.put(StringDecoder.decode(new byte[]{}, 151), pkgName);
        params.put(StringDecoder2.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 73));
        params.put(StringDecoder.decode(new byte[]{}, 243), displayName);
        params.put(StringDecoder.decode(new byte[]{}, 237), appIdValue);
        // Concatenating with "" turns a null property result into the text "null" rather than a
        // null value.
        String systemProp = "" + DeviceUtils.getDeviceProp(context, StringDecoder.decode(new byte[]{}, 255));
        params.put(StringDecoder.decode(new byte[]{}, 100), systemProp);
        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecoder2.decode(new byte[]{}, 3), sdkInt);
        // The channel from ChannelManager is attached only when isPayPlugin is true.
        if (isPayPlugin) {
            String payPlugin = ChannelManager.getInstance().getChannel();
            params.put(StringDecoder2.decode(new byte[]{}, 136), payPlugin);
        }

    }

    /**
     * Fills params, then picks the endpoint: i == 0 selects one decoded URL, and any other value,
     * such as 1 or -1, selects the other. No callback or parser is passed, so the response is not
     * examined here.
     */
    public static void sendReport(HashMap params, Context payPlugin, int i, String str, String str2, String str3, boolean op) {
        fillRequestParams(params, payPlugin, i, str, str2, str3, op);
        String string;
        if (i == 0) {
            string = StringDecoder2.decode(new byte[]{}, 239);
        } else {
            string = StringDecoder2.decode(new byte[]{}, 242);
        }
        HttpClient.request(string, params, null, null);
    }

    /**
     * Handler bound to the background thread started in the constructor; nothing in this class
     * posts to it.
     */
    public Handler getHandler() {
        return this.handler;
    }

}
