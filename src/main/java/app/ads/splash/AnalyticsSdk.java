/*
 * Static glue between the Android application lifecycle and a set of optional ad modules held in
 * AdSdkHolder, plus a SplashAdManager singleton. The host calls attachBaseContext and onAppCreate
 * once each, then initWithSettings once settings are available; until then the initialized flag
 * stays false and activity events are dropped, except the latest resumed activity, which is parked
 * in pendingActivity and replayed at the end of initialization. onAppCreate loads a name list from
 * an asset and registers activity callbacks that route through the dispatch methods, which skip
 * any activity matched by that list. Module init may be split: when an sdk module exists, initSdk
 * runs only after its ready callback fires.
 */
package app.ads.splash;

import app.android.helpers.AppLog;
import app.android.helpers.AssetFileUtil;
import app.android.helpers.ProcessUtils;
import app.android.logging.EventLogger;
import app.sdk.AdSdkHolder;
import app.sdk.ApplicationInitializer;
import app.sdk.api.ActivityResultCallbacks;
import app.sdk.api.ActivityResultLifecycleCallbacks;
import app.sdk.api.LifecycleCallbacks;
import app.sdk.api.SdkLifecycleCallbacks;
import app.sdk.callback.ReadyCallback;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.gg.analytics2.Analytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsSdk {

    /**
     * Most recent activity resumed before initialization; each early resume overwrites it, and
     * initWithSettings replays it and then sets it back to null.
     */
    public static Activity pendingActivity;
    /**
     * Set to true only by initWithSettings and never reset; every activity dispatcher except
     * result and new-intent checks it.
     */
    public static boolean initialized;

    /**
     * Settings given to initWithSettings; may be null, in which case the app key is not set and
     * initSdk skips the splash module.
     */
    public static AppSettings settings;

    /**
     * Guards onAppCreate so a second call returns at once.
     */
    public static boolean applicationCreated;
    /**
     * Guards attachBaseContext the same way.
     */
    public static boolean baseAttached;

    /**
     * Name list read from the asset by loadConfig; stays null until then, or if the key is absent
     * or parsing fails, and then every activity is allowed.
     */
    public static JSONArray whitelist;

    // An activity whose name matches an entry of the configured list is skipped.
    public static boolean isActivityAllowed(String name) {
        // Matching is by substring in either direction after lowercasing: name
        // "com.app.splashactivity" with entry "splash" is blocked, and so is name "main" with
        // entry "mainactivity". An empty name or a null list returns true without looping.
        AppLog.logDebugMessage(
                StringDecoder.decode(new byte[]{}, 200),
                StringDecoder.decode(new byte[]{}, 151) + name
        );

        if (!TextUtils.isEmpty(name) && whitelist != null) {
            for (int i = 0; i < whitelist.length(); i++) {
                try {
                    // Lowercasing happens inside the loop, so the final log line also sees the
                    // lowercased name whenever the list has at least one entry.
                    name = name.toLowerCase();
                    String wh = whitelist.getString(i).toLowerCase();
                    // Empty entries are skipped because any string contains the empty string, so
                    // one empty entry would block every activity.
                    if (TextUtils.isEmpty(wh)) {
                        continue;
                    }
                    if (name.contains(wh) || wh.contains(name)) {
                        AppLog.logDebugMessage(
                                StringDecoder2.decode(new byte[]{}, 84),
                                StringDecoder2.decode(new byte[]{}, 156) + name
                        );
                        return false;
                    }
                } catch (JSONException e) {
                    // An entry that cannot be read as a string is logged and the loop moves on to
                    // the next entry rather than failing the whole check.
                    e.printStackTrace();
                }
            }
        }

        AppLog.logDebugMessage(
                StringDecoder.decode(new byte[]{}, 0),
                StringDecoder.decode(new byte[]{}, 93) + name
        );

        return true;
    }

    /**
     * Runs once; calls the application module first, splash and reward only in the main process,
     * then native, banner, video and sdk in every process. The list is loaded before the lifecycle
     * callbacks are registered, so it is in place for the first activity event.
     */
    public static void onAppCreate(Application application) {
        if (applicationCreated) return;

        applicationCreated = true;

        AppLog.logDebug(
                StringDecoder2.decode(new byte[]{}, 116),
                StringDecoder2.decode(new byte[]{}, 148) + application
        );

        SplashAdManager.getInstance().applicationOnCreate(application);

        LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
        if (applicationCallbacks != null) {
            applicationCallbacks.onApplicationCreate(application);
        }

        // Splash and reward hooks and ProcessStarter.startProcess(1) run only in the main process;
        // other processes skip straight to the remaining modules.
        if (ProcessUtils.isMainProcess(application)) {
            LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
            if (splashCallbacks != null) {
                splashCallbacks.onApplicationCreate(application);
            }

            LifecycleCallbacks rewardCallbacks = AdSdkHolder.rewardCallbacks;
            if (rewardCallbacks != null) {
                rewardCallbacks.onApplicationCreate(application);
            }

            ProcessStarter.startProcess(1);
        }

        LifecycleCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
        if (nativeCallbacks != null) {
            nativeCallbacks.onApplicationCreate(application);
        }

        LifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
        if (bannerCallbacks != null) {
            bannerCallbacks.onApplicationCreate(application);
        }

        LifecycleCallbacks videoCallbacks = AdSdkHolder.videoCallbacks;
        if (videoCallbacks != null) {
            videoCallbacks.onApplicationCreate(application);
        }

        LifecycleCallbacks sdkCallbacks = AdSdkHolder.sdkCallbacks;
        if (sdkCallbacks != null) {
            sdkCallbacks.onApplicationCreate(application);
        }

        loadConfig(application);

        // Created, resumed, paused and destroyed events go to the static dispatchers; started,
        // stopped and save-state events are ignored.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchActivityCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                onActivityResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatchActivityPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchActivityDestroy(activity);
            }
        });
    }

    /**
     * Calls onTerminate on each of the seven module slots that is non-null, in a fixed order;
     * attachBaseContext calls it before any module's attach hook.
     */
    public static void startModules() {

        LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
        if (applicationCallbacks != null) {
            applicationCallbacks.onTerminate();
        }

        LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
        if (splashCallbacks != null) {
            splashCallbacks.onTerminate();
        }

        LifecycleCallbacks rewardCallbacks = AdSdkHolder.rewardCallbacks;
        if (rewardCallbacks != null) {
            rewardCallbacks.onTerminate();
        }

        LifecycleCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
        if (nativeCallbacks != null) {
            nativeCallbacks.onTerminate();
        }

        LifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
        if (bannerCallbacks != null) {
            bannerCallbacks.onTerminate();
        }

        LifecycleCallbacks interstitialCallbacks = AdSdkHolder.interstitialCallbacks;
        if (interstitialCallbacks != null) {
            interstitialCallbacks.onTerminate();
        }

        LifecycleCallbacks videoCallbacks = AdSdkHolder.videoCallbacks;
        if (videoCallbacks != null) {
            videoCallbacks.onTerminate();
        }

    }

    /**
     * Runs once; MultiDex.install comes first so classes in secondary dex files can load before
     * SplashAdManager and the modules are touched. ApplicationInitializer.initializer is used
     * without a null check, so it must already be set.
     */
    public static void attachBaseContext(Application application, Context base) {
        if (baseAttached) return;

        baseAttached = true;

        MultiDex.install(base);

        SplashAdManager.getInstance().applicationAttachBaseContext(application, base);
        ApplicationInitializer.initializer.onAppCreate(application);

        // startModules runs before the attach hooks, so each module gets onTerminate before
        // onAttachBaseContext in this method.
        startModules();

        LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
        if (applicationCallbacks != null) {
            applicationCallbacks.onAttachBaseContext(application, base);
        }

        // In this method native joins splash and reward as main-process only, along with
        // ProcessStarter.startProcess(0); banner and video run in every process.
        if (ProcessUtils.isMainProcess(application)) {
            LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
            if (splashCallbacks != null) {
                splashCallbacks.onAttachBaseContext(application, base);
            }

            LifecycleCallbacks rewardCallbacks = AdSdkHolder.rewardCallbacks;
            if (rewardCallbacks != null) {
                rewardCallbacks.onAttachBaseContext(application, base);
            }

            LifecycleCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
            if (nativeCallbacks != null) {
                nativeCallbacks.onAttachBaseContext(application, base);
            }

            ProcessStarter.startProcess(0);
        }

        LifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
        if (bannerCallbacks != null) {
            bannerCallbacks.onAttachBaseContext(application, base);
        }

        LifecycleCallbacks videoCallbacks = AdSdkHolder.videoCallbacks;
        if (videoCallbacks != null) {
            videoCallbacks.onAttachBaseContext(application, base);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void onActivityCreate(Activity activity) {

    }

    public static void onActivityStart(Activity activity) {

    }

    /**
     * Before initialization the activity is only stored and the call returns, so no filter or
     * module sees it until initWithSettings replays it.
     */
    public static void onActivityResume(Activity activity) {
        if (!isInitialized()) {
            pendingActivity = activity;
            return;
        }

        // A null activity is ignored; a listed activity returns before SplashAdManager or any
        // module is called.
        if (isInitialized() && activity != null) {
            if (!isActivityAllowed(activity.getLocalClassName())) {
                return;
            }

            SplashAdManager.getInstance().activityOnResume(activity);

            // Each module receives the resume event through its onActivityDestroyed hook, in the
            // order application, splash, reward, native, banner, interstitial, video.
            LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
            if (applicationCallbacks != null) {
                applicationCallbacks.onActivityDestroyed(activity);
            }

            LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
            if (splashCallbacks != null) {
                splashCallbacks.onActivityDestroyed(activity);
            }

            LifecycleCallbacks rewardCallbacks = AdSdkHolder.rewardCallbacks;
            if (rewardCallbacks != null) {
                rewardCallbacks.onActivityDestroyed(activity);
            }

            LifecycleCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
            if (nativeCallbacks != null) {
                nativeCallbacks.onActivityDestroyed(activity);
            }

            LifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
            if (bannerCallbacks != null) {
                bannerCallbacks.onActivityDestroyed(activity);
            }

            LifecycleCallbacks interstitialCallbacks = AdSdkHolder.interstitialCallbacks;
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onActivityDestroyed(activity);
            }

            LifecycleCallbacks videoCallbacks = AdSdkHolder.videoCallbacks;
            if (videoCallbacks != null) {
                videoCallbacks.onActivityDestroyed(activity);
            }
        }
    }

    public static void onActivityStop(Activity activity) {

    }

    /**
     * Unlike resume, a create event before initialization is not stored and is lost; only the
     * pending resumed activity gets a create replay.
     */
    public static void dispatchActivityCreate(Activity activity) {
        if (isInitialized() && activity != null) {
            if (!isActivityAllowed(activity.getLocalClassName())) {
                return;
            }

            SplashAdManager.getInstance().activityOnCreate(activity);

            // Each module receives the create event through its onActivityResumed hook, in the
            // same seven-module order.
            LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
            if (applicationCallbacks != null) {
                applicationCallbacks.onActivityResumed(activity);
            }

            LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
            if (splashCallbacks != null) {
                splashCallbacks.onActivityResumed(activity);
            }

            LifecycleCallbacks rewardCallbacks = AdSdkHolder.rewardCallbacks;
            if (rewardCallbacks != null) {
                rewardCallbacks.onActivityResumed(activity);
            }

            LifecycleCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
            if (nativeCallbacks != null) {
                nativeCallbacks.onActivityResumed(activity);
            }

            LifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
            if (bannerCallbacks != null) {
                bannerCallbacks.onActivityResumed(activity);
            }

            LifecycleCallbacks interstitialCallbacks = AdSdkHolder.interstitialCallbacks;
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onActivityResumed(activity);
            }

            LifecycleCallbacks videoCallbacks = AdSdkHolder.videoCallbacks;
            if (videoCallbacks != null) {
                videoCallbacks.onActivityResumed(activity);
            }
        }
    }

    /**
     * No initialization check or name filter here; only the banner and native modules receive
     * results, typed through their activity-result interfaces.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityResultLifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
        if (bannerCallbacks != null) {
            bannerCallbacks.onActivityResult(activity, requestCode, resultCode, data);
        }

        ActivityResultCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
        if (nativeCallbacks != null) {
            nativeCallbacks.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Same gate and filter as create; each module receives the pause event through its
     * onActivityCreated hook.
     */
    public static void dispatchActivityPause(Activity activity) {
        if (isInitialized() && activity != null) {
            if (!isActivityAllowed(activity.getLocalClassName())) {
                return;
            }

            SplashAdManager.getInstance().activityOnPause(activity);

            LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
            if (applicationCallbacks != null) {
                applicationCallbacks.onActivityCreated(activity);
            }

            LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
            if (splashCallbacks != null) {
                splashCallbacks.onActivityCreated(activity);
            }

            LifecycleCallbacks rewardCallbacks = AdSdkHolder.rewardCallbacks;
            if (rewardCallbacks != null) {
                rewardCallbacks.onActivityCreated(activity);
            }

            LifecycleCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
            if (nativeCallbacks != null) {
                nativeCallbacks.onActivityCreated(activity);
            }

            LifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
            if (bannerCallbacks != null) {
                bannerCallbacks.onActivityCreated(activity);
            }

            LifecycleCallbacks interstitialCallbacks = AdSdkHolder.interstitialCallbacks;
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onActivityCreated(activity);
            }

            LifecycleCallbacks videoCallbacks = AdSdkHolder.videoCallbacks;
            if (videoCallbacks != null) {
                videoCallbacks.onActivityCreated(activity);
            }
        }
    }

    /**
     * Destroy reaches only the application and splash modules, through onActivityStarted, and
     * SplashAdManager is not called.
     */
    public static void dispatchActivityDestroy(Activity activity) {
        if (isInitialized() && activity != null) {
            if (!isActivityAllowed(activity.getLocalClassName())) {
                return;
            }

            LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
            if (applicationCallbacks != null) {
                applicationCallbacks.onActivityStarted(activity);
            }

            LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
            if (splashCallbacks != null) {
                splashCallbacks.onActivityStarted(activity);
            }
        }
    }

    /**
     * Forwarded to the banner module only, with no initialization check.
     */
    public static void dispatchNewIntent(Activity activity, Intent intent) {
        ActivityResultLifecycleCallbacks bannerCallbacks = AdSdkHolder.bannerCallbacks;
        if (bannerCallbacks != null) {
            bannerCallbacks.onNewIntent(intent);
        }
    }

    /**
     * Reached either directly from initWithSettings or later through init2 from the sdk module's
     * ready callback. The splash module is initialized only when settings exist and report splash
     * enabled; reward is initialized whenever present.
     */
    public static void initSdk(Context context) {
        SplashAdManager.getInstance().setDebugMode(true);
        prepareEnvironment(context);

        AppSettings settings = getSettings();

        if (settings != null && settings.isSplashEnabled()) {
            LifecycleCallbacks splashCallbacks = AdSdkHolder.splashCallbacks;
            if (splashCallbacks != null) {
                splashCallbacks.init(context);
            }
        }

        LifecycleCallbacks rewardCallbacks = AdSdkHolder.rewardCallbacks;
        if (rewardCallbacks != null) {
            rewardCallbacks.init(context);
        }
    }

    /**
     * Reads the asset and parses it as a JSON object; if the key is present the array replaces
     * whitelist, and a parse error leaves the previous value in place.
     */
    public static void loadConfig(Context context) {
        String content = AssetFileUtil.readAsset(StringDecoder.decode(new byte[]{}, 84), context);
        try {
            JSONObject json = new JSONObject(content);
            if (json.has(StringDecoder.decode(new byte[]{}, 35))) {
                whitelist = json.getJSONArray(StringDecoder2.decode(new byte[]{}, 81));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the ready callback so deferred initialization follows the same path as
     * direct initialization.
     */
    public static void init2(Context context) {
        initSdk(context);
    }

    /**
     * Returns at once after the first call. initialized is set before any module runs, so
     * dispatchers triggered during this method already pass the gate.
     */
    public static void initWithSettings(Context context, AppSettings settings) {
        if (isInitialized()) {
            return;
        }

        AnalyticsSdk.settings = settings;

        initialized = true;

        if (settings != null) {
            EventLogger.getInstance().setAppKey(settings.getAppKey());
            SplashAdManager.getInstance().setAppKey(settings.getAppKey());
        }

        // The parked activity is handed to SplashAdManager before its init, so init can see it.
        if (pendingActivity != null) {
            SplashAdManager.getInstance().setActivity(pendingActivity);
        }

        SplashAdManager.getInstance().init();

        LifecycleCallbacks applicationCallbacks = AdSdkHolder.applicationCallbacks;
        if (applicationCallbacks != null) {
            applicationCallbacks.init(context);
        }

        // With an sdk module, initSdk waits for its ready callback; without one it runs right
        // away, before native, interstitial and video are initialized.
        SdkLifecycleCallbacks sdkCallbacks = AdSdkHolder.sdkCallbacks;
        if (sdkCallbacks != null) {
            sdkCallbacks.setReadyCallback(new ReadyCallback() {
                @Override
                public void onReady() {
                    init2(context);
                }
            });
            AdSdkHolder.sdkCallbacks.init(context);
        } else {
            initSdk(context);
        }

        LifecycleCallbacks nativeCallbacks = AdSdkHolder.nativeCallbacks;
        if (nativeCallbacks != null) {
            nativeCallbacks.init(context);
        }

        LifecycleCallbacks interstitialCallbacks = AdSdkHolder.interstitialCallbacks;
        if (interstitialCallbacks != null) {
            interstitialCallbacks.init(context);
        }

        LifecycleCallbacks videoCallbacks = AdSdkHolder.videoCallbacks;
        if (videoCallbacks != null) {
            videoCallbacks.init(context);
        }

        // Replay order is create then resume, both now passing the gate and the name filter;
        // clearing afterwards keeps a later call from replaying it again.
        if (pendingActivity != null) {
            dispatchActivityCreate(pendingActivity);

            onActivityResume(pendingActivity);

            pendingActivity = null;
        }
    }

    /**
     * Null until initWithSettings runs, or if it was given null.
     */
    public static AppSettings getSettings() {
        return settings;
    }

    /**
     * Logs, then calls Analytics.checkEnabled; initSdk runs this before reading settings.
     */
    public static void prepareEnvironment(Context context) {
        AppLog.logDebugMessage(
                StringDecoder.decode(new byte[]{}, 234),
                StringDecoder2.decode(new byte[]{}, 107)
        );

        Analytics.checkEnabled();
    }
}
