/*
 * Singleton that ties an ad SDK to the Android application and activity lifecycle, keeps three
 * configs (an app config, an ad cache store and a user key/value config), and fans events out to
 * three listener lists. The host calls applicationAttachBaseContext first, which stores the
 * Application and seeds the configs from an XML file in the files directory. Then
 * applicationOnCreate, and later init, which marks the manager initialized and may start the SDK.
 * Activity callbacks keep currentActivity, lastActivity and the foreground flag current for every
 * method that needs an Activity. AdSdk reports config arrival through onStateChanged, which
 * re-parses the matching config and notifies ActionListeners and close ProgressListeners. Most
 * remaining public methods forward directly to AdSdk, DeviceInfo2, LauncherHelper or Prefs.
 */
package app.ads.splash;

import app.ads.boot.StartupTasks;
import app.config5.AdConfigParser;
import app.config5.AppConfig;
import app.config5.ConfigLoader;
import app.config5.XmlKeyValues;
import app.launcher.LauncherHelper;
import app.ads.launcher.PromptDialog;
import app.config6.DialogHelper;
import app.config6.RemoteConfig;
import app.android.helpers.ConfigStore;
import app.ads.splash.SplashAdEvents.SplashAdFrom;
import app.ads.splash.SplashAdEvents.SplashAdState;
import sdk.core.util.singleton.Singleton;
import app.download.worker.DownloadManager;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.Prefs;
import app.android.helpers.StringCodec;
import app.core.startup.AppInitializer;
import app.strings.StringDecoder;
import app.strings.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gg.analytics2.Analytics;
import com.app.nativebridge.NativeBridge;
import com.gg.config.DeviceInfo2;
import com.gg.extension.ExtensionSdk;
import com.gg.log.LogDispatcher;
import com.gg.permission.PermissionManager;
import com.gg.rules.AdRules;
import com.gg.sdk.AdSdk;
import com.gg.status.StatusNotifier;
import com.gg.watch.ConfigWatcher;
import com.qq.e.base.IBase;
import com.qq.e.base.IInApp;
import com.qq.e.base.IOutApp;
import com.qq.e.base.IStart;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * All state is held in public instance fields of the one instance returned by getInstance, so
 * every caller shares the same configs, activities and listener lists.
 */
public class SplashAdManager extends Singleton {
    // 广告配置
    public final AdConfigParser cacheStore = new AdConfigParser();
    // 上下文
    public Application application = null;
    // 当前Activity
    public Activity currentActivity = null;
    // 最后一个Activity
    public Activity lastActivity = null;
    // 是否初始化
    public boolean initialized = false;
    // SDK是否启动
    public boolean sdkStarted = false;
    // 是否同意隐私政策
    public boolean agreedPrivacy = false;
    // 是否自动启动
    public boolean autoStart = false;
    // 配置是否已加载
    public boolean configLoaded = false;
    /**
     * Receive (source, state) pairs from onStateChanged, plus an OK for each config already loaded
     * when added or when loadConfig runs.
     */
    public ArrayList<SplashAdManager.ActionListener> activityCallbacks = new ArrayList<>();
    // 应用配置
    public ConfigLoader appConfig = null;
    // 用户配置
    public XmlKeyValues userConfig = null;
    // 额外参数
    public HashMap<String, String> extraParams = null;
    // 是否调试模式
    public boolean debugMode = false;
    // 是否处于前台
    public boolean resumed = false;
    /**
     * Registered through addListener; showSplashAd passes each of them the two stored splash
     * values.
     */
    public Vector<SplashAdManager.ResultCallback> splashListeners = new Vector<SplashAdManager.ResultCallback>();
    /**
     * Receive 1 when the user config is ready, 0 for intermediate user-config states, and -1 from
     * the timeout; the list is emptied after a 1.
     */
    public Vector<SplashAdManager.ProgressListener> closeListeners = new Vector<SplashAdManager.ProgressListener>();
    public boolean logEnabled = true;

    /**
     * Static entry used by the anonymous timeout Runnable to reach notifyClose on this instance.
     */
    public static void dispatchClose(SplashAdManager manager, int state) {
        manager.notifyClose(state);
    }

    public static SplashAdManager getInstance() {
        // The Singleton registry is keyed by class, so the cast matches the type that was
        // registered.
        return (SplashAdManager) Singleton.getInstance(SplashAdManager.class);
    }

    /**
     * Flattens the JSON params into a string map and lets DeviceInfo2 try to open an app from it;
     * only when that returns false does the URL open in a browser. Empty params, no Activity or
     * any parse exception also fall through to the browser, so a URL is always attempted.
     */
    public void handleResponse(String url, String params) {
        if (!TextUtils.isEmpty(params) && getActivity() != null) {
            try {
                params.replace(StringDecoder.decode(new byte[]{}, 132), StringDecryptor.decrypt(new byte[]{}, 136));
                JSONObject json = new JSONObject(params);
                Iterator<String> keys = json.keys();

                // Each top-level value goes through getString, so {"a":"1","b":2} becomes the map
                // {a=1, b=2}.
                HashMap<String, String> map = new HashMap<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.getString(key));
                }

                if (DeviceInfo2.openAppByMap(this.getActivity(), map)) {
                    return;
                }

                this.openBrowser(url);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.openBrowser(url);
    }

