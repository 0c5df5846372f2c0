/*
 * Connects the plugin host to the Vivo union SDK for login, payment, missed-order recovery,
 * real-name reporting and exit. checkAvailable does the one-time setup: privacy consent, a
 * channel-info check, PayManager callbacks, the account callback, and a poller scheduled every 200
 * ms whose listener calls tryAutoLogin. showAd checks the requested item against the config store,
 * keeps it as currentOrder and hands it to PayOrderTask, which logs in first when no user id is
 * stored, then signs and submits the order. The pay callback, onActivityResult, the missed-order
 * handler and a resume timeout each set an error code on that order and pass it to dispatchEvent,
 * which clears payInProgress. onActivitySaved starts a ForegroundChecker on its own scheduler,
 * which relaunches the main activity while no exit or payment is under way.
 */
package com.gg.channel.vivo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.vivo.sdk.VivoSdkInitializer;
import app.ui.dialog.ConfigLoader;
import app.ui.dialog.ActivityTracker2;
import app.ui.dialog.PayManager;
import app.android.helpers.AppLog;
import app.android.helpers.Prefs;
import app.android.helpers.PrefsStore;
import app.android.helpers.ProcessUtils;
import app.config5.AppConfig;
import app.ads.splash.SplashAdManager;
import runtime.core.system.helper.SdkRuntime;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.gg.config.DeviceInfo2;
import com.gg.core.plugin.PluginBase;
import com.gg.qni.analytics.AnalyticsManager;
import com.pay.vivo.LoginCallback;
import com.pay.vivo.LoginDialog;
import com.pay.vivo.OrderPoller;
import com.pay.vivo.SignUtil;
import com.qq.e.base.IInApp;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks one order at a time in currentOrder: each result path (pay callback, onActivityResult,
 * resume timeout, and the missed-order handler when orderPending is true) writes to whatever order
 * that field holds when the result arrives.
 */
public class VivoChannel extends PluginBase {

    /**
     * Set true on the UI thread just before the SDK exit dialog and back to false on cancel;
     * volatile because ForegroundChecker reads it on its scheduler thread.
     */
    public static volatile boolean exiting;
    /**
     * Static so the static ForegroundChecker can relaunch from it; assigned in startOrderPolling
     * from the activity passed to onActivitySaved.
     */
    public static Activity currentActivity;
    /**
     * Same value that getPlatformId returns as a literal.
     */
    public static final int PLATFORM_ID = 3;
    public static final String DEFAULT_TAG = null;
    /**
     * Set true by PayOrderTask right before payV2; ForegroundChecker reads it from its scheduler
     * thread and stops itself once it is true. In this class it is only ever set to true.
     */
    public static volatile boolean payStarted;
    public static final String DEFAULT_EXTRA = null;
    /**
     * Same value that getLoadPriority returns as a literal.
     */
    public static final int LOAD_PRIORITY = 107;
    public ForegroundChecker foregroundChecker;
    /**
     * Set by startPayment when no user id is stored, so that the account login callback starts a
     * fresh PayOrderTask; cleared only in checkAvailable.
     */
    public boolean payAfterLogin;
    public LoginDialog loginDialog;
    /**
     * Boxed flag that is true from showAd until dispatchEvent; onActivityResume uses it to time
     * out a payment that is still marked as running.
     */
    public Boolean payInProgress = Boolean.FALSE;
    public ActivityTracker2 currentOrder = null;
    /**
     * Chooses, in the missed-order handler, between completing currentOrder and starting a new
     * order through PayManager; it starts false and no method in this class sets it.
     */
    public boolean orderPending;
    /**
     * Single-thread pool for ForegroundChecker; the approve callback shuts it down and nulls the
     * field.
     */
    public ScheduledExecutorService foregroundScheduler;
    /**
     * Makes startOrderPolling run its setup at most once per instance.
     */
    public boolean pollingStarted;
    /**
     * Counts onActivityResume calls; only the first call schedules a missed-order query.
     */
    public int resumeCount;
    public OrderPoller orderPoller;
    /**
     * Separate single-thread pool that runs orderPoller from setupScheduler, so login polling and
     * foreground checks never share a thread.
     */
    public ScheduledExecutorService pollerScheduler;
    public SplashAdManager.ProgressListener progressListener;
    public LoginCallback loginCallback;
    public VivoPayCallback payCallback;

