/*
 * Adapts VivoUnionSDK login to the ChannelPlugin contract. init must run first, because it creates
 * the session and role objects that the login callback later fills in place and that getLoginData,
 * getRoleData, refreshData and setup hand out. login registers an account callback on the current
 * activity from SplashAdManager and then starts the SDK login. On success the callback sets
 * loggedIn, copies the id, token and openid into both objects and reports the session.
 * reportRoleInfo passes five values from a map straight to the SDK.
 */
package com.gg.plugin.vivo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.report.ReportData;
import app.report.ReportListener;
import core.platform.channel.model.AccountSession;
import core.platform.channel.model.RoleInfo;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gg.channel.base.ChannelPlugin;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

/**
 * VIVO登录插件。
 */
public class VivoLoginPlugin extends ChannelPlugin {
    public AccountSession session;
    public RoleInfo roleInfo;
    public String accountName;
    /**
     * Changed only by the account callback: set true on login and false on logout; a cancelled
     * login leaves it as it was.
     */
    public boolean loggedIn;

    /** 构造函数。 */
    public VivoLoginPlugin() {
        accountName = StringDecoder2.decode(new byte[]{}, 30);
        loggedIn = false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getChannelType() {
        return 7;
    }

    @Override
    public void init(Context context, final Runnable callback) {
        super.init(context, callback);
        session = new AccountSession();
        roleInfo = new RoleInfo();
        // The callback runs synchronously before init returns; nothing here waits on the SDK.
        callback.run();
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void refreshData(ReportListener listener, int reportType) {
        listener.onReport(roleInfo);
    }

    @Override
    public void release() {}

    @Override
    public void login(final ReportListener listener) {
        // The callback is registered before login is called, and both calls use whichever activity
        // SplashAdManager reports as current.
        VivoUnionSDK.registerAccountCallback(SplashAdManager.getInstance().getCurrentActivity(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String id, String token, String openid) {
                loggedIn = true;
                session.setCount(1);
                session.setTitle(StringDecoder2.decode(new byte[]{}, 57));
                session.owner = openid;
                session.label = id;
                session.source = token;
                // The session is reported before roleInfo is filled, so a listener that reads
                // getRoleData inside onReport still sees the earlier role values.
                listener.onReport(session);
                roleInfo.description = token;
                roleInfo.label = id;
                roleInfo.setTitle(StringDecoder.decode(new byte[]{}, 109));
                roleInfo.setCount(1);
            }

            @Override
            public void onVivoAccountLogout(int code) {
                loggedIn = false;
                AppLog.logDebugMessage(accountName, StringDecoder.decode(new byte[]{}, 54) + code);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                AppLog.logDebugMessage(accountName, StringDecoder2.decode(new byte[]{}, 13));
            }
        });
        AppLog.logDebugMessage(accountName, StringDecoder2.decode(new byte[]{}, 35));
        VivoUnionSDK.login(SplashAdManager.getInstance().getCurrentActivity());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    @Override
    public boolean isLoginComplete() {
        return loggedIn;
    }

    @Override
    public void setup(final ReportListener listener) {
        // Reports the shared roleInfo object, which holds login values only after a successful
        // login.
        listener.onReport(roleInfo);
    }

    @Override
    public void authorize(int authType, String[] permissions, String phone, String password, final ReportListener listener) {}

    @Override
    public ReportData getLoginData() {
        return session;
    }

    @Override
    public ReportData getRoleData() {
        return roleInfo;
    }

    @Override
    public void reportRoleInfo(HashMap<String, String> infoMap) {
        super.reportRoleInfo(infoMap);
        // A key missing from infoMap yields null, which is passed to VivoRoleInfo as is; the
        // superclass sees the map first.
        String title = infoMap.get(StringDecoder2.decode(new byte[]{}, 52));
        String description = infoMap.get(StringDecoder2.decode(new byte[]{}, 253));
        String count = infoMap.get(StringDecoder.decode(new byte[]{}, 250));
        String label = infoMap.get(StringDecoder.decode(new byte[]{}, 117));
        String owner = infoMap.get(StringDecoder.decode(new byte[]{}, 134));

        VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(title, description, count, label, owner);
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
    }

    @Override
    public void processRequest(HashMap<String, String> infoMap, ReportListener listener) {}
}
