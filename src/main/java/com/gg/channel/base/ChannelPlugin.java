/*
 * Subclasses supply every abstract operation, from enablement and channel type to login,
 * authorization, requests and activity results. Only init and reportRoleInfo have bodies, and both
 * bodies are empty, so a channel that needs either one must override it.
 */
package com.gg.channel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.report.ReportData;
import app.report.ReportListener;

import java.util.HashMap;

// A login channel: account session and role data delivered through ReportListeners
public abstract class ChannelPlugin {
    public abstract boolean isEnabled();

    public abstract int getChannelType();

    /**
     * The default never runs callback, so a subclass whose callers rely on it must call it.
     */
    public void init(Context context, Runnable callback) {
    }

    public abstract boolean isLoggedIn();

    public abstract void refreshData(ReportListener listener, int reportType);

    public abstract void release();

    public abstract void login(ReportListener listener);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract boolean isLoginComplete();

    public abstract void setup(ReportListener listener);

    public abstract void authorize(int authType, String[] permissions, String phone, String password, ReportListener listener);

    public abstract ReportData getLoginData();

    public abstract ReportData getRoleData();

    public void reportRoleInfo(HashMap<String, String> infoMap) {
    }

    public abstract void processRequest(HashMap<String, String> infoMap, ReportListener listener);
}
