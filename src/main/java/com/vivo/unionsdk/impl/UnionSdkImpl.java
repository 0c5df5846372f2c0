/*
 * Implements SdkApi by passing account, pay and game-center calls to their managers and answering
 * several queries at once with fixed values. init must run first: it stores the context, app id
 * and start time and creates a main-looper Handler. Later methods read those fields, and the
 * package's listeners and runnables read them through the static accessors. setMissOrderHandler
 * creates the OrderManager that uploadLogs and openGameCenterPage check before doing their work.
 */
package com.vivo.unionsdk.impl;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cookie.WebCookieHelper;
import com.vivo.unionsdk.network.HttpClient;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.ParamSigner;

import java.util.HashMap;
import java.util.List;

public class UnionSdkImpl implements SdkApi {
    /**
     * Created in init; while it is null, postToMainThread drops every runnable without running it.
     */
    private Handler mainHandler;
    private Context context;
    private String appId;
    /**
     * Assigned only in setMissOrderHandler, and it also acts as the gate for uploadLogs and
     * openGameCenterPage.
     */
    private OrderManager orderHelper;
    /**
     * Epoch milliseconds taken in init; ExitClickListener subtracts it from the exit time to get
     * the session length.
     */
    private long startTime;

    // Accessors used by the listeners and runnables of this package
    public static Context getContext(UnionSdkImpl sdk) {
        return sdk.context;
    }

    public static String getAppIdOf(UnionSdkImpl sdk) {
        return sdk.appId;
    }

    public static OrderManager getOrderHelper(UnionSdkImpl sdk) {
        return sdk.orderHelper;
    }

    public static long getStartTime(UnionSdkImpl sdk) {
        return sdk.startTime;
    }

    /**
     * Runnables posted before init are silently lost because no handler exists yet.
     */
    private void postToMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onAppStop() {
    }

    @Override
    public void registerCallback(Context context, String type, String msg, VivoCallback callback) {
    }

    @Override
    public void onSdkEvent(int event) {
    }

