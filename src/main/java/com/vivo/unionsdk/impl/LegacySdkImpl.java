/*
 * Implements SdkApi by forwarding each call to the SdkManager singleton, so this class keeps no
 * state of its own. onAppStop and reportExtraData do nothing. getAccountInfo is the only method
 * that skips the manager: it looks the entry up in PluginRegistry instead. Several interface
 * methods reach manager methods with different names, such as onSdkEvent to onStatusCode, login to
 * onActivityDestroyed, uploadLogs to handleMissOrders and openGameCenterPage to queryMissOrder.
 * Before changing any of these, check the manager method it actually reaches.
 */
package com.vivo.unionsdk.impl;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.sdkplugin.config.PluginRegistry;
import com.vivo.unionsdk.account.SdkManager;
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

// The back-end that works through the vendor's game-center client app (SdkManager)
public class LegacySdkImpl implements SdkApi {

    /**
     * The instance is fetched on every call rather than cached, so each forward uses whatever
     * getInstance returns at that moment.
     */
    private SdkManager manager() {
        return SdkManager.getInstance();
    }

    @Override
    public String getAppId() {
        return manager().getAppId();
    }

    @Override
    public void onAppStart() {
        manager().showAssistOnStart();
    }

    /**
     * Does nothing in this back-end; stopping the app changes nothing here.
     */
    @Override
    public void onAppStop() {
    }

    @Override
    public void registerCallback(Context context, String type, String msg, VivoCallback callback) {
        manager().invokeApiCallback(context, type, msg, callback);
    }

    @Override
    public void onSdkEvent(int event) {
        // The event code goes to onStatusCode as is.
        manager().onStatusCode(event);
    }

    @Override
    public void init(Context context, String appId, boolean isOnLine, VivoConfigInfo configInfo) {
        // All four arguments pass unchanged to init3.
        manager().init3(context, appId, isOnLine, configInfo);
    }

    @Override
    public void onAppStateChanged(int nState) {
        manager().onStateChanged(nState);
    }

    @Override
    public void login(Activity context) {
        // The login entry point passes the activity to onActivityDestroyed.
        manager().onActivityDestroyed(context);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        manager().requestVibrateStatus(callback);
    }

    @Override
    public void openCommunity(VivoCommunityCallback callback) {
        manager().requestCommunity(callback);
    }

    @Override
    public void showJumpToast(VivoConstants.JumpType jumpType) {
        manager().jumpTo(jumpType);
    }

    @Override
    public void submitRoleInfo(VivoRoleInfo roleInfo) {
        manager().submitRoleInfo(roleInfo);
    }

    @Override
    public void setMissOrderHandler(Context context, MissOrderEventHandler eventHandler) {
        manager().registerMissOrderListener(context, eventHandler);
    }

    @Override
    public void pay(Activity context, VivoPayInfo payInfo, VivoPayCallback callback) {
        manager().payWithCallback(context, payInfo, callback);
    }

    @Override
    public void payForResult(Activity context, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode) {
        manager().startPayWithType(context, payInfo, callback, requestCode);
    }

    @Override
    public void checkRealNameStatus(Activity context, FillRealNameCallback callback) {
        manager().requestRealName(context, callback);
    }

    @Override
    public void openGameCenter(Activity context) {
        manager().openGameCenter(context);
    }

    /**
     * The nUin argument is used as a package name in the registry lookup. SdkApi's default
     * getPlugin and getSessionId also come through here.
     */
    @Override
    public PluginEntry getAccountInfo(String nUin) {
        return PluginRegistry.getInstance().findByPackage(nUin);
    }

    @Override
    public void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        manager().requestRealNameInfo(activity, callback);
    }

    @Override
    public void uploadLogs(List logList, boolean isOnline) {
        // Both the list and the online flag go to handleMissOrders.
        manager().handleMissOrders(logList, isOnline);
    }

    @Override
    public void openGameCenterPage(String pageName) {
        // The page name is passed to queryMissOrder.
        manager().queryMissOrder(pageName);
    }

    @Override
    public void setSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        manager().registerSecretaryListener(context, secretaryHandler);
    }

    /**
     * Does nothing in this back-end; the report is dropped.
     */
    @Override
    public void reportExtraData(Activity context, String type, String roleId, String roleLevel, String extra) {
    }

    @Override
    public void recharge(Activity context, VivoRechargeInfo payInfo, VivoPayCallback callback) {
        manager().startRecharge(context, payInfo, callback);
    }

    @Override
    public void showExitDialog(Activity context, VivoExitCallback callback) {
        manager().requestExit(context, callback);
    }

    @Override
    public void showPayError(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // The pay-error entry point starts startCpPay with the same activity, pay info and
        // callback.
        manager().startCpPay(activity, payInfo, callback);
    }

    @Override
    public void requestAccountInfo(Activity activity, VivoAccountCallback callback) {
        // The account-info request is forwarded to requestAccountLogin.
        manager().requestAccountLogin(activity, callback);
    }

    @Override
    public void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        manager().startSignPay(activity, signPayInfo, callback);
    }
}
