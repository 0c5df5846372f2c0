/*
 * Static facade for init, login, payment, real-name, missed-order, role and exit calls. Every
 * method except initSdk and getChannelInfo first checks the process-mismatch flag and returns
 * silently when it is set. Otherwise it forwards to the SdkApi looked up from SdkInitializer. No
 * callback fires on any of these early returns.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.account.ReportConfig;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.impl.SdkApi;

import java.util.List;

// Static entry of the union SDK: each call goes to the back-end SdkInitializer chose at init
public class VivoUnionSDK {

    /**
     * Looked up on every call rather than cached, so whatever SdkInitializer holds at that moment
     * is the one used.
     */
    private static SdkApi channel() {
        return SdkInitializer.getInstance().getChannel();
    }

    // Init ran in another process than the configured one: the back-end was never set up
    private static boolean skipped() {
        return SdkInitializer.getInstance().isProcessMismatch();
    }

    public static void initSdk(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        SdkInitializer.getInstance().init(context, appId, isDebug, configInfo);
    }

    public static void onPrivacyAgreed(Context context) {
        if (skipped()) {
            return;
        }
        // Only sends the launch report; it makes no back-end call.
        ReportConfig.getInstance().reportLaunch(context);
    }

    public static void login(Activity activity) {
        // A rapid repeat of login is also dropped without any callback.
        if (skipped() || SdkInitializer.getInstance().isRapidRepeat()) {
            return;
        }
        channel().login(activity);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        if (skipped()) {
            return;
        }
        channel().requestAccountInfo(activity, callback);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // A repeated payment request returns early, so callback never hears about the dropped
        // call.
        if (skipped() || SdkInitializer.getInstance().isRepeatedRequest()) {
            return;
        }
        channel().pay(activity, payInfo, callback);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (skipped()) {
            return;
        }
        channel().queryRealNameInfo(activity, callback);
    }

    /**
     * Skips the process check and goes to ChannelManager instead of the back-end.
     */
    public static void getChannelInfo(ChannelInfoCallback callback) {
        ChannelManager.getInstance().requestChannelInfo(callback);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        if (skipped()) {
            return;
        }
        channel().setMissOrderHandler(context, handler);
    }

    public static void queryMissOrderResult(String openId) {
        if (skipped()) {
            return;
        }
        // Passes the openId on to the back-end's openGameCenterPage.
        channel().openGameCenterPage(openId);
    }

    public static void reportOrderComplete(List<String> transNos, boolean isOnline) {
        if (skipped()) {
            return;
        }
        // The order numbers and the online flag go to the back-end's uploadLogs.
        channel().uploadLogs(transNos, isOnline);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        if (skipped()) {
            return;
        }
        channel().submitRoleInfo(roleInfo);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        if (skipped()) {
            return;
        }
        channel().showExitDialog(activity, callback);
    }
}