    @Override
    public void init(final Context context, final String appId, boolean isOnLine, VivoConfigInfo configInfo) {
        AccountManager.getInstance().init(context, appId, isOnLine, configInfo);
        this.context = context;
        // Bound to the context's main looper, so posted runnables run on the UI thread whatever
        // thread the caller is on.
        mainHandler = new Handler(this.context.getMainLooper());
        this.appId = appId;

        // Stored before the report is built, so the reported start value equals the one
        // ExitClickListener later reads.
        startTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 48), String.valueOf(startTime));
        params.put(StringDecoder.decode(new byte[]{}, 83), StringDecoder2.decode(new byte[]{}, 43));
        params.put(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 224));

        ReportUtils.fillParamsWithoutSign(params, this.context, 1,
                this.context.getPackageName(), null);
    }

    @Override
    public void onAppStateChanged(int nState) {
    }

    @Override
    public void login(final Activity context) {
        // Login runs on TaskExecutor rather than on the caller's thread, and LoginRunnable
        // receives this instance to reach its fields.
        TaskExecutor.execute(new LoginRunnable(this, context));
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        // Answers synchronously with the fixed status 3.
        callback.onReceivedVibrateStatus(3);
    }

    @Override
    public void openCommunity(VivoCommunityCallback callback) {
        // Reports failure with two empty strings, synchronously.
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void showJumpToast(VivoConstants.JumpType jumpType) {
        Toast.makeText(context, StringDecoder.decode(new byte[]{}, 100), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submitRoleInfo(VivoRoleInfo roleInfo) {
    }

    @Override
    public void setMissOrderHandler(Context context, MissOrderEventHandler eventHandler) {
        // Checks the context stored by init, not the parameter, so calling this before init
        // throws.
        if (this.context == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 241));
        }

        // Each call replaces any earlier OrderManager with one bound to the new handler.
        orderHelper = new OrderManager(this.context, eventHandler);
        // Switches the shared PayManager's test mode on each time a handler is set.
        PayManager.getInstance().setTestMode(true);
    }

    @Override
    public void pay(Activity context, VivoPayInfo payInfo, VivoPayCallback callback) {
        PayManager.getInstance().startPay(context, payInfo, callback);
    }

    @Override
    public void payForResult(Activity context, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode) {
        PayManager.getInstance().startPayWithChannel(context, payInfo, callback, requestCode);
    }

    @Override
    public void checkRealNameStatus(Activity context, FillRealNameCallback callback) {
        // The fixed status 5 is reported as the text "5", and the same value then goes to the
        // callback.
        ReportUtils.reportEvent(this.context, StringDecoder2.decode(new byte[]{}, 147),
                new String[]{String.valueOf(5)});
        callback.onRealNameStatus(5);
    }

    @Override
    public void openGameCenter(Activity context) {
        HashMap<String, String> p1 = new HashMap<String, String>();

        p1.put(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 177));
        // Two entries carry the activity's package name, which is also passed as the jump's
        // package argument.
        p1.put(StringDecoder2.decode(new byte[]{}, 52), context.getPackageName());
        p1.put(StringDecoder.decode(new byte[]{}, 96), context.getPackageName());
        p1.put(StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 70));
        p1.put(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 30));
        JumpUtils.jumpToGameCenter(context, StringDecoder2.decode(new byte[]{}, 170),
                context.getPackageName(), p1);
    }

    @Override
    public PluginEntry getAccountInfo(String nUin) {
        return AccountManager.getInstance().getAccount();
    }

    @Override
    public void queryRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        // The user comes from the web cookie for BASE_URL; when no entry is parsed, the params are
        // signed and sent without the name and id entries.
        PluginEntry entry = WebCookieHelper.parsePluginEntry(Urls.BASE_URL);

        if (entry != null) {
            String temp = entry.getDisplayName();
            params.put(StringDecoder.decode(new byte[]{}, 106), temp);

            temp = entry.getUserId();
            params.put(StringDecoder2.decode(new byte[]{}, 29), temp);
        }
        // Signing happens after the optional entries are added, and before the request is made.
        ParamSigner.sign(activity, params);
        // The response JSON goes to RealNameInfoParser, and RealNameCallbackAdapter wraps the
        // caller's callback for this request.
        HttpClient.request(StringDecoder.decode(new byte[]{}, 105), params,
                new RealNameCallbackAdapter(this, callback),
                new RealNameInfoParser(this));
    }

    @Override
    public void uploadLogs(List logList, boolean isOnline) {
        // Does nothing until setMissOrderHandler has created the OrderManager.
        if (orderHelper == null) {
            return;
        }

        // If init has not run, this post is dropped, but the report below still runs.
        postToMainThread(new LogRunnable(this, logList));

        StringBuilder sb = new StringBuilder();

        // Joins the log entries with a separator before reporting them
        for (int i = 0; i < logList.size(); i++) {
            // Each element is cast to String, so a non-String element throws ClassCastException.
            sb.append((String) logList.get(i));

            // The separator goes only between entries; for example, ["a","b","c"] gives a, sep, b,
            // sep, c with no trailing separator.
            if (i < logList.size() - 1) {
                sb.append(StringDecoder2.decode(new byte[]{}, 197));
            }
        }

        // An empty list, or entries that are all empty strings, produce an empty join, and nothing
        // is reported.
        if (!TextUtils.isEmpty(sb.toString())) {
            // isOnline chooses which of two decoded labels the report carries.
            ReportUtils.reportEventDetail(this.context, StringDecoder.decode(new byte[]{}, 64),
                    isOnline ? StringDecoder2.decode(new byte[]{}, 201)
                            : StringDecoder2.decode(new byte[]{}, 3), sb.toString());
        }
    }

    @Override
    public void openGameCenterPage(String pageName) {
        // Unlike uploadLogs, this throws rather than returning when no handler has been set.
        if (orderHelper == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 48));
        }

        postToMainThread(new OpenPageRunnable(this, pageName));
        ReportUtils.reportEvent(this.context, StringDecoder2.decode(new byte[]{}, 173),
                new String[]{StringDecoder.decode(new byte[]{}, 213)});
    }

    @Override
    public void setSecretaryHandler(Context context,
                                    SecretaryHandler secretaryHandler) {
        // Only a null handler is rejected; any other handler is told false with the value 4.
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 230));
        }

        secretaryHandler.onSecretaryEnable(false, 4);
    }

    @Override
    public void reportExtraData(Activity context, String type, String roleId,
                                String roleLevel, String extra) {
    }

    @Override
    public void recharge(Activity context, VivoRechargeInfo payInfo, VivoPayCallback callback) {
        // Always answers -11 with null data, synchronously.
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public void showExitDialog(Activity context, VivoExitCallback callback) {
        // Returns without showing anything when either argument is null.
        if (context == null || callback == null)
            return;

        // Both buttons share this instance and the callback: the negative button uses
        // ExitCancelListener and the positive one uses ExitClickListener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(StringDecoder.decode(new byte[]{}, 135))
                .setNegativeButton(StringDecoder2.decode(new byte[]{}, 177), new ExitCancelListener(this, callback))
                .setPositiveButton(StringDecoder.decode(new byte[]{}, 57), new ExitClickListener(this, callback))
                .setCancelable(false)
                .create();

        // Together with setCancelable(false), this blocks both the back key and outside touches,
        // so the dialog closes only through a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showPayError(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Only logs a warning; the callback is never invoked here.
        LogUtils.w(StringDecoder.decode(new byte[]{}, 247),
                StringDecoder2.decode(new byte[]{}, 75));
    }

    @Override
    public void requestAccountInfo(Activity activity, VivoAccountCallback callback) {
        // Only registers the callback with AccountManager; no account data is returned from this
        // method.
        AccountManager.getInstance().registerCallback(activity, callback);
    }

    @Override
    public void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        // Only logs a warning; the callback is never invoked here.
        LogUtils.w(StringDecoder2.decode(new byte[]{}, 242),
                StringDecoder2.decode(new byte[]{}, 197));
    }
}
