/*
 * Contract for a social or login platform plugin. It covers init with a ready callback, forwarding
 * of each activity lifecycle step and activity result, login and logout, user info, sharing,
 * inviting, and opening mini programs or customer pages. Asynchronous outcomes arrive through
 * ReportListener, and results are read back as ReportData from getLoginResult and getUserInfo.
 */
package com.gg.tt.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.report.ReportData;
import app.report.ReportListener;

import java.util.HashMap;

/**
 * A social/login platform plugin that AgentManager loads by class name and drives.
 */
public interface SocialAgent {
    /** Sets the agent up; calls ready once it can be used. */
    void init(Context context, Runnable ready);

    int getType();

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStop(Activity activity);

    void onStart(Activity activity);

    void askPeopleForSomething(int requestCode, String[] permissions, String arg0, String arg1, ReportListener listener);

    ReportData getLoginResult();

    ReportData getUserInfo();

    void invite(HashMap<String, String> params, ReportListener listener);

    boolean inviteEnable();

    boolean isInited();

    boolean isLogined();

    boolean isSupportSocial();

    void launchMiniProgram(String username, String extra);

    void login(ReportListener listener);

    /**
     * Overload of login that also takes a login type, and reports to the same kind of listener.
     */
    void login(int loginType, ReportListener listener);

    void logout();

    void openApplication();

    void openWxCustomer(String url, String path, ReportListener listener);

    void setUserInfo(HashMap<String, String> params);

    void share(HashMap<String, String> params, ReportListener listener);

    void updateUserInfo(ReportListener listener);

    /**
     * Overload of updateUserInfo that also takes a type.
     */
    void updateUserInfo(ReportListener listener, int type);
}