    public String decodeValue(String value) {
        return AdSdk.decode(value);
    }

    public void storeValue(String value) {
        AdSdk.storeValue(value);
    }

    /**
     * 添加监听器
     */
    public void addListener(SplashAdManager.ResultCallback listener) {
        if (listener != null) {
            splashListeners.add(listener);
            // A listener added after a result was stored gets that result replayed at once,
            // instead of waiting for the next showSplashAd.
            String stored = Prefs.getString(StringDecoder.decode(new byte[]{}, 73), "");
            if (!TextUtils.isEmpty(stored)) {
                listener.onResult(Prefs.getString(StringDecoder.decode(new byte[]{}, 12), ""), Prefs.getString(StringDecoder.decode(new byte[]{}, 73), ""));
            }
        }

    }

    /**
     * 通知关闭
     */
    public final void notifyClose(int state) {
        // A Throwable from one listener is swallowed so the rest still receive the state.
        Iterator<SplashAdManager.ProgressListener> iterator = closeListeners.iterator();

        while (iterator.hasNext()) {
            SplashAdManager.ProgressListener listener = iterator.next();
            if (listener != null) {
                try {
                    listener.onProgress(state);
                } catch (Throwable e) {
                }
            }
        }

        // Only the final state 1 empties the list. Listeners added after that are handled by
        // addCloseListener's immediate path, which checks userConfig.
        if (state == 1) {
            closeListeners.clear();
        }

    }

    public void showBasePage() {
        RemoteConfig.obtain().openBasePage(this.getActivity(), AppConfig.getInstance().getDialogStyle());
    }

    public void setDeviceExtra(String value) {
        DeviceInfo2.setExtra(value);
    }

    /**
     * 状态改变
     */
    public void onStateChanged(int source, int state) {
        // Both ints are ordinals. For example, source SplashAdFrom.CACHE.ordinal() with state
        // SplashAdState.OK.ordinal() re-parses the cache config pulled from AdSdk.
        String message = StringDecoder.decode(new byte[]{}, 88) + source + StringDecryptor.decrypt(new byte[]{}, 151) + state;
        AppLog.logInfo(StringDecryptor.decrypt(new byte[]{}, 78), message);
        if (state == SplashAdState.OK.ordinal()) {
            if (source == SplashAdFrom.APP_CONFIG.ordinal()) {
                String config = AdSdk.getAppConfig();
                // An empty config string keeps the previous appConfig instead of clearing it.
                if (!TextUtils.isEmpty(config)) {
                    appConfig = ConfigLoader.parseConfig(config);
                }
            } else if (source == SplashAdFrom.CACHE.ordinal()) {
                cacheStore.parse(AdSdk.getCacheConfig());
            } else if (source == SplashAdFrom.USER_CONFIG.ordinal()) {
                String config = AdSdk.getUserConfig();
                if (!TextUtils.isEmpty(config)) {
                    userConfig = XmlKeyValues.parse(config);
                }

                // A user config arriving OK is the point at which close listeners get their final
                // 1.
                notifyClose(1);
            }
        } else if (source == SplashAdFrom.USER_CONFIG.ordinal()) {
            // REQUEST, LOADED and CLICK from the user-config source send a non-final 0, which
            // leaves the close list intact.
            if (state == SplashAdState.REQUEST.ordinal() || state == SplashAdState.LOADED.ordinal() || state == SplashAdState.CLICK.ordinal()) {
                notifyClose(0);
            }
        }

        Iterator<SplashAdManager.ActionListener> iterator = activityCallbacks.iterator();

        while (iterator.hasNext()) {
            ActionListener listener = iterator.next();
            // values()[n] needs both ints to be valid ordinals. An out-of-range value throws here,
            // after any config update above has already been applied.
            listener.onAction(SplashAdFrom.values()[source], SplashAdState.values()[state]);
        }

    }

    /**
     * 获取Activity
     */
    public Activity getActivity() {
        // Falls back to lastActivity, which may be an activity that is not IBase or one already
        // destroyed. It returns null only before any activity has been seen.
        return this.currentActivity != null ? this.currentActivity : this.getResumedActivity();
    }

    /**
     * 打开默认页面
     */
    public void openDefaultPage() {
        // Goes through reportEvent, so nothing opens while no Activity is known.
        reportEvent(NativeBridge.resolveUrl(StringDecoder.decode(new byte[]{}, 249)), StringDecryptor.decrypt(new byte[]{}, 65));
    }

    /**
     * 设置额外参数
     */
    public void setExtraParams(HashMap<String, String> params) {
        extraParams = params;
    }

