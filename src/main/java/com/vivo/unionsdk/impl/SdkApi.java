/*
 * Declares the operations one back-end provides. They cover lifecycle (init, onAppStart,
 * onAppStop, onAppStateChanged), login and account info, pay, recharge and sign-pay, and real-name
 * checks. They also cover missed orders, role and extra-data reports, and the community,
 * game-center and jump pages. Most methods return nothing and report through callback objects the
 * caller passes in. Only getAppId and getAccountInfo, plus the two default methods built on
 * getAccountInfo, return values.
 */
package com.vivo.unionsdk.impl;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.config.PluginEntry;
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

import java.util.List;

// One back-end of the union SDK: UnionSdkImpl (web pages and HTTP) or LegacySdkImpl (the vendor client app)
public interface SdkApi {
    String getAppId();
    void onAppStart();
    void onAppStop();
    void registerCallback(Context context, String type, String msg, VivoCallback callback);
    void onSdkEvent(int event);
    void init(Context context, String appId, boolean isOnLine, VivoConfigInfo configInfo);
    void onAppStateChanged(int nState);
    void login(Activity context);
    void queryVibrateStatus(VibrateStatusCallback callback);
    void openCommunity(VivoCommunityCallback callback);
    void showJumpToast(VivoConstants.JumpType jumpType);
    void submitRoleInfo(VivoRoleInfo roleInfo);
    void setMissOrderHandler(Context context, MissOrderEventHandler eventHandler);
    void pay(Activity context, VivoPayInfo payInfo, VivoPayCallback callback);
    void payForResult(Activity context, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode);
    void checkRealNameStatus(Activity context, FillRealNameCallback callback);
    void openGameCenter(Activity context);
    PluginEntry getAccountInfo(String nUin);
    void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);
    void uploadLogs(List logList, boolean isOnline);
    void openGameCenterPage(String pageName);
    void setSecretaryHandler(Context context, SecretaryHandler secretaryHandler);
    void reportExtraData(Activity context, String type, String roleId, String roleLevel, String extra);
    void recharge(Activity context, VivoRechargeInfo payInfo, VivoPayCallback callback);
    void showExitDialog(Activity context, VivoExitCallback callback);
    void showPayError(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);
    void requestAccountInfo(Activity activity, VivoAccountCallback callback);
    void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback);

    /**
     * Looks an entry up by package name through getAccountInfo, so each implementation's lookup
     * decides the result.
     */
    default PluginEntry getPlugin(String packageName) {
        return getAccountInfo(packageName);
    }

    /**
     * Asks getAccountInfo with a null key and reads the session id from the entry it returns. When
     * there is no entry, the result is null rather than an exception.
     */
    default String getSessionId() {
        PluginEntry entry = getAccountInfo(null);
        return entry == null ? null : entry.getSessionId();
    }
}
