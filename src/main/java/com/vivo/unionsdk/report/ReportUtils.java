/*
 * Public entry points that turn an event or report type plus string values into a parameter map
 * and send it through ReportHelper.sendReport. reportEvent, reportEventDetail, report and
 * reportAppInfo all end in reportParams. reportParams numbers the values and passes the map
 * through fillPackageParams and fillParamsFull. The fillParams variants are thin forwards that
 * differ only in which arguments they fix. reportPayInfo builds its own map and posts it directly
 * to Urls.REPORT, with a ReportCallback and a ReportResponseParser.
 */
package com.vivo.unionsdk.report;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.sdkplugin.config.PluginRegistry;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.network.HttpClient;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.SystemUtils;

import java.util.HashMap;

public class ReportUtils {

    /**
     * The two-argument overload sends nothing; only the varargs overloads reach reportParams.
     */
    public static void reportEvent(Context context, String eventName) {
        // No-op.
    }

    public static void reportEvent(Context context, String eventName, String... params) {
        reportParams(context, eventName, params);
    }

    public static void reportEventDetail(Context context, String eventName, String... params) {
        reportParams(context, eventName, params);
    }

    public static void report(Context context, String reportType, String... params) {
        reportParams(context, reportType, params);
    }

    // Reports go out as they are made: nothing is held back to flush
    public static void flush(Context context) {
    }

    /**
     * Sends a five-value app info report. If reading the package version throws, the method
     * returns before anything is sent. showImg picks one of two decoded flag values for the second
     * slot, and any exception raised while sending is ignored.
     */
    private static void sendAppInfo(Context context, boolean showImg, String type) {
        String reportType = StringDecoder.decode(new byte[]{}, 82);
        String[] params;
        try {
            params = new String[5];
            params[0] = DeviceUtils.getPackageVersion(context, context.getPackageName());
        } catch (Exception e) {
            return;
        }
        String imgFlag = showImg ?
                StringDecoder.decode(new byte[]{}, 214) :
                StringDecoder.decode(new byte[]{}, 154);
        try {
            params[1] = imgFlag;
            params[2] = type;
            params[3] = AppUtils.getVersionName(context);
            params[4] = AppUtils.getSdkVersion();
            ReportUtils.reportParams(context, reportType, params);
        } catch (Exception e) {
            // Reporting failures are ignored
        }
    }

    /**
     * Only creates the ReportHelper singleton and its background thread early; sending works
     * without this call.
     */
    public static void init(Context context) {
        ReportHelper.getInstance(context);
    }

    public static void reportAppInfo(Context context, boolean showImg, String type) {
        sendAppInfo(context, showImg, type);
    }

    /**
     * A null context or an empty reportType sends nothing. Values become numbered keys starting at
     * 1. For params {"a", "b"}, the map gets the decoded prefix plus "1" mapped to "a" and the
     * prefix plus "2" mapped to "b", next to the report type entry.
     */
    public static void reportParams(Context context, String reportType, String... params) {
        if (!TextUtils.isEmpty(reportType) && context != null) {
            HashMap paramsMap = new HashMap();
            paramsMap.put(StringDecoder2.decode(new byte[]{}, 187), reportType);
            for (int i = 1; i <= params.length; i++) {
                paramsMap.put(StringDecoder2.decode(new byte[]{}, 51) + i, params[i - 1]);
            }
            ReportUtils.fillPackageParams(paramsMap, context);
        }
    }

    /**
     * Looks up the caller's own package in PluginRegistry to supply the display name and appId.
     * Without an entry both stay null, and fillRequestParams then applies its own registry
     * fallback. The app type comes from SdkManager, and the channel flag is always true.
     */
    public static void fillPackageParams(HashMap params, Context context) {
        String packageName = context.getPackageName();
        String className = null;
        String appId = null;
        PluginEntry pluginEntry = PluginRegistry.getInstance().findByPackage(packageName);
        if (pluginEntry != null) {
            className = pluginEntry.getDisplayName();
            appId = pluginEntry.getAppId();
        }
        fillParamsFull(params, context, SdkManager.queryAppType(context, packageName), packageName, className, appId, true);
    }

    /**
     * Forwards with a null appId and the flag fixed to true.
     */
    public static void fillParamsWithoutSign(HashMap params, Context context, int i, String str, String str2) {
        fillParamsWithFlag(params, context, i, str, str2, true);
    }

    public static void fillParamsWithSdk(HashMap params, Context context, int i, String str, String str2, String appId) {
        fillParamsFull(params, context, i, str, str2, appId, true);
    }

    /**
     * The int also decides the endpoint inside sendReport: 0 uses one URL, and anything else uses
     * the other.
     */
    public static void fillParamsFull(HashMap params, Context context, int i, String str, String str2, String appId, boolean op) {
        ReportHelper.sendReport(params, context, i, str, str2, appId, op);
    }

    public static void fillParamsWithFlag(HashMap params, Context context, int i, String str, String str2, boolean op) {
        ReportHelper.sendReport(params, context, i, str, str2, null, op);
    }

    /**
     * Builds a fresh map with device IDs, brand, model, appId, channel and two fixed decoded
     * values. Transaction and order numbers are added only when non-empty. Unlike the other paths,
     * it skips the UUID and time fields, and its response is parsed and passed to a
     * ReportCallback.
     */
    public static void reportPayInfo(Context context, VivoPayInfo vivoPayInfo) {
        HashMap params = new HashMap();
        ReportHelper.fillDeviceParams(params, context);
        String brand = SystemUtils.getBrand();
        params.put(StringDecoder2.decode(new byte[]{}, 53), brand);
        params.put(StringDecoder.decode(new byte[]{}, 239), StringDecoder2.decode(new byte[]{}, 162));
        String model = SystemUtils.getModel();
        params.put(StringDecoder.decode(new byte[]{}, 14), model);
        String appId = vivoPayInfo.getAppId();
        params.put(StringDecoder.decode(new byte[]{}, 238), appId);
        if (!TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            String transNo = vivoPayInfo.getTransNo();
            params.put(StringDecoder2.decode(new byte[]{}, 50), transNo);
        }
        if (!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            String cpTransNo = vivoPayInfo.getCpOrderNo();
            params.put(StringDecoder2.decode(new byte[]{}, 219), cpTransNo);
        }
        String payPlugin = ChannelManager.getInstance().getChannel();
        params.put(StringDecoder2.decode(new byte[]{}, 198), payPlugin);
        params.put(StringDecoder2.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 115));
        HttpClient.request(Urls.REPORT, params, new ReportCallback(context), new ReportResponseParser());
    }
}