    /**
     * 加载配置
     */
    public void loadConfig() {
        // Reads three tags from the same XML file and parses each one only if present and
        // non-empty. readXmlElement returns null on a missing file or a parse error, so the
        // configs stay null in those cases.
        String value = readXmlElement(StringDecoder.decode(new byte[]{}, 217));
        if (value != null && value.length() > 0) {
            appConfig = ConfigLoader.parseConfig(value);
        }

        value = readXmlElement(StringDecoder.decode(new byte[]{}, 12));
        if (value != null && value.length() > 0) {
            cacheStore.parse(value);
        }

        value = readXmlElement(StringDecoder.decode(new byte[]{}, 74));
        if (value != null && value.length() > 0) {
            userConfig = XmlKeyValues.parse(value);
        }

        // Existing callbacks are told about app and user configs loaded from the file. The cache
        // store is parsed but never announced.
        Iterator<SplashAdManager.ActionListener> iterator = activityCallbacks.iterator();

        while (iterator.hasNext()) {
            ActionListener listener = iterator.next();
            if (appConfig != null) {
                listener.onAction(SplashAdFrom.APP_CONFIG, SplashAdState.OK);
            }

            if (userConfig != null) {
                listener.onAction(SplashAdFrom.USER_CONFIG, SplashAdState.OK);
            }
        }

        // Mirrors onStateChanged: a user config available at startup ends the close wait at once.
        if (userConfig != null) {
            notifyClose(1);
        }

    }