    /**
     * Builds the schedulers, the poller and the three callbacks eagerly, so they already exist
     * when checkAvailable and showAd wire them into the SDK.
     */
    public VivoChannel() {
        new ArrayList<>();
        this.orderPending = false;
        this.foregroundScheduler = Executors.newScheduledThreadPool(1);
        this.pollingStarted = false;
        this.resumeCount = 0;
        this.orderPoller = new OrderPoller();
        this.pollerScheduler = Executors.newScheduledThreadPool(1);
        // Registered by setupScheduler as a splash close listener; any progress report marks the
        // poller active, whatever the progress value.
        this.progressListener = new SplashAdManager.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 44));
                VivoChannel.getOrderPoller(VivoChannel.this).setActive(true);
            }
        };
        // Given to LoginDialog after the user cancels the SDK login: the retry path calls
        // VivoUnionSDK.login again, and the cancel path ends the app.
        this.loginCallback = new LoginCallback() {
            @Override
            public void onLogin() {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 219), StringDecoder2.decode(new byte[]{}, 36));
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 31));
                AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder2.decode(new byte[]{}, 212));
                VivoUnionSDK.login(SplashAdManager.getInstance().getCurrentActivity());
            }

            @Override
            public void onLoginCancel() {
                SdkRuntime.exitApp(SplashAdManager.getInstance().getCurrentActivity());
            }
        };
        // Maps the SDK pay result onto currentOrder's error code: 0 becomes 0, -1 becomes 2, -100
        // triggers a missed-order query instead, and any other code becomes 1.
        this.payCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 254) + orderResultInfo.getCpOrderNumber() + StringDecoder.decode(new byte[]{}, 52) + code);
                if (code == 0) {
                    // Relies on showAd having set currentOrder before the payment that produced
                    // this callback.
                    VivoChannel.this.currentOrder.setErrorCode(0);
                    VivoChannel.this.currentOrder.setDescription(StringDecoder.decode(new byte[]{}, 233));
                    List<String> orderNumber = new ArrayList<>();
                    // On success only the SDK transaction number is reported complete, as a
                    // one-element list.
                    orderNumber.add(orderResultInfo.getTransNo());
                    VivoUnionSDK.reportOrderComplete(orderNumber, true);
                } else if (code == -1) {
                    AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 13), StringDecoder2.decode(new byte[]{}, 193) + (orderResultInfo != null ? orderResultInfo.getProductPrice() : StringDecoder.decode(new byte[]{}, 46)));
                    VivoChannel.this.currentOrder.setErrorCode(2);
                    VivoChannel.this.currentOrder.setDescription(StringDecoder.decode(new byte[]{}, 95));
                } else if (code == -100) {
                    // This branch returns before dispatchEvent, so currentOrder is not dispatched
                    // here and payInProgress stays true; the order is left to queryMissOrder and
                    // the missed-order handler registered in registerCallbacks.
                    VivoChannel.queryMissOrders(VivoChannel.this);
                    return;
                } else {
                    AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 206) + (orderResultInfo != null ? orderResultInfo.getProductPrice() : StringDecoder2.decode(new byte[]{}, 172)));
                    VivoChannel.this.currentOrder.setErrorCode(1);
                    VivoChannel.this.currentOrder.setDescription(StringDecoder2.decode(new byte[]{}, 122));
                }
                // Runs for code 0, -1 and every other code except -100; dispatchEvent also clears
                // payInProgress, so the resume timeout does not fire for this order.
                VivoChannel.this.dispatchEvent(VivoChannel.getCurrentOrder(VivoChannel.this));
            }
        };
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public int getLoadPriority() {
        return 107;
    }

    @Override
    public int getPlatformId() {
        return 3;
    }

    @Override
    public String getPlacementId() {
        return StringDecoder.decode(new byte[]{}, 51);
    }

    /**
     * Reads the stored user id from MMKV with an empty-string default, so startPayment and
     * queryMissOrder see an empty string rather than null when nothing is stored.
     */
    public final String loadUserId() {
        return Prefs.getMMKV().getString(StringDecoder2.decode(new byte[]{}, 176), "");
    }

    /**
     * Asks the SDK for real-name status. Only the success case is handled, passing both values to
     * reportRealNameResult; a failure reports nothing.
     */
    public final void queryRealNameInfo() {
        VivoUnionSDK.getRealNameInfo(SplashAdManager.getInstance().getCurrentActivity(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 0) + isRealName + StringDecoder.decode(new byte[]{}, 132) + age);
                VivoChannel.handleRealNameResult(VivoChannel.this, isRealName, age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
            }
        });
    }

    /**
     * Sends one analytics event with real-name and age-group fields, plus separate events for the
     * not-real-name case and the under-18 case. An age of 18 or more takes one group value, 1 to
     * 17 takes another and sends an extra event, and 0 or a negative age keeps the default group;
     * for example, age 16 sends the minor event and the summary carries the age as "16".
     */
    public final void reportRealNameResult(boolean isRealName, int age) {
        String isReal;
        if (isRealName) {
            isReal = StringDecoder2.decode(new byte[]{}, 84);
        } else {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 218));
            AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 42));
            isReal = StringDecoder.decode(new byte[]{}, 60);
        }
        String adult = StringDecoder.decode(new byte[]{}, 254);
        if (age >= 18) {
            adult = StringDecoder.decode(new byte[]{}, 212);
        } else if (age < 18 && age > 0) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 236));
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 216));
            AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 164), extra);
            adult = StringDecoder2.decode(new byte[]{}, 215);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder2.decode(new byte[]{}, 135), isReal);
        map.put(StringDecoder2.decode(new byte[]{}, 189), adult);
        map.put(StringDecoder.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 17));
        // The age is only sent when it is positive, so an unknown age of 0 leaves this key out of
        // the summary event.
        if (age > 0) {
            map.put(StringDecoder.decode(new byte[]{}, 114), String.valueOf(age));
        }
        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 210));
        AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 8), map);
    }

    /**
     * Registers the account callback against the activity that is current at setup time. A login
     * result stores the open id and resumes a waiting payment, a cancel shows the login dialog,
     * and a logout is only logged.
     */
    public final void registerAccountCallback() {
        VivoUnionSDK.registerAccountCallback(SplashAdManager.getInstance().getCurrentActivity(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 17), StringDecoder2.decode(new byte[]{}, 203) + openId + StringDecoder2.decode(new byte[]{}, 135) + VivoChannel.isPayAfterLogin(VivoChannel.this));
                // The login-success event needs both openId and authToken; the rest of this method
                // runs even when either is empty.
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(authToken)) {
                    AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 248));
                    AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 227));
                }
                // Real-name info is queried and the open id is stored on every login result,
                // including an empty openId. Storing comes before the pending-payment check
                // because startPayment reads the stored id.
                VivoChannel.doQueryRealNameInfo(VivoChannel.this);
                VivoChannel.saveUserId(VivoChannel.this, openId);
                // A payment was waiting for the login to finish
                if (VivoChannel.isPayAfterLogin(VivoChannel.this)) {
                    // A new PayOrderTask builds a new cpOrderNo from currentOrder, so the order id
                    // built before login is not reused.
                    new PayOrderTask().startPayment();
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 88));
                AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 132));
                // The dialog is created once and reused on later cancels; its callback is set
                // again each time.
                if (VivoChannel.getLoginDialog(VivoChannel.this) == null) {
                    VivoChannel.setLoginDialog(VivoChannel.this, new LoginDialog(SplashAdManager.getInstance().currentContext()));
                }
                VivoChannel.getLoginDialog(VivoChannel.this).setCallback(VivoChannel.getLoginCallback(VivoChannel.this));
                VivoChannel.getLoginDialog(VivoChannel.this).show();
            }

            @Override
            public void onVivoAccountLogout(int i) {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 5) + i);
            }
        });
    }

    /**
     * Only called from checkAvailable. The poller runs at once and then with 200 ms between the
     * end of one run and the start of the next; its future is handed to the poller so it can be
     * cancelled, and each onPoll calls tryAutoLogin through doLoginFrom.
     */
    public final void setupScheduler() {
        SplashAdManager.getInstance().addCloseListener(this.progressListener);
        ScheduledFuture future = this.pollerScheduler.scheduleWithFixedDelay(this.orderPoller, 0L, 200L, TimeUnit.MILLISECONDS);
        this.orderPoller.setFuture(future);
        this.orderPoller.addListener(new OrderPoller.Listener() {
            @Override
            public void onPoll() {
                VivoChannel.doLoginFrom(VivoChannel.this);
            }
        });
    }

    /**
     * Starts the SDK login only when three gates pass: the code runs in the main process,
     * isPaymentActivity returns false (the context is the main or launcher activity), and
     * SdkRuntime.isLoginEnabled() is true. Each failed gate only logs, so later polls can try
     * again.
     */
    public final void tryAutoLogin() {
        if (!ProcessUtils.isMainProcess(SplashAdManager.getInstance().currentContext())) {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 66));
            return;
        }
        if (isPaymentActivity(SplashAdManager.getInstance().currentContext())) {
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 203), StringDecoder2.decode(new byte[]{}, 247));
            return;
        }
        boolean startLoginFlow = SdkRuntime.isLoginEnabled();
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 229), StringDecoder2.decode(new byte[]{}, 184) + startLoginFlow);
        if (startLoginFlow) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 6));
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 128), StringDecoder2.decode(new byte[]{}, 207));
            AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 175));
            VivoUnionSDK.login(SplashAdManager.getInstance().getCurrentActivity());
        }
    }

    /**
     * Runs once per instance and only outside debug mode. It records the activity, runs a
     * ForegroundChecker every 2000 ms with the configured integer, then installs the approve
     * callback. If the scheduler is already shut down, it reports a FALSE check event instead and
     * returns; pollingStarted is already true then, so later calls do nothing.
     */
    public final void startOrderPolling(Activity activity) {
        boolean debugMode = SdkRuntime.isDebugMode();
        int callbackSeq = SdkRuntime.getConfigInt(StringDecoder2.decode(new byte[]{}, 139));
        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 181) + this.pollingStarted + StringDecoder.decode(new byte[]{}, 213) + debugMode);
        if (!debugMode && !this.pollingStarted) {
            this.pollingStarted = true;
            currentActivity = activity;
            if (this.foregroundScheduler.isShutdown()) {
                reportCheckEvent(Boolean.FALSE, callbackSeq);
                return;
            }
            this.foregroundChecker = new ForegroundChecker(currentActivity, callbackSeq);
            // Fixed delay of 2000 ms between runs, starting immediately; the future is passed back
            // so the checker can cancel itself.
            ScheduledFuture task = this.foregroundScheduler.scheduleWithFixedDelay(this.foregroundChecker, 0L, 2000L, TimeUnit.MILLISECONDS);
            this.foregroundChecker.setFuture(task);
            registerExitCallback();
        }
    }

    /**
     * The approve callback stops the foreground scheduler if it is still running, then kills this
     * process and calls System.exit(0). It is run from the exit-confirm path in registerCallbacks.
     */
    public final void registerExitCallback() {
        PayManager.getInstance2().setApproveCallback(new Runnable() {
            @Override
            public void run() {
                if (VivoChannel.getForegroundScheduler(VivoChannel.this) != null && !VivoChannel.getForegroundScheduler(VivoChannel.this).isShutdown()) {
                    AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 3));
                    // shutdownNow interrupts a check that is in progress, so no relaunch races the
                    // process kill below.
                    VivoChannel.getForegroundScheduler(VivoChannel.this).shutdownNow();
                    VivoChannel.setForegroundScheduler(VivoChannel.this, null);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    /**
     * Builds, signs and submits one order for currentOrder. Construct it only after currentOrder
     * is set, because the constructor reads that field for the order id and the amount.
     */
    public class PayOrderTask {
        public ProgressDialog progressDialog;
        public String appId = PayManager.getInstance2().stripPrefix(StringDecoder2.decode(new byte[]{}, 107));
        public String appKey;
        public String cpOrderNo;
        public String signature;

        public PayOrderTask() {
            PayManager.getInstance2().stripPrefix(StringDecoder.decode(new byte[]{}, 218));
            this.appKey = PayManager.getInstance2().stripPrefix(StringDecoder.decode(new byte[]{}, 26));
            this.cpOrderNo = VivoChannel.generateOrderId(VivoChannel.this);
            // Ids of 64 characters or more are cut to their first 60; for example, a 70-character
            // id keeps characters 0 to 59, while a 63-character id is kept whole.
            if (this.cpOrderNo.length() >= 64) {
                this.cpOrderNo = this.cpOrderNo.substring(0, 60);
            }
            Double.parseDouble(formatPrice(VivoChannel.getCurrentOrder(VivoChannel.this).getPosition()));
            String amount = "" + VivoChannel.getCurrentOrder(VivoChannel.this).getPosition();
            VivoChannel.getCurrentOrder(VivoChannel.this).getLabel();
            VivoChannel.getCurrentOrder(VivoChannel.this).getLabel();
            // Left null here; the signature is computed in startPayment once the parameter map is
            // complete.
            this.signature = null;
        }

        public static ProgressDialog getProgressDialog(PayOrderTask task) {
            return task.progressDialog;
        }

        // Formats an amount in cents as a decimal string
        public final String formatPrice(int payType) {
            // Handles three ranges: 1 to 9 and 10 to 99 each get a fixed prefix before the number,
            // 100 and above are split into a whole part, a tens digit and a units digit, and 0 or
            // a negative value returns a fixed string. For 1234, a = 12, b = 3 and c = 4, giving
            // 12, then the separator string, then 34.
            if (payType > 0 && payType < 10) {
                return StringDecoder.decode(new byte[]{}, 128) + payType;
            }
            if (payType >= 10 && payType < 100) {
                return StringDecoder.decode(new byte[]{}, 80) + payType;
            }
            if (payType >= 100) {
                // Only two digits follow the separator; for 100005 the parts are a = 1000, b = 0
                // and c = 5.
                int a = payType / 100;
                int b = (payType % 100) / 10;
                int c = payType % 10;
                return a + StringDecoder2.decode(new byte[]{}, 60) + b + c;
            }
            return StringDecoder.decode(new byte[]{}, 94);
        }

        /**
         * Needs a stored user id: without one, it sets payAfterLogin, starts the SDK login and
         * returns, leaving the account callback to create a new task. With one, it shows a
         * progress dialog and builds the request 500 ms later; new Handler() binds to the calling
         * thread's looper, so this must be called on a thread that has one, such as the UI thread.
         */
        public void startPayment() {
            String accountId = VivoChannel.getUserId(VivoChannel.this);
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 121) + accountId);
            if (TextUtils.isEmpty(accountId)) {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 64), StringDecoder2.decode(new byte[]{}, 246));
                VivoChannel.setPayAfterLogin(VivoChannel.this, true);
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 192));
                AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 5));
                VivoUnionSDK.login(SplashAdManager.getInstance().getCurrentActivity());
                return;
            }
            this.progressDialog = ProgressDialog.show(SplashAdManager.getInstance().currentContext(), StringDecoder2.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 118));
            // Read once before the delay and captured as final, so the same notify URL goes into
            // both the signed map and the pay info.
            final String callbackDomain = DeviceInfo2.getConfigValue(StringDecoder.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 188));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PayOrderTask.getProgressDialog(PayOrderTask.this) != null) {
                        PayOrderTask.getProgressDialog(PayOrderTask.this).dismiss();
                    }
                    // The user id is read again inside the delayed run, so extUid uses whatever id
                    // is stored when the request is built.
                    String accountId2 = VivoChannel.getUserId(VivoChannel.this);
                    // Signed fields: app id, cp order number, amount (the position integer as
                    // text, so 600 gives "600"), the label twice, the notify URL, and the
                    // extension JSON added below. extUid goes to the builder but not into this
                    // map.
                    HashMap<String, String> map = new HashMap<>();
                    map.put(StringDecoder2.decode(new byte[]{}, 93), PayOrderTask.this.appId);
                    map.put(StringDecoder2.decode(new byte[]{}, 84), PayOrderTask.this.cpOrderNo);
                    map.put(StringDecoder.decode(new byte[]{}, 74), "" + VivoChannel.getCurrentOrder(VivoChannel.this).getPosition());
                    map.put(StringDecoder.decode(new byte[]{}, 145), VivoChannel.getCurrentOrder(VivoChannel.this).getLabel());
                    map.put(StringDecoder2.decode(new byte[]{}, 57), VivoChannel.getCurrentOrder(VivoChannel.this).getLabel());
                    map.put(StringDecoder.decode(new byte[]{}, 143), callbackDomain);
                    JSONObject jsonObject = new JSONObject();
                    // A JSONException only prints a trace, so the extension JSON can be sent with
                    // fewer fields than listed here.
                    try {
                        jsonObject.put(StringDecoder2.decode(new byte[]{}, 76), DeviceInfo2.getDeviceKey());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 127), DeviceInfo2.getPackageName());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 68), VivoChannel.getCurrentOrder(VivoChannel.this).getCaption());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 83), VivoChannel.getCurrentOrder(VivoChannel.this).getTag());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    map.put(StringDecoder2.decode(new byte[]{}, 33), jsonObject.toString());
                    AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 158) + jsonObject.toString());
                    // The signature covers the map as built above, and the builder below repeats
                    // the same values; keep the two in step when changing either.
                    PayOrderTask.this.signature = SignUtil.sign(map, PayOrderTask.this.appKey);
                    VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
                    builder.setProductName(VivoChannel.getCurrentOrder(VivoChannel.this).getLabel())
                            .setProductDesc(VivoChannel.getCurrentOrder(VivoChannel.this).getLabel()).setCpOrderNo(PayOrderTask.this.cpOrderNo)
                            .setNotifyUrl(callbackDomain).setOrderAmount("" + VivoChannel.getCurrentOrder(VivoChannel.this).getPosition())
                            .setVivoSignature(PayOrderTask.this.signature).setAppId(PayOrderTask.this.appId)
                            .setExtInfo(jsonObject.toString()).setExtUid(accountId2);
                    VivoPayInfo payInfo = builder.build();
                    AppLog.logWarnError(StringDecoder2.decode(new byte[]{}, 254), payInfo.toMapParams().toString());
                    // Marking the payment as started makes ForegroundChecker cancel itself on its
                    // next run.
                    VivoChannel.setPayStarted(true);
                    VivoUnionSDK.payV2(SplashAdManager.getInstance().getCurrentActivity(), payInfo, VivoChannel.getPayCallback(VivoChannel.this));
                }
            }, 500L);
        }
    }

    /**
     * Resolves the main activity class from AppConfig's url string and brings it forward with
     * CLEAR_TOP and SINGLE_TOP, so an existing instance is reused and the activities above it are
     * finished. A missing class only prints a trace.
     */
    public static void launchMainActivity(Activity activity) {
        try {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 41));
            Class aClass = Class.forName(AppConfig.getInstance().getUrl());
            Intent intent = new Intent(activity, aClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Watches the app's tasks and brings the main activity back when the configured activity is on top
    public static class ForegroundChecker implements Runnable {
        /**
         * Set after scheduling, so that run can cancel its own repeating task.
         */
        public Future future;
        public Activity activity;
        /**
         * Holds the configured integer passed from startOrderPolling; it is only sent along with
         * check events.
         */
        public int taskId;

        public ForegroundChecker(Activity activity, int taskId) {
            this.activity = activity;
            this.taskId = taskId;
        }

        public void setFuture(Future future) {
            this.future = future;
        }

        /**
         * Walks the app's own tasks and, on API 23 and above, compares each task's top activity
         * class name with one fixed name. Each match reports a TRUE check event and relaunches the
         * main activity from the static currentActivity. Below API 23 nothing is compared.
         */
        public final void checkTopActivity() {
            ActivityManager activityManager = (ActivityManager) this.activity.getSystemService(StringDecoder.decode(new byte[]{}, 48));
            ActivityManager.RecentTaskInfo taskInfo = null;
            // getAppTasks needs API 21; below that the list is null and the loop is skipped.
            List<ActivityManager.AppTask> taskList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? activityManager.getAppTasks() : null;
            if (taskList != null) {
                for (ActivityManager.AppTask appTask : taskList) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 21) {
                        taskInfo = appTask.getTaskInfo();
                    }
                    if (sdkInt >= 23 && taskInfo != null) {
                        ComponentName topActivity = taskInfo.topActivity;
                        if (topActivity != null && StringDecoder2.decode(new byte[]{}, 169).equals(topActivity.getClassName())) {
                            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 139) + taskInfo.topActivity.getClassName());
                            VivoChannel.reportCheckEventFrom(Boolean.TRUE, this.taskId);
                            VivoChannel.launchMainActivityFrom(VivoChannel.getCurrentActivity());
                        }
                    }
                }
            }
        }

        @Override
        public void run() {
            String tag = StringDecoder.decode(new byte[]{}, 35);
            try {
                AppLog.logDebugTrace(tag, StringDecoder2.decode(new byte[]{}, 184) + VivoChannel.isExiting() + StringDecoder2.decode(new byte[]{}, 155) + VivoChannel.isPayStarted());
                // Stop checking once the app is exiting or a payment has started
                if (!VivoChannel.isExiting() && !VivoChannel.isPayStarted()) {
                    checkTopActivity();
                } else {
                    // Cancelling the future ends the fixed-delay schedule for good; this checker
                    // is not rescheduled, because startOrderPolling only runs its setup once.
                    Future currentFuture = this.future;
                    if (currentFuture != null) {
                        currentFuture.cancel(true);
                    }
                }
            } catch (Exception e) {
                // On any exception the check runs once more directly, without re-reading the exit
                // and payment flags.
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 215) + e.getMessage());
                checkTopActivity();
            }
        }
    }

    /**
     * Runs the channel-info query only while a stored boolean is false. An analytics event is sent
     * before the query; the result callback stores true and sends a second event only for a
     * non-empty channel id.
     */
    public final void checkChannelInfo() {
        boolean hasPostQueryChecked = Prefs.getBoolean(StringDecoder.decode(new byte[]{}, 42), false);
        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 29), StringDecoder2.decode(new byte[]{}, 91) + hasPostQueryChecked);
        if (!hasPostQueryChecked) {
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 153));
            AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder2.decode(new byte[]{}, 160));
            VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
                @Override
                public void onReadResult(String channerId) {
                    Prefs.putBoolean(StringDecoder.decode(new byte[]{}, 75), true);
                    AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 166), StringDecoder2.decode(new byte[]{}, 11) + channerId);
                    if (!TextUtils.isEmpty(channerId)) {
                        AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 111), StringDecoder2.decode(new byte[]{}, 178));
                        AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder2.decode(new byte[]{}, 127));
                    }
                }
            });
        }
    }

    /**
     * These static helpers give the anonymous and inner classes access to an instance's fields and
     * methods; they add no logic of their own.
     */
    public static void doQueryRealNameInfo(VivoChannel instance) {
        instance.queryRealNameInfo();
    }

    public static void launchMainActivityFrom(Activity activity) {
        launchMainActivity(activity);
    }

    public static void handleRealNameResult(VivoChannel instance, boolean isRealName, int age) {
        instance.reportRealNameResult(isRealName, age);
    }

    public static ScheduledExecutorService getForegroundScheduler(VivoChannel instance) {
        return instance.foregroundScheduler;
    }

    public static ConfigLoader getProductStore(VivoChannel instance) {
        return instance.client;
    }

    /**
     * Setters here return the value they store, so a call can also be used as an expression.
     */
    public static boolean setPayStarted(boolean value) {
        payStarted = value;
        return value;
    }

    public static boolean isExiting() {
        return exiting;
    }

    public static ActivityTracker2 getCurrentOrder(VivoChannel instance) {
        return instance.currentOrder;
    }

    public static boolean isPayAfterLogin(VivoChannel instance) {
        return instance.payAfterLogin;
    }

    public static void saveUserId(VivoChannel instance, String userId) {
        instance.storeUserId(userId);
    }

    public static String generateOrderId(VivoChannel instance) {
        return instance.buildOrderId();
    }

    public static boolean setExiting(boolean value) {
        exiting = value;
        return value;
    }

    public static LoginDialog setLoginDialog(VivoChannel instance, LoginDialog dialog) {
        instance.loginDialog = dialog;
        return dialog;
    }

    public static Boolean isPayInProgress(VivoChannel instance) {
        return instance.payInProgress;
    }

    public static void queryMissOrders(VivoChannel instance) {
        instance.queryMissOrder();
    }

    public static void openAppSettingsFrom(VivoChannel instance) {
        instance.openAppSettings();
    }

    public static LoginDialog getLoginDialog(VivoChannel instance) {
        return instance.loginDialog;
    }

    public static void doLoginFrom(VivoChannel instance) {
        instance.tryAutoLogin();
    }

    public static void reportCheckEventFrom(Boolean status, Integer loginSeq) {
        reportCheckEvent(status, loginSeq);
    }

    public static boolean isOrderPending(VivoChannel instance) {
        return instance.orderPending;
    }

    public static VivoPayCallback getPayCallback(VivoChannel instance) {
        return instance.payCallback;
    }

    public static LoginCallback getLoginCallback(VivoChannel instance) {
        return instance.loginCallback;
    }

    public static OrderPoller getOrderPoller(VivoChannel instance) {
        return instance.orderPoller;
    }

    public static ScheduledExecutorService setForegroundScheduler(VivoChannel instance, ScheduledExecutorService scheduler) {
        instance.foregroundScheduler = scheduler;
        return scheduler;
    }

    public static boolean isPayStarted() {
        return payStarted;
    }

    public static boolean setPayAfterLogin(VivoChannel instance, boolean value) {
        instance.payAfterLogin = value;
        return value;
    }

    public static String getUserId(VivoChannel instance) {
        return instance.loadUserId();
    }

    /**
     * Three cases: a context that is not IInApp only initialises and registers; an IInApp context
     * that is already launched returns true at once; otherwise the full setup runs first. In that
     * setup, the account callback is registered before setupScheduler, so it is in place before
     * the poller's first tryAutoLogin can start a login.
     */
    @Override
    public boolean checkAvailable(Context appContext) {
        if (!(appContext instanceof IInApp)) {
            if (initWithPlacement(appContext)) {
                register();
                return true;
            }
            return false;
        } else if (isLaunched()) {
            return true;
        } else {
            // initStarted marks that this path has begun; payAfterLogin starts false, so no
            // payment is waiting for login.
            this.initStarted = true;
            this.payAfterLogin = false;
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 103));
            boolean done = VivoSdkInitializer.getInstance().getPassPrivacy();
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 158), StringDecoder2.decode(new byte[]{}, 151) + done);
            // Privacy consent is passed to the SDK only when the initializer reports that it has
            // not already been given.
            if (!done) {
                VivoUnionSDK.onPrivacyAgreed(SplashAdManager.getInstance().currentContext());
            }
            checkChannelInfo();
            registerCallbacks(SplashAdManager.getInstance().getApplication());
            registerAccountCallback();
            setupScheduler();
            if (initWithPlacement(appContext)) {
                register();
                return true;
            }
            return false;
        }
    }

    @Override
    public void showAd(Activity activity, ActivityTracker2 model) {
        this.payInProgress = Boolean.TRUE;
        if (!isLaunched()) {
            model.setErrorCode(-2);
            dispatchEvent(model);
            return;
        }
        ConfigLoader.ConfigItem configItem = this.client.findItemByTypeAndKind(model.getIndex(), model.getPosition());
        if (configItem != null) {
            model.setTitle(configItem.getLabel());
            model.setLabel(configItem.getDescription());
        } else {
            model.setErrorCode(-3);
            dispatchEvent(model);
            return;
        }
        // Stored before PayOrderTask is built, because its constructor reads currentOrder.
        this.currentOrder = model;
        new PayOrderTask().startPayment();
    }

    @Override
    public void dispatchEvent(ActivityTracker2 model) {
        // Every result path goes through here, so payInProgress is false after any dispatch and
        // the resume timeout ignores a finished order.
        this.payInProgress = Boolean.FALSE;
        super.dispatchEvent(model);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        boolean inApp = activity instanceof IInApp;
        this.resumeCount++;
        if (this.resumeCount == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VivoChannel.queryMissOrders(VivoChannel.this);
                }
            }, 8000L);
        }
        if (this.payInProgress.booleanValue()) {
            // A payment still running a second after resuming is treated as abandoned
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000L);
                        SplashAdManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-checks both conditions after the wait: a result dispatched
                                // during that second clears payInProgress, and then this does
                                // nothing. When several resumes start threads, the first dispatch
                                // clears the flag so the others skip, unless showAd has set it
                                // again.
                                if (VivoChannel.isPayInProgress(VivoChannel.this) && VivoChannel.getCurrentOrder(VivoChannel.this) != null) {
                                    VivoChannel.getCurrentOrder(VivoChannel.this).setErrorCode(-2);
                                    VivoChannel.this.dispatchEvent(VivoChannel.getCurrentOrder(VivoChannel.this));
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an extra equal to one fixed value triggers the launch action; a null intent or any
        // other value is ignored.
        if (intent != null) {
            String stringExtra = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 134));
            if (StringDecoder.decode(new byte[]{}, 44).equals(stringExtra)) {
                PayManager.getInstance2().handleLaunchAction();
            }
        }
    }

    @Override
    public void onActivitySaved(Activity activity) {
        super.onActivitySaved(activity);
        boolean inApp = activity instanceof IInApp;
        // Starts order polling from the saved activity; startOrderPolling ignores every call after
        // the first.
        startOrderPolling(activity);
    }

    /**
     * Builds an intent with a fixed action and a URI made of fixed parts around the package name,
     * which is used twice, then starts it from the current activity.
     */
    public final void openAppSettings() {
        Activity currentActivity = SplashAdManager.getInstance().getCurrentActivity();
        Intent openPermission = new Intent(StringDecoder2.decode(new byte[]{}, 51));
        Uri packageUri = Uri.parse(StringDecoder2.decode(new byte[]{}, 64) + currentActivity.getPackageName() + StringDecoder.decode(new byte[]{}, 67) + currentActivity.getPackageName());
        openPermission.setData(packageUri);
        openPermission.putExtra(StringDecoder.decode(new byte[]{}, 169), StringDecoder2.decode(new byte[]{}, 10));
        currentActivity.startActivity(openPermission);
    }

    /**
     * A null status or a null loginSeq leaves that key out, while the SDK version is always added;
     * for example, (TRUE, 5) sends the status value, "5" and the version.
     */
    public static void reportCheckEvent(Boolean status, Integer loginSeq) {
        HashMap<String, String> map = new HashMap<>();
        String event = StringDecoder2.decode(new byte[]{}, 176);
        if (status != null) {
            String str = status.booleanValue() ? StringDecoder.decode(new byte[]{}, 34) : StringDecoder2.decode(new byte[]{}, 156);
            map.put(StringDecoder2.decode(new byte[]{}, 207), str);
        }
        if (loginSeq != null) {
            String str = "" + loginSeq;
            map.put(StringDecoder.decode(new byte[]{}, 142), str);
        }
        String sdkVersion = DeviceInfo2.getSdkVersion();
        map.put(StringDecoder.decode(new byte[]{}, 169), sdkVersion);
        AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), event, map);
    }

    /**
     * An empty user id is logged, but the SDK query still runs with the empty string; results come
     * back through the handler registered in registerCallbacks.
     */
    public final void queryMissOrder() {
        String accountId = loadUserId();
        if (TextUtils.isEmpty(accountId)) {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 199));
        }
        VivoUnionSDK.queryMissOrderResult(accountId);
    }

    // Order id: date, millisecond tail, random hex, device info and the order's tag
    public final String buildOrderId() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 32));
        long currentTimeMillis = System.currentTimeMillis();
        String s = String.valueOf(currentTimeMillis);
        String dateString = "" + simpleDateFormat.format(new Date(currentTimeMillis));
        // Appends the last three digits of the millisecond time; for a value ending in 98765 that
        // is "765".
        String order = dateString + s.substring(s.length() - 3, s.length());
        // Masking with 0xffffffffL turns the signed int into a long from 0 to 4294967295, so -1
        // becomes 4294967295 before formatting; only the first four characters of the formatted
        // text are kept.
        Object[] args = {new Random().nextInt() & 0xffffffffL};
        String orderId = order + String.format(StringDecoder.decode(new byte[]{}, 43), args).substring(0, 4);
        orderId = orderId + StringDecoder2.decode(new byte[]{}, 114);
        orderId = orderId + DeviceInfo2.getSdkVersion();
        orderId = orderId + StringDecoder2.decode(new byte[]{}, 155);
        orderId = orderId + DeviceInfo2.getImei();
        // The tag is appended after a separator only when it is non-null and non-empty; this reads
        // currentOrder, which must already be set.
        if (this.currentOrder.getTag() != null && !"".equals(this.currentOrder.getTag())) {
            orderId = orderId + StringDecoder.decode(new byte[]{}, 45) + this.currentOrder.getTag();
        }
        return orderId;
    }

    @Override
    public void reportInfo(String userId, String serverId, int messageId, String roleName, String roleId, String zoneId, int level, int balance, String vipLevel) {
        // Only userId, messageId as text and serverId reach the SDK, together with two empty
        // strings; the other arguments are not used.
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(userId, "" + messageId, serverId, "", ""));
    }

    public final void storeUserId(String userId) {
        Prefs.getMMKV().putString(StringDecoder.decode(new byte[]{}, 141), userId);
    }

    /**
     * Installs PayManager callbacks for settings and exit, then installs a missed-order handler,
     * but only if the SDK initializer reports that it is initialised. A Throwable from that
     * registration is logged and setup continues.
     */
    public final void registerCallbacks(Context appContext) {
        PrefsStore.init(SplashAdManager.getInstance().getCurrentActivity());
        PayManager.getInstance2().setOpenSettingsCallback(new Runnable() {
            @Override
            public void run() {
                VivoChannel.openAppSettingsFrom(VivoChannel.this);
            }
        });
        PayManager.getInstance2().setOpenExitGameCallback(new Runnable() {
            @Override
            public void run() {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 27));
                SplashAdManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the SDK exit dialog so that ForegroundChecker stops;
                        // onExitCancel clears it again.
                        VivoChannel.setExiting(true);
                        VivoUnionSDK.exit(SplashAdManager.getInstance().getCurrentActivity(), new VivoExitCallback() {
                            @Override
                            public void onExitCancel() {
                                VivoChannel.setExiting(false);
                                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 209));
                            }

                            @Override
                            public void onExitConfirm() {
                                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 149));
                                // If the callback run here is the one from registerExitCallback,
                                // the process ends inside it and exitApp below is not reached.
                                PayManager.getInstance2().runApproveCallback();
                                SdkRuntime.exitApp(SplashAdManager.getInstance().getCurrentActivity());
                            }
                        });
                    }
                });
            }
        });
        if (VivoSdkInitializer.getInstance().isInitialized()) {
            try {
                VivoUnionSDK.registerMissOrderEventHandler(appContext, new MissOrderEventHandler() {
                    @Override
                    public void process(List<OrderResultInfo> list) {
                        // Each non-null order with a non-empty price has its price parsed as an
                        // integer and matched against every config item's level; for example,
                        // price "600" matches an item of level 600. With no order pending, a new
                        // model is built from the item and started through PayManager; otherwise
                        // currentOrder is marked done and dispatched.
                        if (list != null && list.size() > 0) {
                            List<String> orderNumber = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 143), StringDecoder2.decode(new byte[]{}, 124) + list.get(i).getCpOrderNumber());
                                if (list.get(i) != null) {
                                    if (!TextUtils.isEmpty(list.get(i).getProductPrice())) {
                                        for (ConfigLoader.ConfigItem item : VivoChannel.getProductStore(VivoChannel.this).getItems()) {
                                            if (item.getLevel() == Integer.parseInt(list.get(i).getProductPrice())) {
                                                if (!VivoChannel.isOrderPending(VivoChannel.this)) {
                                                    ActivityTracker2 model = new ActivityTracker2();
                                                    model.setIndex(item.getType());
                                                    model.setTitle(item.getLabel());
                                                    model.setPosition(item.getLevel());
                                                    model.setLabel(item.getDescription());
                                                    model.setErrorCode(0);
                                                    PayManager.getInstance2().startOrder(model);
                                                } else {
                                                    VivoChannel.getCurrentOrder(VivoChannel.this).setErrorCode(0);
                                                    VivoChannel.getCurrentOrder(VivoChannel.this).setDescription(StringDecoder2.decode(new byte[]{}, 255));
                                                    VivoChannel.this.dispatchEvent(VivoChannel.getCurrentOrder(VivoChannel.this));
                                                }
                                            }
                                        }
                                    }
                                    // Collected whether or not a config item matched, so an order
                                    // with an empty price is still reported complete in the single
                                    // call below.
                                    orderNumber.add(list.get(i).getTransNo());
                                }
                            }
                            VivoUnionSDK.reportOrderComplete(orderNumber, true);
                        }
                    }
                });
            } catch (Throwable e) {
                AppLog.logWarnError(StringDecoder2.decode(new byte[]{}, 163), StringDecoder2.decode(new byte[]{}, 79) + e);
            }
        }
    }

    // Returns true when the context is neither the configured main activity nor the launcher activity
    public boolean isPaymentActivity(Context appContext) {
        String targetActivityName = AppConfig.getInstance().getUrl();
        String launcherActivityName = getResolverActivityName(appContext);
        String currentActivityName;
        if (appContext != null) {
            currentActivityName = appContext.getClass().getName();
        } else {
            currentActivityName = "";
        }
        AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 124) + targetActivityName + StringDecoder.decode(new byte[]{}, 204) + currentActivityName + StringDecoder2.decode(new byte[]{}, 231) + launcherActivityName);
        boolean isTargetActivity;
        // For example, when the context class is the launcher activity, isTargetActivity is true
        // and the method returns false, which lets tryAutoLogin continue.
        if (!targetActivityName.equals(currentActivityName) && !launcherActivityName.equals(currentActivityName)) {
            isTargetActivity = false;
        } else {
            isTargetActivity = true;
        }
        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 188) + isTargetActivity);
        return !isTargetActivity;
    }

    /**
     * Returns null for a null context or an unknown package. Otherwise it lists the activities in
     * this package that answer an intent with a fixed action and category, logs each one, and
     * returns the class name of the first.
     */
    public final String getResolverActivityName(Context context) {
        if (context == null) {
            return null;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = null;
        }
        if (info == null) {
            return null;
        }
        Intent mainIntent = new Intent(StringDecoder.decode(new byte[]{}, 166), null);
        mainIntent.addCategory(StringDecoder2.decode(new byte[]{}, 0));
        mainIntent.setPackage(info.packageName);
        List<ResolveInfo> lauchersList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        for (ResolveInfo res : lauchersList) {
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 28) + res);
        }
        ResolveInfo resolveInfo = lauchersList.iterator().next();
        if (resolveInfo != null) {
            return resolveInfo.activityInfo.name;
        }
        return null;
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent) {
        AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 54));
        if (requestCode == 10086) {
            Bundle bundle = intent.getBundleExtra(StringDecoder.decode(new byte[]{}, 113));
            String transNo = bundle.getString(StringDecoder.decode(new byte[]{}, 153));
            boolean isPaySuccess = bundle.getBoolean(StringDecoder2.decode(new byte[]{}, 179));
            String errMsg = bundle.getString(StringDecoder.decode(new byte[]{}, 131));
            bundle.getString(StringDecoder.decode(new byte[]{}, 155));
            if (isPaySuccess) {
                this.currentOrder.setErrorCode(0);
                this.currentOrder.setDescription(StringDecoder2.decode(new byte[]{}, 163));
                dispatchEvent(this.currentOrder);
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 130) + transNo);
            } else if (StringDecoder.decode(new byte[]{}, 60).equals(errMsg)) {
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 143) + transNo);
                this.currentOrder.setErrorCode(2);
                this.currentOrder.setDescription(StringDecoder.decode(new byte[]{}, 76));
                dispatchEvent(this.currentOrder);
            } else {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 64) + transNo);
                this.currentOrder.setErrorCode(1);
                this.currentOrder.setDescription(StringDecoder2.decode(new byte[]{}, 130));
                dispatchEvent(this.currentOrder);
            }
        }
    }
}
