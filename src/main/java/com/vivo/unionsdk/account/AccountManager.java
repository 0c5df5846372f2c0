/*
 * Keeps account state for the whole process. One lazily created instance holds the application
 * context, package name and app type, all set by the first init call, plus a map from activity
 * class name to account callback. init registers a LifecycleListener on the Application, which
 * writes the most recently started activity back through the static accessors. dispatchLoginResult
 * sends a login, logout or cancel result to every registered callback, saves whether the login
 * succeeded in default shared preferences and reports the outcome. openUrl forwards network URLs
 * to a client activity and prefers the tracked activity as the launch source.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AccountManager {


    private static AccountManager instance;
    private Context context;

    private String packageName;
    private int appType;
    /**
     * Keyed by each activity's canonical class name. It stays null until the first
     * registerCallback, which is why dispatchLoginResult checks for null.
     */
    private HashMap callbacks;
    /**
     * The last activity reported as started by LifecycleListener; openUrl uses it before the
     * activity the caller passes in.
     */
    private Activity activity = null;
    private boolean started = false;
    private PluginEntry account;

    // 登录状态
    private HashMap loginStates = new HashMap();

    // 供生命周期监听器访问内部状态的静态方法
    public static Activity getActivity(AccountManager manager) {
        return manager.activity;
    }

    public static HashMap getCallbacks(AccountManager manager) {
        return manager.callbacks;
    }

    /**
     * Returns the activity it stored, so a caller can chain the assignment.
     */
    public static Activity setActivity(AccountManager manager, Activity activity) {
        manager.activity = activity;
        return activity;
    }

    public static HashMap getLoginStates(AccountManager manager) {
        return manager.loginStates;
    }

    public static boolean setStarted(AccountManager manager, boolean started) {
        manager.started = started;
        return started;
    }

    /**
     * 获取单例对象
     *
     * @return instance
     */
    public static synchronized AccountManager getInstance() {
        // The synchronized method guards the lazy creation, so concurrent first calls share one
        // instance.
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public PluginEntry getAccount() {
        return account;
    }

    public void setAccount(PluginEntry account) {
        this.account = account;
    }

    public boolean hasLoggedIn() {
        // 确认某一个界面已经登录
        return loginStates.containsValue(true);
    }

    /**
     * 向登录界面返回登录信息
     */
    public void dispatchLoginResult(int result, PluginEntry account, int reason) {
        // Without a prior init, the preference write is skipped but the callbacks still run.
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // True only for result 0 with a non-null account. For example, result 0 with a null
            // account stores false and falls into the cancel branch below.
            boolean localEnabled =  (result == 0 && account != null);
            preferences.edit().putBoolean(StringDecoder2.decode(new byte[]{}, 229), localEnabled).commit();
        }
        // Every registered callback gets the same result; entries whose callback is null are
        // skipped.
        if (callbacks != null) {
            Set entries = callbacks.entrySet();
            VivoAccountCallback callback;
            for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                callback = (VivoAccountCallback) entry.getValue();
                if (null == callback) {
                    continue;
                }
                // getCanonicalName can return null for anonymous or local activity classes, so
                // only real String keys are logged.
                if (null != entry.getKey() && entry.getKey() instanceof String) {
                    String key = (String) entry.getKey();
                    String str = StringDecoder2.decode(new byte[]{}, 111) + key;
                    LogUtils.i(StringDecoder.decode(new byte[]{}, 105), str);
                }

                String str = StringDecoder2.decode(new byte[]{}, 118)  + callback.toString();
                LogUtils.i(StringDecoder.decode(new byte[]{}, 82), str);
                // Result 0 with an account reports a login. Result 2 means logout and is not
                // reported. Any other value, such as 1, is treated as a cancel and reported with
                // no account or session.
                if (result == 0 && account != null) {
                    callback.onVivoAccountLogin(account.getUserName(), account.getOpenId(), account.getSessionId());
                    reportLogin(result, account.getDisplayName(), account.getSessionId());
                } else if (result == 2) { //登出
                    callback.onVivoAccountLogout(reason);
                } else {
                    callback.onVivoAccountLoginCancel();
                    reportLogin(result, null, null);
                }
            }
        }
    }

    /**
     * 上报登录结果
     */
    private void reportLogin(int result, String account, String session) {
        // Maps the result to a status value, null for 2. It then hands three entries to
        // ReportUtils.fillParamsWithSdk, together with the stored context, app type and package
        // name.
        String status;
        switch (result) {
            case 0:
                status = StringDecoder2.decode(new byte[]{}, 206);
                break;
            case 2:
                status = null;
                break;
            default:
                status = StringDecoder.decode(new byte[]{}, 224);
                break;
        }
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 244), StringDecoder2.decode(new byte[]{}, 62));
        params.put(StringDecoder.decode(new byte[]{}, 48), status);
        params.put(StringDecoder2.decode(new byte[]{}, 248), StringDecoder2.decode(new byte[]{}, 185));
        ReportUtils.fillParamsWithSdk(params, context, appType, packageName, account, session);
    }

    /**
     * 初始化AccountManager
     */
    public void init(Context context, String token, boolean enableAccountPlugin, VivoConfigInfo configure) {
        // 仅首次初始化时注册Application的生命周期回调
        if (this.context == null) {
            // Keeps the application context rather than an activity; the cast two lines below
            // relies on this context being the Application.
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            // configure must be non-null on the first call.
            this.appType = configure.getAppType();
            String msg = StringDecoder2.decode(new byte[]{}, 250)  + packageName + StringDecoder.decode(new byte[]{}, 126) + appType;
            LogUtils.d(StringDecoder2.decode(new byte[]{}, 169), msg);
            registerLifecycle((Application) this.context);
        } else {
            // Repeat calls change nothing and only log a warning, so the first context and app
            // type stay in force.
            LogUtils.w(StringDecoder.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 85));
        }
    }

    public void reportStatus(String status) {
        // Chooses between two fixed values based only on whether status is null or empty; the
        // content of status itself is not sent.
        String statu = TextUtils.isEmpty(status) ? StringDecoder2.decode(new byte[]{}, 232) : StringDecoder.decode(new byte[]{}, 131);
        ReportUtils.reportParams(context, StringDecoder.decode(new byte[]{}, 45), new String[]{statu});
    }

    /**
     * 为界面注册账号回调
     */
    public void registerCallback(Activity activity, VivoAccountCallback callback) {

        // A null activity is ignored, since its class name is the key.
        if (activity == null) {
            return;
        }

        if (callbacks == null) {
            callbacks = new HashMap();
        }

        String cls = activity.getClass().getCanonicalName();
        // A second registration from the same activity class replaces the earlier callback.
        callbacks.put(cls, callback);
    }

    public void openUrl(Activity activity, String url, int appType) {
        // Only http or https URLs pass URLUtil.isNetworkUrl; any other URL returns silently.
        if (URLUtil.isNetworkUrl(url) == false) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        String caller = String.valueOf(1001);
        params.put(StringDecoder.decode(new byte[]{}, 140) , caller);
        params.put(StringDecoder2.decode(new byte[]{}, 37) , url);
        String appTypeCmd = String.valueOf(appType);
        params.put(StringDecoder.decode(new byte[]{}, 4) , appTypeCmd);

        // The tracked activity is the launch source when one is known, but the caller package
        // always comes from the activity passed in.
        Activity target = this.activity == null ? activity : this.activity;
        String callerpkgName = activity.getPackageName();
        JumpUtils.jumpToClientActivity(target, StringDecoder2.decode(new byte[]{}, 73), callerpkgName, params);
    }


    private void registerLifecycle(Application app) {
        // Each call adds another listener, which is why init calls this only on its first run.
        app.registerActivityLifecycleCallbacks(new LifecycleListener(this));
    }

}