    /**
     * Activity 返回结果
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Activity 创建
     */
    public void activityOnCreate(Activity activity) {
        // Only IBase activities become current, but every created activity becomes the fallback
        // lastActivity.
        if (activity instanceof IBase) {
            currentActivity = activity;
        }

        lastActivity = activity;
        if (activity instanceof IStart) {
            // An IStart activity either starts the SDK now or, before init, sets autoStart so init
            // starts it later.
            handleStartTap();
        }

        DeviceInfo2.getImeiOrStored();
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, 22), StringDecryptor.decrypt(new byte[]{}, 73));
    }

    /**
     * Activity 销毁
     */
    public void activityOnDestroy(Activity activity) {
        // Compared by reference. lastActivity is not cleared, so getActivity can still return the
        // destroyed activity.
        if (activity == currentActivity) {
            currentActivity = null;
        }

    }

    /**
     * Activity 暂停
     */
    public void activityOnPause(Activity activity) {
        // The flag drops on every pause, but the SDK is told about background only after init.
        resumed = false;
        if (initialized) {
            AdSdk.setForeground(0);
            AppLog.logInfo(StringDecryptor.decrypt(new byte[]{}, 182), StringDecryptor.decrypt(new byte[]{}, 161));
        }

    }

    /**
     * Activity 恢复
     */
    public void activityOnResume(Activity activity) {
        String message = StringDecoder.decode(new byte[]{}, 131) + activity.getLocalClassName();
        AppLog.logInfo(StringDecryptor.decrypt(new byte[]{}, 217), message);
        lastActivity = activity;
        if (activity instanceof IBase) {
            currentActivity = activity;
            // An IOutApp that is not also IInApp still becomes currentActivity but does not mark
            // the app as foreground.
            if (activity instanceof IOutApp && !(activity instanceof IInApp)) {
            } else {
                resumed = true;
                if (initialized) {
                    AdSdk.setForeground(1);
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 185));
                }
            }

            // setExtraParams stored the caller's map itself, so clear() empties that map. It stays
            // non-null, so later IBase resumes send it again, now empty.
            HashMap<String, String> params = extraParams;
            if (params != null) {
                AdSdk.sendAdRequest(params);
                extraParams.clear();
            }
        }

    }

    /**
     * 附加基本上下文
     */
    public void applicationAttachBaseContext(Application app, Context context) {
        // application must be set before loadConfig, because readXmlElement builds its path from
        // getFilesDir.
        application = app;
        DeviceInfo2.init(app);
        AppConfig.getInstance().loadConfig(app);
        loadConfig();
    }

    /**
     * 应用创建
     */
    public void applicationOnCreate(Application app) {
        // Restores consent from prefs, defaulting to false when nothing was stored.
        agreedPrivacy = Prefs.getBoolean(StringDecoder.decode(new byte[]{}, 195), false);
        AppInitializer.getInstance().initialize(app);
    }

    /**
     * 初始化一次
     */
    public final void initOnce() {
        // sdkStarted makes AdSdk.start one-shot. The close timeout is armed only when DeviceInfo2
        // already has a non-empty user id.
        if (!sdkStarted) {
            sdkStarted = true;
            AdSdk.start();
            if (!TextUtils.isEmpty(DeviceInfo2.getUserId())) {
                startTimeout();
            }
        }

    }

    /**
     * 获取应用程序
     */
    public Application getApplication() {
        return application;
    }

    public void finishSplash() {
        // Fixed type 4; requestSplash still shows nothing when a token exists.
        requestSplash(4);
    }

    /**
     * 是否调试模式
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public String getSdkVersion() {
        return AdSdk.getVersion();
    }

    /**
     * 获取用户配置
     */
    public XmlKeyValues getUserConfig() {
        return userConfig;
    }

    /**
     * 是否配置已加载
     */
    public boolean isConfigLoaded() {
        return configLoaded;
    }

    public void setPermissionHandler(PermissionManager.Handler handler) {
        PermissionManager.setHandler(handler);
    }

    public void showConfirm() {
        DialogHelper.showConfirmDialog(this.getActivity());
    }

    public void addEnabledListener(SplashAdManager.ResultCallback listener) {
        // With debug disabled, the listener gets one fixed pair immediately and is never
        // registered. With debug enabled, it is registered and may get the stored result.
        if (!AppConfig.getInstance().isDebugEnabled()) {
            if (listener != null) {
                listener.onResult(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 67));
            }

        } else {
            addListener(listener);
        }
    }

    public void storePref(String value) {
        Prefs.putString(StringDecoder.decode(new byte[]{}, 162), value);
    }

    public void setStatusListener(AdSdk.StatusListener listener) {
        AdSdk.setStatusListener(listener);
    }

    public void stopAds() {
        AdSdk.stop();
    }

    /**
     * 当前上下文
     */
    public Context currentContext() {
        // Prefers a live current activity, else the Application, and never lastActivity. It
        // returns null only if applicationAttachBaseContext has not run.
        return currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing() ? currentActivity : application;
    }

    /**
     * 打开浏览器
     */
    public void openBrowser(String url) {
        // Builds an implicit intent with the URL as data and starts it from the current Activity;
        // without an Activity the call does nothing.
        if (this.getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(StringDecryptor.decrypt(new byte[]{}, 205));
            intent.setData(Uri.parse(url));
            this.getActivity().startActivity(intent);
        }

    }

    /**
     * 添加活动回调
     */
    public void addActivityCallback(SplashAdManager.ActionListener listener) {
        // Replays OK for configs that are already loaded, so a late subscriber still sees them.
        activityCallbacks.add(listener);
        if (appConfig != null) {
            listener.onAction(SplashAdFrom.APP_CONFIG, SplashAdState.OK);
        }

        if (userConfig != null) {
            listener.onAction(SplashAdFrom.USER_CONFIG, SplashAdState.OK);
        }

    }

    public void showLauncher(final String message, final String title) {
        if (this.getActivity() != null) {
            // The dialog must be built on the main thread. getActivity is read again inside run,
            // so it uses whatever Activity is current when the runnable executes.
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PromptDialog dialog = new PromptDialog(getActivity(), title, message);
                    dialog.setListener(new PromptDialog.Listener() {
                        @Override
                        public void onDismiss(PromptDialog shown) {
                        }

                        @Override
                        public void onAction(String action, String value) {
                            // Dialog actions are routed by name to one of two AdSdk hooks; any
                            // other action is ignored.
                            if (action.equals(StringDecoder.decode(new byte[]{}, 161))) {
                                AdSdk.onDialogAction(value);
                            } else if (action.equals(StringDecoder.decode(new byte[]{}, 231))) {
                                AdSdk.onDialogResult(value);
                            }

                        }

                        @Override
                        public void onViewClick(View view) {
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * 获取缓存存储
     */
    public AdConfigParser getCacheStore() {
        return cacheStore;
    }

    /**
     * 开始超时
     */
    public final void startTimeout() {
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 160));
        // After 4000 ms every close listener gets -1 whether or not the config arrived. The timer
        // is not cancelled, and since -1 is not 1 the list is kept.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashAdManager.dispatchClose(SplashAdManager.this, -1);
            }
        }, 4000L);
    }

    public void showSplashAd(String id, String value, int type) {
        String message = StringDecryptor.decrypt(new byte[]{}, 32) + id + StringDecoder.decode(new byte[]{}, 224) + type;
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, 91), message);
        // The value read here decides whether this is the first id seen. It controls both the
        // timeout and which analytics event is chosen below.
        String previous = Prefs.getString(StringDecryptor.decrypt(new byte[]{}, 6), "");
        // The timeout is armed only on a first non-empty id, so repeated calls do not stack
        // timers.
        if (TextUtils.isEmpty(previous) && !TextUtils.isEmpty(id)) {
            startTimeout();
        }

        // Empty id or value leaves the stored copies unchanged rather than overwriting them.
        if (!TextUtils.isEmpty(id)) {
            Prefs.putString(StringDecryptor.decrypt(new byte[]{}, 126), id);
        }

        if (!TextUtils.isEmpty(value)) {
            Prefs.putString(StringDecoder.decode(new byte[]{}, 142), value);
        }

        String state = StringDecoder.decode(new byte[]{}, 242) + id + StringDecryptor.decrypt(new byte[]{}, 40) + AppConfig.getInstance().isDebugEnabled();
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, 234), state);
        // Analytics are sent only when debug is enabled, carrying the device, user and install ids
        // from DeviceInfo2.
        if (AppConfig.getInstance().isDebugEnabled()) {
            HashMap<String, Object> extras = new HashMap<>();
            String deviceId = DeviceInfo2.getDeviceId();
            extras.put(StringDecryptor.decrypt(new byte[]{}, 111), deviceId);
            String item = DeviceInfo2.getUserId();
            extras.put(StringDecryptor.decrypt(new byte[]{}, 237), item);
            item = DeviceInfo2.getInstallId();
            extras.put(StringDecoder.decode(new byte[]{}, 205), item);
            item = Prefs.getString(StringDecryptor.decrypt(new byte[]{}, 46), "");
            if (TextUtils.equals(item, StringDecryptor.decrypt(new byte[]{}, 138))) {
                StringBuilder builder = new StringBuilder();
                // The int is turned into text through the builder, so type 4 is stored as "4".
                builder.append("");
                builder.append(type);
                extras.put(StringDecoder.decode(new byte[]{}, 180), builder.toString());
            }

            String event;
            // The event name tells a first call (nothing stored before) apart from a repeat.
            if (TextUtils.isEmpty(previous)) {
                event = StringDecryptor.decrypt(new byte[]{}, 183);
            } else {
                event = StringDecoder.decode(new byte[]{}, 254);
            }

            Analytics.reportEventWithParams(event, extras);
        }

        String rule = Prefs.getString(StringDecoder.decode(new byte[]{}, 160), "");
        // AdSdk config and AdRules are reloaded only when a non-empty stored value differs from
        // one fixed value.
        if (!TextUtils.isEmpty(rule) && !TextUtils.equals(rule, StringDecryptor.decrypt(new byte[]{}, 246))) {
            AdSdk.reloadConfig();
            AdRules.reload();
        }

        Iterator<SplashAdManager.ResultCallback> iterator = splashListeners.iterator();

        while (iterator.hasNext()) {
            SplashAdManager.ResultCallback callback = iterator.next();
            if (callback != null) {
                // Both arguments fall back to the passed value when the pref is missing. For
                // example, value "v" with an empty store gives onResult("v", "v").
                callback.onResult(Prefs.getString(StringDecryptor.decrypt(new byte[]{}, 185), value), Prefs.getString(StringDecoder.decode(new byte[]{}, 218), value));
            }
        }

    }

    public void clearCache() {
        AdSdk.clearCache();
    }

    public boolean hasPrivacyFlag() {
        String channel = DeviceInfo2.getChannel();
        // A null or empty channel counts as no flag; otherwise the flag is a substring test on the
        // channel.
        return TextUtils.isEmpty(channel) ? false : channel.contains(StringDecryptor.decrypt(new byte[]{}, 55));
    }

    /**
     * 打开详细页面
     */
    public void openDetailPage(String url) {
        if (this.getActivity() != null) {
            // Skipped when no Activity is known, matching reportEvent and openBrowser.
            LauncherHelper.sharedInstance().openDetailDefault(this.getActivity(), url);
        }

    }

    /**
     * 设置调试模式
     */
    public void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    /**
     * 添加动作监听器
     */
    public void addActionListener(SplashAdManager.ActionListener listener) {
        addActivityCallback(listener);
    }

    /**
     * 是否隐私已同意
     */
    public boolean isAgreedPrivacy() {
        return agreedPrivacy;
    }

    public void addReportCallback(AdSdk.ReportCallback callback) {
        AdSdk.setReportCallback(callback);
    }

    public void reportEvent(String url, String title) {
        if (this.getActivity() != null) {
            LauncherHelper.sharedInstance().startWithExtras(this.getActivity(), url, title, "");
        }

    }

    public final String readXmlElement(String tagName) {
        // The file sits directly in the app's private files directory, which is why application
        // must already be set.
        String path = application.getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 115);
        File file = new File(path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Documents that contain a DOCTYPE declaration are rejected rather than parsed, when
            // the parser supports this feature.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception e) {
            // 解析器不支持该特性时保持默认设置
        }

        try {
            // Only the first element with the tag is used, and its full text content is returned.
            // A missing file, bad XML or any other exception is swallowed and yields null.
            NodeList nodes = factory.newDocumentBuilder().parse(new FileInputStream(file)).getDocumentElement().getElementsByTagName(tagName);
            Element element = (Element) nodes.item(0);
            if (element != null) {
                return element.getTextContent();
            }
        } catch (Exception e) {
        }

        return null;
    }

    public void reportStart() {
        reportEvent(NativeBridge.resolveUrl(StringDecoder.decode(new byte[]{}, 245)), StringDecoder.decode(new byte[]{}, 173));
    }

    /**
     * 发送数据上报
     */
    public void sendStatsReport(String extra) {
        // Joins app id, device id, the caller's extra, version name, channel, version code and a
        // timestamp with fixed separators. The whole query is encoded by StringCodec before being
        // appended to the base URL.
        String query = StringDecryptor.decrypt(new byte[]{}, 120) + DeviceInfo2.getAppId() + StringDecryptor.decrypt(new byte[]{}, 29) + DeviceInfo2.getDeviceId() + StringDecryptor.decrypt(new byte[]{}, 248) + extra + StringDecoder.decode(new byte[]{}, 233) + DeviceInfo2.getVersionName() + StringDecryptor.decrypt(new byte[]{}, 13) + DeviceInfo2.getChannel() + StringDecoder.decode(new byte[]{}, 4) + DeviceInfo2.getVersionCode() + StringDecoder.decode(new byte[]{}, 53) + StringDecryptor.decrypt(new byte[]{}, 13) + DeviceInfo2.getTimestamp();
        String message = StringDecoder.decode(new byte[]{}, 57) + query;
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 251), message);
        String url = StringDecoder.decode(new byte[]{}, 127) + StringCodec.encode(query);
        message = StringDecryptor.decrypt(new byte[]{}, 189) + url;
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 235), message);
        // Opens the built URL through reportEvent, so nothing is shown while no Activity is known.
        reportEvent(url, StringDecoder.decode(new byte[]{}, 176));
    }

    public ConfigLoader getAppConfig() {
        return appConfig;
    }

    /**
     * 设置自动启动
     */
    public void setAutoStart(boolean enabled) {
        autoStart = enabled;
    }

    /**
     * 是否处于前台
     */
    public boolean isResumed() {
        return resumed;
    }

    public void setDeviceTag(String tag) {
        AdSdk.setDeviceTag(tag);
    }

    /**
     * 添加关闭监听器
     */
    public void addCloseListener(SplashAdManager.ProgressListener listener) {
        // If the user config is already loaded, the listener is called once with 1 and not stored;
        // otherwise it waits in closeListeners.
        if (userConfig != null) {
            listener.onProgress(1);
        } else {
            closeListeners.add(listener);
        }

    }

    public void logPage(int page) {
        DeviceInfo2.logPage(page);
    }

    public void setAppKey(String key) {
        AdSdk.setAppKey(key);
    }

    public void setResponseListener(com.gg.dsaihl.ResponseListener listener) {
        AdSdk.setResponseListener(listener);
    }

    public void isInitialized(Activity activity) {
        // Same activity tracking as activityOnCreate, without the IStart start handling or the
        // device-id read.
        if (activity instanceof IBase) {
            currentActivity = activity;
        }

        lastActivity = activity;
    }

    public void noop() {
    }

    public final boolean isChannelMatched() {
        return TextUtils.equals(DeviceInfo2.getChannel(), StringDecryptor.decrypt(new byte[]{}, 191));
    }

    public void logAdEvent(String first, String second, String third, String fourth, String fifth, int value) {
        AdSdk.logAdEvent(first, second, third, fourth, fifth, value);
    }

    /**
     * 排队下载
     */
    public void enqueueDownload(String url) {
        // The DownloadManager is obtained with the current Activity, which may be null. The
        // request starts automatically and can resume after interruption.
        DownloadManager manager = DownloadManager.getInstance(this.getActivity());
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(url);
        request.setAutoStart(true);
        request.setResumable(true);
        manager.addTask(request);
    }

    public void clearAllCache() {
        AdSdk.clearAllCache();
    }

    /**
     * 请求闪屏
     */
    public void requestSplash(int type) {
        // A splash is requested only while DeviceInfo2 has no token; with a token the call does
        // nothing.
        if (TextUtils.isEmpty(DeviceInfo2.getToken())) {
            showSplashAd(StringDecryptor.decrypt(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 182), type);
        }

    }

    public void setLogLevel(int level) {
        AdSdk.setLogLevel(level);
    }

    public void onAdStart() {
        AdSdk.onAdStart();
    }

    /**
     * 标记隐私已同意
     */
    public void markPrivacyAgreed() {
        agreedPrivacy = true;
        // Sets both the in-memory flag and a persisted boolean, so consent survives restarts.
        Prefs.putBoolean(StringDecoder.decode(new byte[]{}, 93), true);
    }

    public void addConfigListener(ConfigWatcher.Listener listener) {
        ConfigWatcher.setListener(listener);
    }

    public void addAdListener(AdSdk.EventListener listener) {
        AdSdk.setEventListener(listener);
    }

    public void setDefaultKey(String key) {
        AdSdk.setDefaultKey(key);
    }

    /**
     * 处理开始点击
     */
    public void handleStartTap() {
        // Before init, starting is deferred through autoStart; init then calls initOnce.
        if (initialized) {
            initOnce();
        } else {
            setAutoStart(true);
        }

    }

    public void setStatusHandler(StatusNotifier.Handler handler) {
        StatusNotifier.setHandler(handler);
    }

    public void scheduleTimeout(int first, String name, int second, int third, int fourth, String extra1, String extra2, String extra3) {
        AdSdk.scheduleTimeout(first, name, second, third, fourth, extra1, extra2, extra3);
    }

    /**
     * 是否已启动
     */
    public boolean isStarted() {
        return initialized;
    }

    public void logInfo(String message) {
        AdSdk.logInfo(message);
    }

    public String getPreference(String key) {
        return AdSdk.getPreference(key);
    }

    public void reportDetailed(int type, String first, String second, String third, String fourth, int value1, int value2, int value3, int value4, String extra1, String extra2, String extra3, String extra4) {
        AdSdk.reportDetailed(type, first, second, third, fourth, value1, value2, value3, value4, extra1, extra2, extra3, extra4);
    }

    /**
     * 设置监听器
     */
    public void setListener(LogDispatcher.LogListener listener) {
        LogDispatcher.setListener(listener);
    }

    public void reportSplashView() {
        // Uses currentContext rather than getActivity, so it can launch from the Application when
        // no live Activity exists.
        LauncherHelper.sharedInstance().startWithExtras(this.currentContext(), NativeBridge.resolveUrl(StringDecryptor.decrypt(new byte[]{}, 198)), StringDecoder.decode(new byte[]{}, 231), StringDecryptor.decrypt(new byte[]{}, 84));
    }

    public Activity getResumedActivity() {
        return lastActivity;
    }

    public void loadSplashDefault() {
        this.sendStatsReport("");
    }

    /**
     * 设置日志启用
     */
    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void showSplashSkip() {
        RemoteConfig.obtain().openPage(this.getActivity(), AppConfig.getInstance().getDialogStyle());
    }

    /**
     * 初始化SDK
     */
    public void init() {
        // The initialized check makes init one-shot. Only the failing-try paths below return
        // early.
        if (!initialized) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, 100), StringDecryptor.decrypt(new byte[]{}, 19));
            // When the channel lacks the flag, consent is recorded as given without any dialog.
            if (!this.hasPrivacyFlag()) {
                this.markPrivacyAgreed();
            }

            // Runs only for one specific channel with status 0. A default value is chosen, and it
            // is replaced when the reflective check below returns the Integer 0. The chosen value
            // is then persisted through storePref.
            if (this.isChannelMatched() && DeviceInfo2.getStatus() == 0) {
                String value = StringDecoder.decode(new byte[]{}, 114);

                // 通过反射取得实例并以应用为参数调用检查方法，返回0时改用另一个值
                try {
                    Class<?> clazz = Class.forName(StringDecryptor.decrypt(new byte[]{}, 194));
                    if (clazz != null) {
                        String getterName = StringDecryptor.decrypt(new byte[]{}, 127);
                        // The getter is invoked with the Class object as receiver, which works
                        // only if that method is static. Its result is the instance passed to the
                        // check.
                        Object instance = clazz.getDeclaredMethod(getterName).invoke(clazz);
                        String checkName = StringDecoder.decode(new byte[]{}, 30);
                        Method check = clazz.getMethod(checkName, Context.class);
                        if (check != null) {
                            Object result = check.invoke(clazz.cast(instance), application);
                            if (result instanceof Integer && ((Integer) result).intValue() == 0) {
                                value = StringDecryptor.decrypt(new byte[]{}, 202);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                String message = StringDecryptor.decrypt(new byte[]{}, 135) + value;
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, 116), message);
                this.storePref(value);
            }

            // Set before the risky steps, so a failure in a later step does not cause a retry on
            // the next init call.
            initialized = true;

            try {
                StartupTasks.run();
                if (AppConfig.getInstance().isShowSplash()) {
                    try {
                        String key = ConfigStore.sharedInstance().getString(StringDecryptor.decrypt(new byte[]{}, 5));
                        // 去掉首尾各3个字符的包裹
                        if (key.startsWith(StringDecryptor.decrypt(new byte[]{}, 110)) && key.endsWith(StringDecryptor.decrypt(new byte[]{}, 2))) {
                            String trimmed = key.substring(3);
                            key = trimmed.substring(0, trimmed.length() - 3);
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(new byte[]{}, 213));
                        builder.append(key);
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, 131), builder.toString());
                        ExtensionSdk.init(key);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // A failure in startup tasks ends init early but still calls finishInit.
                DeviceInfo2.finishInit();
                return;
            }

            try {
                AdSdk.initialize();
                int debugFlag = 0;
                boolean verbose;
                // Level 3 is Log.DEBUG. The SDK debug flag is 0 only when logEnabled is false and
                // debug logging is not enabled for the tag; otherwise it is 1.
                if (!logEnabled && !Log.isLoggable(StringDecryptor.decrypt(new byte[]{}, 21), 3)) {
                    verbose = false;
                } else {
                    verbose = true;
                }

                if (verbose) {
                    debugFlag = 1;
                }

                AdSdk.setDebug(debugFlag);
            } catch (Exception e) {
                DeviceInfo2.finishInit();
                return;
            }

            try {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecryptor.decrypt(new byte[]{}, 173));
                builder.append(autoStart);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, 86), builder.toString());
                // configLoaded becomes true only when both earlier blocks succeeded, and a start
                // deferred by handleStartTap runs here.
                configLoaded = true;
                if (autoStart) {
                    this.initOnce();
                }
            } catch (Exception e) {
            }

            // Reached on the normal path, so finishInit runs once on every exit from a first init.
            DeviceInfo2.finishInit();
        }
    }

    public void setActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    public Context getContext() {
        return currentContext();
    }

    public Context getCurrentContext() {
        return currentContext();
    }

    public boolean isEnabled() {
        return initialized;
    }

    public boolean isSplashEnabled() {
        return AppConfig.getInstance().isShowSplash();
    }

    public String getConfig(String key) {
        // Returns "" both when the user config is missing and, per the passed default, when the
        // key is absent.
        return userConfig != null ? userConfig.getValue(key, "") : "";
    }

    public void updateAdConfig() {
        // Same reload pair that showSplashAd triggers conditionally, run here unconditionally.
        AdSdk.reloadConfig();
        AdRules.reload();
    }

    public String filterWords(String sentence) {
        return AdSdk.filterWords(sentence);
    }

    public void openFeedback(String field) {
        sendStatsReport(field);
    }

    public void openActivityNotice() {
        openDefaultPage();
    }

    public void openActivityPage() {
        reportStart();
    }

    public void openPrivacyPolicy() {
        showBasePage();
    }

    public void openRank() {
        reportSplashView();
    }

    public void openDialogWeb(String title, String url) {
        reportEvent(title, url);
    }

    public void openInnerUrl(String url) {
        openDetailPage(url);
    }

    public void closeAccount() {
        AdSdk.closeAccount();
    }

    public void downloadApp(String downloadInfo) {
        enqueueDownload(downloadInfo);
    }

    public void bindGameSystem(String userId, String account, String userName, String token, String extra, int bindType) {
        // Passes the six arguments unchanged, in order, to AdSdk.logAdEvent.
        logAdEvent(userId, account, userName, token, extra, bindType);
    }

    public void loginGameSystem(int loginType, String userId, String userName, String roleId, String roleName, int roleLevel, int vipLevel, int serverId, int power, String extValue, String zoneName, String partyName, String extra) {
        // Forwards all thirteen arguments in order to reportDetailed, the same sink
        // gameSystemLogin uses.
        reportDetailed(loginType, userId, userName, roleId, roleName, roleLevel, vipLevel, serverId, power, extValue, zoneName, partyName, extra);
    }

    public void reportGameSystem(int reportType, String userId, int roleLevel, int vipLevel, int power, String extValue, String roleName, String extra) {
        // Forwards in order to AdSdk.scheduleTimeout, the same sink gameSystemReport uses.
        scheduleTimeout(reportType, userId, roleLevel, vipLevel, power, extValue, roleName, extra);
    }

    public void gameSystemLogin(int code, String nick, String serverName, String server, String host, int sex, int power, int vip, int money, String serverDesc, String accountId, String account, String role) {
        reportDetailed(code, nick, serverName, server, host, sex, power, vip, money, serverDesc, accountId, account, role);
    }

    public void gameSystemReport(int code, String nick, int sex, int power, int vip, String host, String server, String message) {
        scheduleTimeout(code, nick, sex, power, vip, host, server, message);
    }

    public void loadBlackConfig(String type) {
        AdSdk.loadBlackConfig(type);
    }

    public void loadMailConfig(String config) {
        AdSdk.loadMailConfig(config);
    }

    public void reportUserData() {
        AdSdk.reportUserData();
    }

    public void setGameConfig(int value) {
        AdSdk.setGameConfig(value);
    }

    public void setGameSystemUrl(String url) {
        AdSdk.setGameSystemUrl(url);
    }

    public void setEventListener(com.gg.dsaihl.EventListener listener) {
        AdSdk.setEventListener(listener);
    }

    public void setLogListener(com.gg.wbfrnz.LogListener listener) {
        AdSdk.setLogListener(listener);
    }

    public void setLogFileListener(com.gg.wbfrnz.LogListener listener) {
        AdSdk.setLogFileListener(listener);
    }

    public void setMiddleStatusListener(com.gg.dsaihl.StatusListener listener) {
        AdSdk.setMiddleStatusListener(listener);
    }

    public void setErrorListener(com.gg.dsaihl.ErrorListener listener) {
        AdSdk.setErrorListener(listener);
    }

    public void setNetStatusListener(com.gg.dsaihl.StatusListener listener) {
        AdSdk.setNetStatusListener(listener);
    }

    public void setLoadStatusListener(com.gg.dsaihl.StatusListener listener) {
        AdSdk.setLoadStatusListener(listener);
    }

    /**
     * Receives the close states 1, 0 and -1 described on closeListeners.
     */
    public interface ProgressListener {
        void onProgress(int state);
    }

    /**
     * Receives two stored strings, or the fixed pair from addEnabledListener.
     */
    public interface ResultCallback {
        void onResult(String first, String second);
    }

    /**
     * Receives the enum values rebuilt from the ordinals in onStateChanged.
     */
    public interface ActionListener {
        void onAction(SplashAdFrom source, SplashAdState state);
    }
}
