package ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gg.config.DeviceInfo2;
import com.gg.rules.AdRules;

import app.ad.nativead.AdCreative;
import app.ads.helper.AdPreloader;
import app.ads.helper.RandomJsonUtil;
import app.ads.splash.SplashAdManager;
import app.config2.DiagnosticReport;
import app.android.helpers.ConfigStore;
import app.android.helpers.AppLog;
import app.android.helpers.AssetFileUtil;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.StringCodec;
import app.resources.ids6.ResourceIds;
import sdk.core.util.singleton.Singleton;
import sdk.core.util.ui.ViewRemover;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdController extends Singleton {
    public HashMap<String, Boolean> flags = new HashMap();
    public final ArrayList<AdSlot> callbacks = new ArrayList();
    public View bannerView;
    public boolean suspended;
    public JSONArray keywordBlacklist = null;
    public List<AdEventListener> eventListeners = new ArrayList<>();
    public int activityCount = 0;
    public boolean timedOut = false;
    public long startTime = 0;
    public boolean pendingCheck = false;
    public int visibleCount = 0;
    public ResultListener statusListener;

    public static AdController getController() {
        return (AdController) Singleton.getInstance(AdController.class);
    }

    public static AdController getInstance() {
        return getController();
    }

    public interface AdResultListener {
        void onResult(boolean hasAdStatus);
    }

    public void setListener(final AdResultListener listener) {
        setStatusListener(new ResultListener() {
            @Override
            public void onResult(boolean success, String message) {
                listener.onResult(success);
            }
        });
    }

    public void adClickExposure(boolean free, String info) {
        ActionTracker.getInstance().onClickEvent(info);
    }

    public interface AdEventListener {
        void onAdStarted(AdInfo ad);

        void onAdEvent(AdInfo ad, int eventType);

        void onAdResult(AdInfo ad, AdDisplay.Result type, AdData adData);

        void onAdCompleted(AdInfo ad);

    }

    public boolean showAd(String ad, int type, int posY, int filter) {
        return this.showAdWithParams(ad, type, 0, posY, filter);
    }

    public boolean requestAd(String ad, int type, int posX, int posY, int filter, AdHost showListener) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 230) + ad);
        if (ad.contains(StringDecoder.decode(new byte[]{}, 132))) {
            AdRules.markSkipped();
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 127));
            return true;
        }
        String adStr = AdRules.resolveAdId(ad, type, posX, posY, filter, 0);
        if (adStr != null && adStr.length() > 0) {
            AdInfo adInfo = AdManager.sharedInstance().findAdByString(adStr);
            if (adInfo != null) {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 187) + adInfo);
                if (StringDecoder2.decode(new byte[]{}, 111).equals(adInfo.getType()) || StringDecoder.decode(new byte[]{}, 21).equals(adInfo.getType()) || ad.equals(StringDecoder2.decode(new byte[]{}, 239))) {
                    clearAdCache(ad);
                    Log.i(StringDecoder2.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 171));
                    String s = "" + type;
                    adInfo.putParam(StringDecoder.decode(new byte[]{}, 16), s);
                    String s1 = "" + posX;
                    adInfo.putParam(StringDecoder2.decode(new byte[]{}, 108), s1);
                    String s2 = "" + posY;
                    adInfo.putParam(StringDecoder.decode(new byte[]{}, 215), s2);
                    String s3 = "" + filter;
                    adInfo.putParam(StringDecoder.decode(new byte[]{}, 72), s3);
                }
                adInfo.prepare();
                adInfo.setSource(ad);
                if (adInfo.getStatusText().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 214))) {
                    String value = String.valueOf(type);
                    adInfo.putParam(StringDecoder2.decode(new byte[]{}, 116), value);
                    String val5 = String.valueOf(posX);
                    adInfo.putParam(StringDecoder2.decode(new byte[]{}, 138), val5);
                    String val2 = String.valueOf(posY);
                    adInfo.putParam(StringDecoder2.decode(new byte[]{}, 176), val2);
                    String val3 = String.valueOf(filter);
                    adInfo.putParam(StringDecoder2.decode(new byte[]{}, 82), val3);
                }
                AdManager.sharedInstance().tryShowAd(adInfo, showListener);
                return true;
            }
        }

        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 248) + ad + StringDecoder.decode(new byte[]{}, 156));
        return false;
    }

    public void addCallback(AdSlot adCallback) {
        this.callbacks.add(adCallback);

    }

    public void disableAds() {
        this.setAdsEnabled(false);
    }


    public void notifyLoaded(AdInfo adInfo, AdData adData) {
        for (AdSlot adCall : callbacks) {
            if (adCall != null) {
                if (adInfo.matchesSlot(adCall.getRequest())) {
                    adCall.notifyLoadError(adData);
                    break;
                }
            }
        }
        DownloadManager.getManager().dispatchError(adInfo, adData);
    }

    public final void loadConfig(Context context) {
        String variant = ConfigStore.sharedInstance().getString(StringDecoder.decode(new byte[]{}, 224)) + StringDecoder.decode(new byte[]{}, 76) + ConfigStore.sharedInstance().getString(StringDecoder2.decode(new byte[]{}, 107));
        String value = AssetFileUtil.readAsset(variant, context);
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 110) + value);

        try {
            if (TextUtils.isEmpty(value)) {
                return;
            }

            String keyword = StringCodec.decode(value);
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 133) + keyword);
            JSONObject blockConfig = new JSONObject(keyword);
            if (blockConfig.has(StringDecoder2.decode(new byte[]{}, 18))) {
                this.keywordBlacklist = blockConfig.getJSONArray(StringDecoder.decode(new byte[]{}, 112));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public final boolean isAllowed(String keyword) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 0), StringDecoder2.decode(new byte[]{}, 233) + keyword);
        if (!TextUtils.isEmpty(keyword) && this.keywordBlacklist != null) {
            for (int i = 0; i < this.keywordBlacklist.length(); ++i) {
                try {
                    String lowerKeyword = keyword.toLowerCase();
                    String blockedEntry = this.keywordBlacklist.getString(i).toLowerCase();
                    if (!TextUtils.isEmpty(blockedEntry) && (lowerKeyword.contains(blockedEntry) || blockedEntry.contains(lowerKeyword))) {
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    public void activityOnCreate(Activity activity) {
        AdManager.sharedInstance().activityOnCreate(activity);
    }

    public void activityOnPause(Activity activity) {
        AdManager.sharedInstance().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        AdManager.sharedInstance().activityOnResume(activity);
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        AdManager.sharedInstance().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        AdManager.sharedInstance().applicationOnCreate(application);
        loadConfig(application);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {

                if (!isActivityAllowed(AdController.this, activity.getLocalClassName())) {
                    if (isPendingCheck(AdController.this)) {
                        setPendingCheck(AdController.this, false);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

                if (isActivityAllowed(AdController.this, activity.getLocalClassName())) {
                    incrementActivityCount(AdController.this);
                }
            }

            @Override
            public void onActivityResumed(Activity activity)
            {
            }

            @Override
            public void onActivityPaused(Activity activity)
            {
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                if (getActivityCount(AdController.this) <= 0) {
                    return;
                }
                if (isActivityAllowed(AdController.this, activity.getLocalClassName())) {
                    decrementActivityCount(AdController.this);
                    if (getActivityCount(AdController.this) == 0
                        && getVisibleCount(AdController.this) == 0
                        && !isSuspended(AdController.this)) {
                        setPendingCheck(AdController.this, true);
                    }
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                if (getActivityCount(AdController.this) == 0) {
                    setPendingCheck(AdController.this, false);
                }
            }

        });
    }

    public boolean isBlockedPlacement(String adUnit) {
        return AdRules.isBlocked(adUnit);
    }

    public HashMap getFlags() {
        return this.flags;
    }

    public void onAdShown(AdInfo adInfo) {
        String type = adInfo.getType();
        if (type.equals(StringDecoder2.decode(new byte[]{}, 1)) || type.equals(StringDecoder.decode(new byte[]{}, 76))) {
            DiagnosticReport.setEnabled(true);
            ViewRemover.remove(this.bannerView);
        }
    }

    public void dispatchShow(AdInfo ad) {
        for (AdEventListener eventListener : eventListeners) {
            eventListener.onAdEvent(ad, AdInfo.EVENT_SHOW);
        }
    }

    public void setEventListener(AdEventListener listener) {
        if (this.eventListeners != null) {
            this.eventListeners.clear();
        }

        this.addEventListener(listener);
    }

    public void removeCallback(AdSlot callback) {
        callbacks.remove(callback);
    }

    public AdInfo createAd(String adName) {
        String adInfo = AdRules.resolveAdId(adName, 0, 0, 0, 0, 0);
        if (adInfo == null || adInfo.length() <= 0) {
            return null;
        } else {
            HashMap<String, String> params = RandomJsonUtil.parseJsonToMap(adInfo);
            AdInfo adData = AdManager.sharedInstance().findAdByString(adInfo);
            if (adData != null) {
                adData.setParams(params);
            }

            return adData;
        }
    }

    public void checkTimeout() {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 197) + this.pendingCheck);
        if (this.pendingCheck) {
            this.pendingCheck = false;
            if (!this.timedOut) {
                if (this.startTime == 0) {
                    this.startTime = System.currentTimeMillis();
                }

                long currentTime = System.currentTimeMillis();
                if (currentTime - this.startTime >= 15000 || this.startTime > System.currentTimeMillis()) {
                    this.timedOut = true;
                }
            }

            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 79) + this.timedOut);
            if (this.timedOut && this.canShowAd(StringDecoder.decode(new byte[]{}, 58)) && AdRules.isReadyToShow()) {
                this.showAdOnce(StringDecoder2.decode(new byte[]{}, 125));
                this.flushAds();
            }
        }

    }

    public void onActivityDestroy(Activity activity) {
        AdManager.sharedInstance().activityOnDestroy(activity);
    }

    public void onAdEvent(String event) {
        if (event.equals(StringDecoder2.decode(new byte[]{}, 156)) || event.equals(StringDecoder2.decode(new byte[]{}, 47))) {
            ViewRemover.remove(this.bannerView);
        }
    }

    public boolean canShowAd(String keyword) {
        if (DeviceInfo2.checkEnvironment() == 0) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 106), StringDecoder2.decode(new byte[]{}, 1));
            return false;
        } else {
            return AdRules.isAdAllowed(keyword);
        }
    }

    public void setFlag(boolean isDebug, String debug) {
        this.flags.put(debug, Boolean.valueOf(isDebug));
        if (this.statusListener != null) {
            this.statusListener.onResult(isDebug, debug);
        }

    }

    // Looks up, via reflection, the first tracked record whose flag is false and returns its activity.
    public Activity findCurrentActivity() {
        Class activityClasss;
        try {
            activityClasss = Class.forName(StringDecoder2.decode(new byte[]{}, 192));
            Method getInstanceMethod = activityClasss.getMethod(StringDecoder.decode(new byte[]{}, 32));
            Object activityThreadInstance = getInstanceMethod.invoke((Object) null);
            Field activityCacheField = activityClasss.getDeclaredField(StringDecoder.decode(new byte[]{}, 52));
            activityCacheField.setAccessible(true);
            Map<Object, Object> activityCache = (Map<Object, Object>) activityCacheField.get(activityThreadInstance);
            Iterator iterator = activityCache.values().iterator();

            while (iterator.hasNext()) {
                Object record = iterator.next();
                Class recordClass = record.getClass();
                Field flagField = recordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 7));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 245));
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int queryAdInt(String key, int type, int posX) {
        if (AdRules.isValidKey(key)) {
            return AdRules.queryInt(key, type, posX);
        } else {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 13));
            return -1;
        }
    }

    public boolean showAdOnce(String name) {
        return this.showAdWithParams(name, 0, 0, 0, 0);
    }

    public void setSuspended(boolean isBlocked) {
        this.suspended = isBlocked;
    }

    public void onAdFinished(AdInfo adInfo) {
        if (adInfo != null) {
            AdRules.recordClosed(adInfo.getId());
            if (this.eventListeners.size() > 0) {
                Iterator iterator = this.eventListeners.iterator();

                while (iterator.hasNext()) {
                    AdEventListener eventListener = (AdEventListener) iterator.next();
                    eventListener.onAdCompleted(adInfo);
                }
            }

            AdSlot[] adCals = this.callbacks.toArray(new AdSlot[this.callbacks.size()]);

            for (AdSlot adCall : adCals) {
                if (adCall != null) {
                    if (adInfo.matchesSlot(adCall.getRequest())) {
                        adCall.notifyClicked();
                        break;
                    }
                }
            }

            DownloadManager.getManager().notifyStart(adInfo);
            this.processAdResult(adInfo);
        }
    }

    public void dispatchAdEnd(AdInfo ad) {
        if (this.eventListeners.size() > 0) {
            for (AdEventListener eventListener : eventListeners) {
                eventListener.onAdStarted(ad);
                if (ad != null && ad != null) {
                    AdPreloader.preloadAd(ad);
                }
            }
        }

    }

    public final void processAdResult(final AdInfo ad) {
        if (TextUtils.equals(ad.getStatusText(), StringDecoder2.decode(new byte[]{}, 23)) && !TextUtils.equals(ad.getType(), StringDecoder2.decode(new byte[]{}, 143))) {
            String version = ad.getContent();
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 111) + ad.getKey(), StringDecoder2.decode(new byte[]{}, 65) + version);
            StringBuilder builder = new StringBuilder(version);
            if (!TextUtils.isEmpty(version) && !version.contains(StringDecoder.decode(new byte[]{}, 228))) {
                builder.append(StringDecoder2.decode(new byte[]{}, 170));
            }

            final String adName = builder.toString();
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 41) + ad.getKey(), StringDecoder.decode(new byte[]{}, 199) + adName);

            if (this.canShowAd(adName)) {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 53) + ad.getKey(), StringDecoder.decode(new byte[]{}, 225) + version + StringDecoder2.decode(new byte[]{}, 172));
                clearAdCache(version);
                MainThreadUtils.postDelayed(new Runnable() {
                    public void run() {
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 23) + ad.getKey(), StringDecoder2.decode(new byte[]{}, 220) + adName + StringDecoder2.decode(new byte[]{}, 162));
                        AdController.this.showAdOnce(adName);
                    }
                }, 1500L);
            } else {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 53) + ad.getKey(), StringDecoder.decode(new byte[]{}, 18) + adName + StringDecoder2.decode(new byte[]{}, 160));
            }

        }
    }

    public boolean showAdWithParams(String name, int type, int posX, int posY, int filter) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 30) + name);
        if (DeviceInfo2.checkEnvironment() == 0) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 111));
            return false;
        } else if (name.contains(StringDecoder.decode(new byte[]{}, 35))) {
            AdRules.markSkipped();
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 76));
            return true;
        } else {
            String adStr = AdRules.resolveAdId(name, type, posX, posY, filter, 0);
            if (adStr != null && adStr.length() > 0) {
                AdInfo adInfo = AdManager.sharedInstance().findAdByString(adStr);
                if (adInfo != null) {
                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 233) + adInfo);
                    if (StringDecoder.decode(new byte[]{}, 134).equals(adInfo.getType()) || StringDecoder2.decode(new byte[]{}, 13).equals(adInfo.getType()) || name.equals(StringDecoder2.decode(new byte[]{}, 34))) {
                        clearAdCache(name);
                        Log.i(StringDecoder2.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 190));
                        String typeText = "" + type;
                        adInfo.putParam(StringDecoder.decode(new byte[]{}, 114), typeText);
                        String posXText = "" + posX;
                        adInfo.putParam(StringDecoder2.decode(new byte[]{}, 7), posXText);
                        String posYText = "" + posY;
                        adInfo.putParam(StringDecoder.decode(new byte[]{}, 221), posYText);
                        String filterText = "" + filter;
                        adInfo.putParam(StringDecoder2.decode(new byte[]{}, 169), filterText);
                    }

                    adInfo.prepare();
                    if (adInfo.getStatusText().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 146))) {
                        String typeValue = String.valueOf(type);
                        adInfo.putParam(StringDecoder.decode(new byte[]{}, 118), typeValue);
                        String posXValue = String.valueOf(posX);
                        adInfo.putParam(StringDecoder.decode(new byte[]{}, 86), posXValue);
                        String posYValue = String.valueOf(posY);
                        adInfo.putParam(StringDecoder2.decode(new byte[]{}, 141), posYValue);
                        String filterValue = String.valueOf(filter);
                        adInfo.putParam(StringDecoder.decode(new byte[]{}, 193), filterValue);
                    }

                    AdManager.sharedInstance().tryShowAd(adInfo, AdManager.sharedInstance().createAdListener(adInfo));
                    return true;
                }
            }

            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 20) + name + StringDecoder.decode(new byte[]{}, 154));
            return false;
        }
    }

    public boolean showCachedAd(AdInfo adInfo, int type, int posX, int posY, int filter) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 129));
        if (adInfo != null) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 200), StringDecoder2.decode(new byte[]{}, 11) + adInfo);
            String typeValue = String.valueOf(type);
            adInfo.putParam(StringDecoder2.decode(new byte[]{}, 161), typeValue);
            String posXValue = String.valueOf(posX);
            adInfo.putParam(StringDecoder2.decode(new byte[]{}, 207), posXValue);
            String posYValue = String.valueOf(posY);
            adInfo.putParam(StringDecoder.decode(new byte[]{}, 222), posYValue);
            String filterValue = String.valueOf(filter);
            adInfo.putParam(StringDecoder.decode(new byte[]{}, 127), filterValue);
            AdManager.sharedInstance().tryShowAd(adInfo, AdManager.sharedInstance().createAdListener(adInfo));
            return true;
        } else {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 115));
            return false;
        }
    }

    public void setAdsEnabled(boolean enabled) {
        AdRules.setAdSwitch(enabled ? 1 : 0);
    }

    public void setStatusListener(ResultListener listener) {
        if (listener != null && this.flags.size() > 0) {
            Iterator iterator = this.flags.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                listener.onResult((Boolean) entry.getValue(), (String) entry.getKey());
            }
        }

        this.statusListener = listener;
    }

    public int getAdId(String adUnitId) {
        if (AdRules.isValidKey(adUnitId)) {
            return AdRules.lookupAdId(adUnitId);
        } else {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 161), StringDecoder2.decode(new byte[]{}, 217));
            return -1;
        }
    }

    public void releaseAd(AdInfo adInfo) {
        AdManager.sharedInstance().sendAdToPlatform(adInfo);
    }

    public void onActivityReady(Activity activity) {
    }

    public void displayNativeAd(AdCreative creative, final String value) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 253));
        if (creative != null && creative.getAdInfo() != null) {
            AdInfo adInfo = creative.getAdInfo();
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 238), StringDecoder2.decode(new byte[]{}, 225) + adInfo);
            adInfo.putParam(StringDecoder2.decode(new byte[]{}, 47), value);
            AdManager.sharedInstance().handleResponse(creative, new ActivityHost() {
                @Override
                public Activity getActivity() {
                    return AdManager.sharedInstance().getCurrentActivity();
                }

                @Override
                public ViewGroup getParent() {
                    return AdManager.sharedInstance().getAdContainer(StringDecoder2.decode(new byte[]{}, 240));
                }

                @Override
                public void attachView(View view, String key) {
                    AdManager.sharedInstance().addViewToContainer(view, key);
                }
            });
        } else {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 80));
        }
    }

    public void removeEventListener(AdEventListener eventListener) {
        this.eventListeners.remove(eventListener);
    }

    public void addEventListener(AdEventListener eventListener) {
        this.eventListeners.add(eventListener);
    }

    public void onAdStateChanged(AdInfo adInfo) {
        if (this.eventListeners.size() > 0) {
            Iterator iterator = this.eventListeners.iterator();

            while (iterator.hasNext()) {
                AdEventListener adEventListener = (AdEventListener) iterator.next();
                adEventListener.onAdEvent(adInfo, adInfo.getState());
            }
        }

        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 49), StringDecoder2.decode(new byte[]{}, 115) + adInfo.getState());
        if (adInfo.getState() == AdInfo.STATE_CLOSED) {
            if (adInfo.isCountable() && this.visibleCount > 0) {
                --this.visibleCount;
            }

            DownloadManager.getManager().removeTask(adInfo);
            AdSlot[] adCalls = this.callbacks.toArray(new AdSlot[this.callbacks.size()]);
            int count = adCalls.length;

            for (int index = 0; index < count; ++index) {
                AdSlot adCall = adCalls[index];
                if (adCall != null && adInfo.matchesSlot(adCall.getRequest())) {
                    adCall.close();
                    break;
                }
            }
        } else if (adInfo.getState() == AdInfo.STATE_READY) {
            DownloadManager.getManager().notifyLoadStart(adInfo);
            AdSlot[] adCalls = this.callbacks.toArray(new AdSlot[this.callbacks.size()]);
            int count = adCalls.length;

            for (int index = 0; index < count; ++index) {
                AdSlot adCall = adCalls[index];
                if (adCall != null && adInfo.getPosX() == adCall.getPosX()) {
                    adCall.attachRequestIfEmpty(adInfo);
                    break;
                }
            }
        }

    }

    public boolean isAdReady(String adPath, int adType) {
        return AdRules.checkAdReady(adPath, adType);
    }

    public void postAdUpdate(final int posX, final String taskKey, final AdInfo adInfo) {
        MainThreadUtils.postDelayed(new Runnable() {
            public void run() {
                synchronized (callbacks) {
                    for (AdSlot adCall : callbacks) {
                        if (adCall != null && adCall.getPosX() == posX) {
                            adCall.handleRequest(adInfo);
                        }
                    }
                }

                DownloadManager.getManager().finishCallback(taskKey);
            }
        }, 10L);
    }

    public void registerEventListener(AdEventListener eventListener) {
        this.addEventListener(eventListener);
    }

    public boolean hasVisibleAd() {
        return this.visibleCount > 0;
    }

    public void clearAdCache(String adPath) {
        AdRules.clearCache(adPath);
    }

    public void flushAds() {
        AdRules.flushQueue();
    }

    public void onAdDestroyed(AdInfo ad) {
        AdRules.reportEvent(ad.getId(), AdDisplay.Result.DESTROYED.ordinal());
        DownloadManager.getManager().pauseTask(ad);
        AdSlot[] adCalls = this.callbacks.toArray(new AdSlot[this.callbacks.size()]);
        int count = adCalls.length;

        int index;
        for (index = 0; index < count; ++index) {
            AdSlot adCall = adCalls[index];
            if (adCall != null && ad.matchesSlot(adCall.getRequest())) {
                adCall.notifyReady();
                break;
            }
        }

        AdEventListener adEventListener;
        for (Iterator iterator = this.eventListeners.iterator(); iterator.hasNext(); adEventListener.onAdResult(ad, AdDisplay.Result.DESTROYED, (AdData) null)) {
            adEventListener = (AdEventListener) iterator.next();
        }

        String type = ad.getType();
        if (type.equals(StringDecoder2.decode(new byte[]{}, 102)) || type.equals(StringDecoder.decode(new byte[]{}, 27))) {
            DiagnosticReport.disable();
        }
    }

    public void releaseCallback(AdSlot slot) {
        if (slot != null && slot.getRequest() != null) {
            AdManager.sharedInstance().clearAdCache(slot.getRequest());
        }

    }


    public void onAdImpression(AdInfo adInfo, AdData adData) {
        AdRules.reportEvent(adInfo.getId(), AdDisplay.Result.IMPRESSION.ordinal());
        DownloadManager.getManager().notifyFailed(adInfo, adData);
        AdSlot[] adCals = this.callbacks.toArray(new AdSlot[this.callbacks.size()]);
        int count = adCals.length;

        int index;
        for (index = 0; index < count; ++index) {
            AdSlot adCall = adCals[index];
            if (adCall != null && adInfo.matchesSlot(adCall.getRequest())) {
                adCall.notifyData(adData);
                break;
            }
        }

        AdEventListener adEventListener;
        for (Iterator iterator = this.eventListeners.iterator(); iterator.hasNext(); adEventListener.onAdResult(adInfo, AdDisplay.Result.IMPRESSION, adData)) {
            adEventListener = (AdEventListener) iterator.next();
        }

    }

    public void onAdError(AdInfo adInfo, int code) {
    }

    public void onAdPresented(AdInfo adInfo) {
        DownloadManager.getManager().cancelTask(adInfo);
        AdSlot[] adCalls = this.callbacks.toArray(new AdSlot[this.callbacks.size()]);
        int count = adCalls.length;

        int index;
        for (index = 0; index < count; ++index) {
            AdSlot adCall = adCalls[index];
            if (adCall != null && adInfo.matchesSlot(adCall.getRequest())) {
                adCall.notifyShow();
                break;
            }
        }

        if (adInfo != null && adInfo.isCountable()) {
            ++this.visibleCount;
        }

        if (adInfo != null && !TextUtils.isEmpty(adInfo.getParam(StringDecoder.decode(new byte[]{}, 59)))) {
            String type = adInfo.getType();
            if (type.equals(StringDecoder2.decode(new byte[]{}, 209)) || type.equals(StringDecoder2.decode(new byte[]{}, 202))) {
                Activity activity = this.findCurrentActivity();
                if (activity == null) {
                    activity = SplashAdManager.getInstance().getResumedActivity();
                }

                AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 98), StringDecoder2.decode(new byte[]{}, 27) + activity);
                if (activity == null) {
                    return;
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.bannerView = activity.getLayoutInflater().inflate(ResourceIds.ResourceIdGroupThree.notice_overlay, null);
                TextView textView = (TextView) this.bannerView.findViewById(ResourceIds.ViewIds.notice_text);
                activity.addContentView(this.bannerView, params);
                textView.setText(adInfo.getParam(StringDecoder.decode(new byte[]{}, 177)));
            }
        }

    }

    public void init() {
        this.startTime = System.currentTimeMillis();
        AdRules.initNative();
    }

    public static int getActivityCount(AdController adController) {
        return adController.activityCount;
    }

    public static int incrementActivityCount(AdController adController) {
        return adController.activityCount++;
    }

    public static int decrementActivityCount(AdController adController) {
        return adController.activityCount--;
    }

    public static boolean isSuspended(AdController adController) {
        return adController.suspended;
    }

    public static int getVisibleCount(AdController adController) {
        return adController.visibleCount;
    }

    public static ArrayList getCallbacks(AdController adController) {
        return adController.callbacks;
    }

    public static boolean setPendingCheck(AdController adController, boolean pendingCheck) {
        adController.pendingCheck = pendingCheck;
        return pendingCheck;
    }

    public static boolean isPendingCheck(AdController adController) {
        return adController.pendingCheck;
    }

    public static boolean isActivityAllowed(AdController adController, String activityName) {
        return adController.isAllowed(activityName);
    }
}
