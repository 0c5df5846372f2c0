/*
 * Runs the app's ad units: it caches ad records by numeric id, loads platform adapter classes
 * named in XML asset files, and builds per-activity overlay FrameLayouts into which ad views are
 * placed. Incoming JSON messages are parsed into maps, matched to a cached record by id, and
 * handed to the matching adapter or to AdPlatformRouter, mostly through runnables given to
 * MainThreadUtils. applicationAttachBaseContext has to run first, because it stores the
 * Application, reads the class names and registers the adapters that later lifecycle calls reach.
 * The banner methods share bannerState, adMode, bannerHeight and savedWidth to shrink, hide and
 * restore the bottom banner container.
 */
package ad.manager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.ad.nativead.AdCreative;
import app.ads.helper.RandomJsonUtil;
import app.config2.DiagnosticReport;
import app.config5.AppConfig;
import app.ads.splash.SplashAdManager;
import app.android.helpers.ConfigStore;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import sdk.core.util.singleton.Singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gg.rules.AdRules;
import com.qq.e.base.IInApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Instances are obtained through sharedInstance or getInstance, which both call
 * Singleton.getInstance with this class. All state is held in public fields, so other code can
 * read or replace it directly.
 */
public final class AdManager extends Singleton {

    /**
     * Static and shared by every instance. loadAdClassNames clears it and refills it, skipping
     * duplicates, and registerPlatforms reads it in insertion order.
     */
    public static final List<String> adClassNames = new ArrayList<>();
    /**
     * The banner methods treat 1 as "resize the container to 1x1 or back" and 2 as "resize and
     * also toggle visibility". Any other value, including the default 0, only toggles visibility.
     */
    public int adMode;
    public Application application;
    /**
     * Set when an activity's preset containers are first built in getAdContainer. It is used as
     * the width, not the height, of the banner container's layout params, and as the fallback
     * width in activateBanner. -1 equals MATCH_PARENT.
     */
    public int bannerHeight;
    /**
     * 1 means the banner is active and 0 means it is shrunk. shrinkBanner and activateBanner
     * return early when the state is already the one they would set.
     */
    public int bannerState;
    /**
     * Outer key is the activity's hashCode as a decimal string, the same format activityOnDestroy
     * removes. Inner map goes from container key to layout, and several keys can point to the same
     * FrameLayout.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> containerLayouts;
    public boolean enabled;
    /**
     * Cache of ad records keyed by AdInfo id. cacheAd fills it; releaseAd and clearFinishedAds
     * empty it.
     */
    public ConcurrentHashMap<Integer, AdInfo> ads;
    /**
     * Adapters whose init returned true, kept in registration order. findPlatform returns the
     * first name match.
     */
    public List<BaseAdAdapter> platforms;
    /**
     * -3 is the "nothing saved" sentinel. It cannot collide with the MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) widths the banner code writes. Shrinking stores the pre-shrink width once;
     * activateBanner restores it and resets the field to -3.
     */
    public int savedWidth;

    /**
     * The banner starts in the active state and the mode starts at 0, so banner methods only
     * toggle visibility until setAdMode changes it.
     */
    public AdManager() {
        bannerState = 1;
        containerLayouts = new ConcurrentHashMap();
        application = null;
        platforms = new ArrayList();
        ads = new ConcurrentHashMap<>();
        bannerHeight = -1;
        savedWidth = -3;
        adMode = 0;
        enabled = true;
        new Handler(Looper.getMainLooper());
    }

    /**
     * Static accessors that take an explicit instance; the anonymous runnables below read and
     * write banner fields through them.
     */
    public static int setSavedWidth(AdManager adManager, int width) {
        adManager.savedWidth = width;
        return width;
    }

    public static int getSavedWidth(AdManager adManager) {
        return adManager.savedWidth;
    }

    public static AdManager sharedInstance() {
        return (AdManager) getInstance(AdManager.class);
    }

    public static int getAdModeOf(AdManager adManager) {
        return adManager.adMode;
    }

    public static int getBannerHeightOf(AdManager adManager) {
        return adManager.bannerHeight;
    }

    /**
     * 核心方法，对创意进行管控，只有返回true才表示无误
     */
    public boolean handleResponse(AdCreative creative, AdHost listener) {
        // A creative without an AdInfo is rejected before any lookup, so the later steps can
        // assume requestInfo is non-null.
        if (creative == null || creative.getAdInfo() == null) return false;
        AdInfo requestInfo;
        try {
            requestInfo = creative.getAdInfo();
            // findAdById returns null for an unknown or negative id. In that case the recordNext
            // call below throws, the catch returns false and nothing is routed.
            AdInfo ad = findAdById(requestInfo.getId());
            HashMap<String, String> oldSettings = requestInfo.getParams();
            // Diagnostic settings are refreshed from the request's params for every placement
            // except one decoded value.
            if (!requestInfo.getPlacement().equals(StringDecoder2.decode(new byte[]{}, 109))) {
                DiagnosticReport.updateSettings(oldSettings);
            }
            ad.recordNext(requestInfo);
            // Pruning starts once the cache holds more than 30 entries, for example 31. It removes
            // only closed or dismissed records, so the size can stay above 30.
            if (this.ads.size() > 30) {
                clearFinishedAds();
            }
        } catch (Exception e) {
            return false;
        }
        String logTag = StringDecoder.decode(new byte[]{}, 81);
        try {
            AppLog.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 45) + requestInfo);
            // The delayed legacy init is scheduled before routing. The router's boolean becomes
            // the result, and any exception from logging, scheduling or routing yields false.
            scheduleLegacyInit(requestInfo);
            return AdPlatformRouter.getInstance().route(creative, listener);
        } catch (Exception e) {
            return false;
        }
    }

    public Activity getCurrentActivity() {
        Activity activity = SplashAdManager.getInstance().getActivity();
        // The activity held by SplashAdManager wins; only when it is null is AdController asked
        // for the current one, which may also be null.
        return activity == null ? AdController.getController().findCurrentActivity() : activity;
    }

    public final AdInfo findAd(HashMap<String, String> paramMap, boolean shouldUpdate) {
        String idStr;
        AdInfo ad;
        // Needs a non-null map with the decoded id key, holding an id that is cached. A
        // non-numeric id makes Integer.parseInt throw NumberFormatException, which this method
        // does not catch.
        if (paramMap == null || (idStr = paramMap.get(StringDecoder2.decode(new byte[]{}, 85))) == null || (ad = this.ads.get(Integer.parseInt(idStr))) == null) {
            return null;
        }
        // Params are merged only when asked and when the map has more than five entries. A map
        // with the id plus four other keys (five in total) leaves the record unchanged.
        if (shouldUpdate && paramMap.size() > 5) {
            ad.updateParams(paramMap);
        }
        return ad;
    }

    public void clearFinishedAds() {
        AdInfo adInfo;
        // Locks the same monitor that dispatchAd, cacheAd, loadAdFromMessage and checkAd take
        // while posting work. Removing through the key-set iterator of a ConcurrentHashMap removes
        // the entry from the map itself. Each record is released before its entry is dropped.
        synchronized (this) {
            Iterator<Integer> it = this.ads.keySet().iterator();
            while (it.hasNext()) {
                Integer num = it.next();
                adInfo = this.ads.get(num);
                if (adInfo != null) {
                    if (adInfo.getState() == AdInfo.STATE_CLOSED || adInfo.getState() == AdInfo.STATE_DISMISSED) {
                        adInfo.release();
                        it.remove();
                    }
                }
            }
        }
    }

    public final AdInfo findAdFromParams(HashMap<String, String> params) {
        return findAd(params, true);
    }

    public void dispatchAd(final String adMsg) {
        // Missing or unparsable messages simply do nothing. A found record has its params merged
        // by findAdFromParams before showAd is queued.
        final AdInfo ad = findAdFromParams(RandomJsonUtil.parseJsonToMap(adMsg));
        if (ad != null) {
            synchronized (this) {
                // The lock covers only handing the runnable over; showAd itself runs later,
                // outside this block.
                MainThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        AdManager.this.showAd(ad);
                    }
                });
            }
        }
    }

    public int getBannerState() {
        return this.bannerState;
    }

    public final void registerPlatforms() {
        // Registers each name in list order, so adapter order in platforms follows the order the
        // XML files were listed in.
        for (String className : adClassNames) {
            registerPlatform(className);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnDestroy(Activity activity) {
        // Every adapter is told, whichever activity is being destroyed. Only that activity's
        // container map is dropped, using the same hashCode key format as getAdContainer.
        for (BaseAdAdapter baseAdAdapter : this.platforms) {
            if (baseAdAdapter != null) {
                baseAdAdapter.onDestroy();
            }
        }
        String key = "" + activity.hashCode();
        if (containerLayouts.containsKey(key)) {
            containerLayouts.remove(key);
        }
    }

    public void activityOnPause(Activity activity) {
        for (BaseAdAdapter baseAdAdapter : this.platforms) {
            if (baseAdAdapter != null) {
                baseAdAdapter.onPause();
            }
        }
    }

    /**
     * Adapters are resumed in registration order; null entries are skipped, as in the pause and
     * destroy handlers.
     */
    public void activityOnResume(Activity activity) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 140));
        for (BaseAdAdapter baseAdAdapter : this.platforms) {
            if (baseAdAdapter != null) {
                baseAdAdapter.onResume();
            }
        }
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        // The Application must be stored first because loadAdClassNames reads assets through it.
        // Registration then needs the loaded names, and only adapters that passed init receive the
        // attach call.
        this.application = application;
        loadAdClassNames();
        registerPlatforms();
        if (this.platforms.size() > 0) {
            for (int i = 0; i < this.platforms.size(); i++) {
                this.platforms.get(i).applicationAttachBaseContext(application, context);
            }
        }
    }

    /**
     * Forwards to the adapters registered during attach. If attach never ran, platforms is empty
     * and nothing happens.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        if (this.platforms.size() > 0) {
            for (int i = 0; i < this.platforms.size(); i++) {
                this.platforms.get(i).applicationOnCreate(application);
            }
        }
    }

    /**
     * 从assets中的xml配置读取广告平台的类名
     */
    public void loadAdClassNames() {
        // Clearing first makes repeated calls reflect only the current assets instead of
        // accumulating older names.
        adClassNames.clear();
        try {
            // The asset directory name comes from ConfigStore. Each file path is built as
            // directory, a decoded separator, then the file name.
            String dir = ConfigStore.getInstance().getString(StringDecoder.decode(new byte[]{}, 31));
            String[] files = this.application.getAssets().list(dir);
            if (files != null && files.length > 0) {
                for (String file : files) {
                    // Only files whose names end with a decoded suffix are parsed; other assets in
                    // the directory are ignored.
                    if (file.endsWith(StringDecoder.decode(new byte[]{}, 186))) {
                        InputStream stream = this.application.getAssets().open(dir + StringDecoder.decode(new byte[]{}, 230) + file);
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        try {
                            // Rejecting DOCTYPE declarations stops the parser from processing DTDs
                            // and entity declarations in these asset files.
                            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException ignored) {
                            // 不支持该特性的解析器保持默认设置
                        }
                        Element documentElement = factory.newDocumentBuilder().parse(stream).getDocumentElement();
                        if (documentElement != null) {
                            // Only the first element with the decoded tag name in each file
                            // counts, and its full text content is taken as an adapter class name.
                            Element element = (Element) documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 130)).item(0);
                            if (element != null) {
                                List<String> list = adClassNames;
                                if (!list.contains(element.getTextContent())) {
                                    list.add(element.getTextContent());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();
        }
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Returns null when there is no current activity. Otherwise it returns a cached container, or
     * builds the activity's preset containers on the first call, or creates and caches a
     * full-screen container for any other key.
     */
    public FrameLayout getAdContainer(final String containerKey) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return null;
        }
        // Two container keys are only offered when the activity implements IInApp; for other
        // activities the caller gets null.
        if ((containerKey.equals(StringDecoder2.decode(new byte[]{}, 56)) || containerKey.equals(StringDecoder.decode(new byte[]{}, 128))) && !(activity instanceof IInApp)) {
            return null;
        }
        String activityKey = activity.hashCode() + "";
        HashMap containers = containerLayouts.get(activityKey);
        // When the activity already has a map but lacks this key, control skips to the end and
        // adds a new container under the key.
        if (containers != null) {
            if (containers.containsKey(containerKey)) {
                return (FrameLayout) containers.get(containerKey);
            }
        } else {
            // First visit for this activity: each addContentView stacks a new layer above the
            // previous ones, so the later containers draw on top.
            containers = new HashMap();
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setTag(StringDecoder2.decode(new byte[]{}, 195));
            activity.addContentView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containers.put(StringDecoder2.decode(new byte[]{}, 145), frameLayout);
            FrameLayout frameLayout2 = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            frameLayout2.setTag(StringDecoder2.decode(new byte[]{}, 239));
            activity.addContentView(frameLayout2, layoutParams);
            // These two keys share one bottom-centred full-screen layout.
            containers.put(StringDecoder2.decode(new byte[]{}, 17), frameLayout2);
            containers.put(StringDecoder2.decode(new byte[]{}, 193), frameLayout2);
            FrameLayout frameLayout3 = new FrameLayout(activity);
            frameLayout3.setTag(StringDecoder.decode(new byte[]{}, 148));
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder2.decode(new byte[]{}, 199));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Normalises the metrics so longSide holds the larger dimension whatever the
            // orientation.
            int longSide = displayMetrics.widthPixels;
            int shortSide = displayMetrics.heightPixels;
            if (longSide < shortSide) {
                shortSide = displayMetrics.widthPixels;
                longSide = displayMetrics.heightPixels;
            }
            // Tall screens (short/long at most 0.8) get -1, a MATCH_PARENT width, when the version
            // code is non-zero. For 1080x2400 the ratio 0.45 gives -1; for 1800x2000 the ratio 0.9
            // gives 2000*3/5 = 1200 pixels.
            if (((float) shortSide) / ((float) longSide) <= 0.8 && AppConfig.getInstance().getVersionCode() != 0) {
                bannerHeight = -1;
            } else {
                this.bannerHeight = (longSide * 3) / 5;
            }
            String message = StringDecoder2.decode(new byte[]{}, 27) + bannerHeight + StringDecoder2.decode(new byte[]{}, 166) + displayMetrics.heightPixels;
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 230), message);
            // bannerHeight is passed as the width argument, so the banner layer is bannerHeight
            // wide, wraps its content vertically and sits bottom-centre.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(bannerHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(frameLayout3, layoutParams2);
            containers.put(StringDecoder.decode(new byte[]{}, 44), frameLayout3);
            containers.put(StringDecoder2.decode(new byte[]{}, 198), frameLayout3);
            FrameLayout frameLayout4 = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout4.setTag(StringDecoder.decode(new byte[]{}, 63));
            activity.addContentView(frameLayout4, layoutParams3);
            containers.put(StringDecoder2.decode(new byte[]{}, 59), frameLayout4);
            containers.put(StringDecoder.decode(new byte[]{}, 123), frameLayout4);
            FrameLayout frameLayout5 = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout5.setTag(StringDecoder2.decode(new byte[]{}, 0));
            activity.addContentView(frameLayout5, layoutParams4);
            containers.put(StringDecoder.decode(new byte[]{}, 215), frameLayout5);
            containers.put(StringDecoder.decode(new byte[]{}, 224), frameLayout5);
            containerLayouts.put(activityKey, containers);
            // A preset key is returned right away; any other key falls through and gets its own
            // container below.
            if (containers.get(containerKey) != null) {
                return (FrameLayout) containers.get(containerKey);
            }
        }
        // The extra container is full screen, tagged with its key and stored, so later calls for
        // the same key reuse it instead of adding another layer.
        FrameLayout adContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.setTag(containerKey);
        activity.addContentView(adContainer, layoutParams5);
        containers.put(containerKey, adContainer);
        containerLayouts.put(activityKey, containers);
        return adContainer;
    }

    public AdInfo findAdById(int adId) {
        // Negative ids are treated as "no ad" without touching the map.
        if (adId < 0) {
            return null;
        }
        return this.ads.get(Integer.valueOf(adId));
    }

    public BaseAdAdapter findPlatform(String name) {
        for (BaseAdAdapter baseAdAdapter : this.platforms) {
            // Names match without regard to case, and the first registered adapter with that name
            // wins.
            if (baseAdAdapter != null && baseAdAdapter.getName().equalsIgnoreCase(name)) {
                return baseAdAdapter;
            }
        }
        return null;
    }

    public void shrinkBanner() {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 56));
        // The state check and the switch to 0 happen on the calling thread, so repeated calls post
        // at most one shrink until activateBanner sets the state back to 1.
        if (this.bannerState == 0) {
            return;
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 37));
        this.bannerState = 0;
        MainThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                FrameLayout findContainer = AdManager.this.getAdContainer(StringDecoder2.decode(new byte[]{}, 174));
                if (findContainer != null) {
                    int mode = AdManager.getAdModeOf(AdManager.this);
                    if (mode != 1) {
                        if (mode == 2) {
                            ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                            // The width is saved only while the sentinel is present. Shrinking
                            // twice therefore keeps the real width rather than storing 1.
                            if (AdManager.getSavedWidth(AdManager.this) == -3) {
                                AdManager.setSavedWidth(AdManager.this, layoutParams.width);
                            }
                            layoutParams.height = 1;
                            layoutParams.width = 1;
                            findContainer.setLayoutParams(layoutParams);
                        }
                        // Mode 2 reaches this line after the 1x1 resize; every mode other than 1
                        // ends with the container GONE.
                        findContainer.setVisibility(View.GONE);
                    } else {
                        // Mode 1 shrinks to 1x1 but leaves visibility alone; activateBanner later
                        // restores the saved width.
                        ViewGroup.LayoutParams layoutParams2 = findContainer.getLayoutParams();
                        if (AdManager.getSavedWidth(AdManager.this) == -3) {
                            AdManager.setSavedWidth(AdManager.this, layoutParams2.width);
                        }
                        layoutParams2.height = 1;
                        layoutParams2.width = 1;
                        findContainer.setLayoutParams(layoutParams2);
                    }
                }
            }
        });
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Every path returns the same {0, 0} array. Each failure, down to any Throwable, is swallowed,
     * so a missing class or method never reaches the caller.
     */
    public int[] initLegacySdk() {
        int[] iArr = {0, 0};
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 235));
            // Loads a class by a decoded name, creates it through its no-argument constructor, and
            // invokes a declared no-argument method by a decoded name.
            cls.getDeclaredMethod(StringDecoder2.decode(new byte[]{}, 250), new Class[0]).invoke(cls.newInstance(), new Object[0]);
            return iArr;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return iArr;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return iArr;
        } catch (Exception e) {
            e.printStackTrace();
            return iArr;
        } catch (Throwable e) {
            return iArr;
        }
    }

    public void timeOutAd(String adMsg) {
        final AdInfo findAd = findAdFromParams(RandomJsonUtil.parseJsonToMap(adMsg));
        if (findAd != null) {
            // The record is marked timed out and handed to AdController before any adapter cleanup
            // is queued.
            findAd.markTimedOut();
            AdController.getController().dispatchShow(findAd);
        }
        // An adapter is only looked up for a found record, so unknown messages end here with
        // nothing queued.
        final BaseAdAdapter findPlatform = findAd != null ? findPlatform(findAd.getPlatformName()) : null;
        if (findPlatform != null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                public void run() {
                    try {
                        // The adapter clears its timed-out ad, then the cache is pruned. A
                        // Throwable from either step is logged and does not propagate.
                        findPlatform.clearTimeOutAd(findAd);
                        AdManager.this.clearFinishedAds();
                    } catch (Throwable e) {
                        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 156));
                    }
                }
            });
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void scheduleLegacyInit(AdInfo adInfo) {
        if (adInfo != null) {
            // Only two decoded placements trigger the reflective init, and it runs 2000 ms after
            // being posted.
            if (adInfo.getPlacement().equals(StringDecoder2.decode(new byte[]{}, 241)) || adInfo.getPlacement().equals(StringDecoder2.decode(new byte[]{}, 112))) {
                MainThreadUtils.postDelayed(new Runnable() {
                    public void run() {
                        AdManager.this.initLegacySdk();
                    }
                }, 2000L);
            }
        }
    }

    public boolean requestAd(final KeyValueStore keyValueStore) {
        // The adapter is chosen by the store's primary value. true means the load was queued, not
        // that an ad loaded.
        final BaseAdAdapter findPlatform = findPlatform(keyValueStore.getPrimaryValue());
        if (findPlatform == null) {
            return false;
        }
        MainThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                findPlatform.loadAdSource(keyValueStore);
            }
        });
        return true;
    }

    /**
     * 返回所有广告的缓存
     */
    public ConcurrentHashMap<Integer, AdInfo> getAdCache() {
        return this.ads;
    }

    public final void reportAdEvent(AdInfo findAdById) {
        // Logs source, placement and position; only two sources and two placements go on to
        // reposition a container.
        String source = findAdById.getSource();
        String placement = findAdById.getPlacement();
        String str = StringDecoder2.decode(new byte[]{}, 212) + source + StringDecoder2.decode(new byte[]{}, 214) + placement + StringDecoder.decode(new byte[]{}, 237) + findAdById.getPosition();
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 104), str);
        if (TextUtils.equals(source, StringDecoder2.decode(new byte[]{}, 120)) || TextUtils.equals(source, StringDecoder2.decode(new byte[]{}, 111)) || TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 98)) || TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 251))) {
            try {
                int position = findAdById.getPosition();
                FrameLayout adContainer = getAdContainer(StringDecoder2.decode(new byte[]{}, 151));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
                // 位置值不小于100时贴顶显示，偏移量记入参数
                if (position >= 100) {
                    // Positions of 100 and up are pinned to the top with an offset. 130 stores
                    // "30" under a decoded param key and uses top gravity; 99 keeps bottom gravity
                    // and stores nothing.
                    int i = position - 100;
                    findAdById.putParam(StringDecoder.decode(new byte[]{}, 44), "" + i);
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
                adContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                AppLog.logDebugException(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 102), e);
            }
        }
    }

    public AdInfo findAdByString(String adMsg) {
        // Null and empty strings return null without parsing.
        if (TextUtils.isEmpty(adMsg)) {
            return null;
        }
        return findAdFromParams(RandomJsonUtil.parseJsonToMap(adMsg));
    }

    public int getAdStatus(int adId) {
        AdInfo findAdById = findAdById(adId);
        if (findAdById != null) {
            // Unknown or negative ids report status 0.
            return findAdById.getStatus();
        }
        return 0;
    }

    public boolean tryShowAd(AdInfo adInfo, AdHost adHost) {
        // The cached record, not the argument, is the one acted on; the argument only supplies the
        // update through recordNext.
        AdInfo findAdById = findAdById(adInfo.getId());
        if (findAdById == null) {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 236));
            return false;
        }
        HashMap<String, String> oldSettings = findAdById.getParams();
        if (!adInfo.getPlacement().equals(StringDecoder2.decode(new byte[]{}, 179))) {
            DiagnosticReport.updateSettings(oldSettings);
        }
        findAdById.recordNext(adInfo);
        String platformName = findAdById.getPlatformName();
        if (this.ads.size() > 30) {
            clearFinishedAds();
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 142) + findAdById);
        scheduleLegacyInit(findAdById);
        final BaseAdAdapter findPlatform = findPlatform(platformName);
        final String source = findAdById.getSource();
        reportAdEvent(findAdById);
        // With no adapter the record is marked failed, the router's entry for the id is reset, and
        // false is returned.
        if (findPlatform == null) {
            findAdById.markFailed("", StringDecoder.decode(new byte[]{}, 111) + platformName);
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 45) + platformName);
            AdPlatformRouter.getInstance().resetById(findAdById.getId());
            return false;
        } else if (source.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 72)) || source.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 24))) {
            return AdPlatformRouter.getInstance().showCreative(findAdById, adHost);
        } else {
            // A third source takes the router path only when a creative is stored for the id.
            // Otherwise it falls through to the adapter path.
            if (requestAdResponse(adInfo) != null && TextUtils.equals(StringDecoder.decode(new byte[]{}, 86), findAdById.getSource())) {
                return AdPlatformRouter.getInstance().showCreative(findAdById, adHost);
            }
            // The record is moved into its show states before the runnable is posted. The method
            // returns true before openAD has run.
            findAdById.prepareShow();
            findAdById.beginShow();
            final AdHost adHost2 = adHost;
            final AdInfo adInfo2 = findAdById;
            MainThreadUtils.post(new Runnable() {
                public void run() {
                    // When the caller gives no host, a default one from createAdListener places
                    // views into this manager's containers.
                    if (adHost2 != null) {
                        findPlatform.openAD(adInfo2, adHost2);
                    } else {
                        findPlatform.openAD(adInfo2, AdManager.this.createAdListener(adInfo2));
                    }
                }
            });
            return true;
        }
    }

    public void hideBanner() {
        // Unlike shrinkBanner, this neither changes bannerState nor saves the width. In mode 1 the
        // width is lost until showBanner sets MATCH_PARENT again.
        MainThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                FrameLayout findContainer = AdManager.this.getAdContainer(StringDecoder2.decode(new byte[]{}, 49));
                Log.i(StringDecoder2.decode(new byte[]{}, 168), StringDecoder2.decode(new byte[]{}, 47) + AdManager.getAdModeOf(AdManager.this));
                if (findContainer == null) {
                    return;
                }
                // Modes other than 1 only make the container INVISIBLE, so it still takes up
                // layout space.
                if (AdManager.getAdModeOf(AdManager.this) != 1) {
                    findContainer.setVisibility(View.INVISIBLE);
                    return;
                }
                ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                layoutParams.height = 1;
                layoutParams.width = 1;
                findContainer.setLayoutParams(layoutParams);
            }
        });
    }

    public void cacheAd(final String adMsg) {
        AdInfo adInfo = new AdInfo();
        // Nothing is cached when the message fails to load into a record.
        if (adInfo.loadFrom(adMsg)) {
            synchronized (this) {
                final AdInfo ad = adInfo;
                // The put replaces any cached record with the same id.
                this.ads.put(ad.getId(), adInfo);
                MainThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        String platformName = ad.getPlatformName();
                        BaseAdAdapter findPlatform = AdManager.this.findPlatform(platformName);
                        if (findPlatform != null) {
                            // Only a few decoded sources get a callback. On success it stores the
                            // loaded creative in the router under the ad's id, where
                            // requestAdResponse later finds it.
                            if (ad.getSource().equals(StringDecoder.decode(new byte[]{}, 214)) || ad.getSource().equals(StringDecoder2.decode(new byte[]{}, 250)) || ad.getSource().contains(StringDecoder2.decode(new byte[]{}, 252)) || ad.getSource().equals(StringDecoder.decode(new byte[]{}, 238))) {
                                ad.setCallback(new AdInfo.AdInfoCallback() {
                                    @Override
                                    public void onSuccess(AdCreative creative) {
                                        AdPlatformRouter.getInstance().storeCreative(ad.getId(), creative);
                                        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 128), StringDecoder2.decode(new byte[]{}, 6) + ad.getId());
                                    }

                                    @Override
                                    public void onFailure(String adMsg, String str2) {
                                        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 200), StringDecoder2.decode(new byte[]{}, 27) + ad.getId());
                                    }
                                });
                            }
                            // Load state is prepared before the adapter call, and the tracker is
                            // notified with the source after loadAD returns.
                            ad.prepareLoad();
                            findPlatform.loadAD(ad);
                            ActionTracker.getInstance().onClickEvent(ad.getSource());
                        } else {
                            // Without a matching adapter the record is marked errored, but it
                            // stays in the cache.
                            ad.markError("", StringDecoder2.decode(new byte[]{}, 248) + platformName);
                            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 44) + platformName);
                        }
                    }
                });
            }
        }
    }

    public void onAdStatusChanged(String str, int adStatus) {
    }

    public void loadAdFromMessage(String adMsg) {
        final HashMap<String, String> params = RandomJsonUtil.parseJsonToMap(adMsg);
        final AdInfo ad = findAdFromParams(params);
        if (ad != null) {
            // Params are merged again without the more-than-five-entries rule that
            // findAdFromParams applies.
            ad.updateParams(params);
            synchronized (this) {
                MainThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        AdManager adManager = AdManager.this;
                        // The show runs on the posted runnable with a default host built for this
                        // record.
                        adManager.tryShowAd(ad, adManager.createAdListener(ad));
                    }
                });
            }
        }
    }

    public boolean sendAdToPlatform(AdInfo adInfo) {
        return AdPlatformRouter.getInstance().canLoad(adInfo);
    }

    public AdCreative decodeAdResponse(String seed, int i, int i2, int i3, int i4) {
        // Builds a parameter JSON from the seed and the four numbers, with a trailing 0. A
        // creative is only looked up when the parsed map has a decoded key; otherwise the seed is
        // logged and null returned.
        HashMap<String, String> params = RandomJsonUtil.parseJsonToMap(AdRules.buildParams(seed, i, i2, i3, i4, 0));
        if (params.containsKey(StringDecoder.decode(new byte[]{}, 188))) {
            return requestAdResponse(new AdInfo(params));
        }
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 182), StringDecoder2.decode(new byte[]{}, 48) + seed);
        return null;
    }

    /**
     * 用于app转发广告事件
     */
    public void forwardAdEvent(String customData) {
        AdPlatformRouter.getInstance().dispatchEvent(customData);
    }

    public final void registerPlatform(String className) {
        if (className == null) {
            return;
        }
        // Classes come from this class's own loader, so adapter classes must be visible to it.
        ClassLoader classLoader = AdManager.class.getClassLoader();
        try {
            assert classLoader != null;
            Class<?> loadClass = classLoader.loadClass(className);
            // Classes that are not BaseAdAdapter subtypes are skipped silently. An adapter is kept
            // only if init, given the current activity (possibly null), returns true, and any
            // exception is printed and dropped.
            if (BaseAdAdapter.class.isAssignableFrom(loadClass)) {
                BaseAdAdapter baseAdAdapter = (BaseAdAdapter) loadClass.newInstance();
                if (baseAdAdapter.init(getCurrentActivity())) {
                    this.platforms.add(baseAdAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBanner() {
        MainThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                FrameLayout findContainer = AdManager.this.getAdContainer(StringDecoder.decode(new byte[]{}, 246));
                if (findContainer != null) {
                    // Modes other than 1 are made visible; mode 1 is restored to MATCH_PARENT in
                    // both directions.
                    if (AdManager.getAdModeOf(AdManager.this) != 1) {
                        findContainer.setVisibility(View.VISIBLE);
                        findContainer.requestLayout();
                    } else {
                        ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                        layoutParams.height = -1;
                        layoutParams.width = -1;
                        findContainer.setLayoutParams(layoutParams);
                    }
                    // A banner that already has content while the state is active is shrunk again
                    // at once. shrinkBanner sets the state to 0 and queues its own runnable.
                    if (findContainer.getChildCount() > 0 && AdManager.this.getBannerState() == 1) {
                        AdManager.this.shrinkBanner();
                    }
                }
            }
        });
    }

    public void addViewToContainer(View view, String containerKey) {
        FrameLayout findContainer = getAdContainer(containerKey);
        if (findContainer != null) {
            // Earlier views are removed unless the key is one of two decoded keys, which let views
            // accumulate.
            if (!StringDecoder2.decode(new byte[]{}, 132).equals(containerKey) && !StringDecoder2.decode(new byte[]{}, 160).equals(containerKey)) {
                findContainer.removeAllViews();
            }
            if (StringDecoder.decode(new byte[]{}, 55).equals(containerKey) || StringDecoder2.decode(new byte[]{}, 212).equals(containerKey)) {
                try {
                    // A view without layout params gets full-width, wrap-content, centred params.
                    // Params of another type throw ClassCastException, which is logged.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                    }
                    view.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, 20), e.getMessage());
                }
            } else if (StringDecoder.decode(new byte[]{}, 90).equals(containerKey) || StringDecoder.decode(new byte[]{}, 247).equals(containerKey)) {
                // 拦截点击，避免穿透到下层视图
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
            }
            // A view that already has a parent is added through that parent, so the parent becomes
            // the container's child.
            findContainer.addView(view.getParent() != null ? (View) view.getParent() : view);
        }
    }

    public void setAdPaused(String adMsg, boolean resume) {
        // Params are not merged here; only the pause or resume state of the found record changes.
        AdInfo findAd = findAd(RandomJsonUtil.parseJsonToMap(adMsg), false);
        if (findAd != null) {
            if (resume) {
                findAd.resume();
            } else {
                findAd.pause();
            }
        }
    }

    public AdCreative requestAdResponse(AdInfo adInfo) {
        // Null input is logged and returns null without touching the router.
        if (adInfo == null) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 93));
            return null;
        }
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 60), StringDecoder2.decode(new byte[]{}, 139) + adInfo.getId() + StringDecoder2.decode(new byte[]{}, 192) + adInfo.getSource());
        AdCreative adCreative = (AdCreative) AdPlatformRouter.getInstance().getCreative(adInfo.getId());
        if (adCreative != null) {
            // A stored creative's own AdInfo is linked to the given record before being returned;
            // with nothing stored, null comes back.
            adCreative.getAdInfo().link(adInfo);
        }
        return adCreative;
    }

    public boolean isTestMode() {
        return false;
    }

    public AdCreative fetchAd(String cid) {
        // Same as decodeAdResponse with all four numbers set to 0.
        return decodeAdResponse(cid, 0, 0, 0, 0);
    }

    public void showAd(final AdInfo adInfo) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 162) + adInfo);
        final AdInfo findAdById = findAdById(adInfo.getId());
        if (findAdById != null) {
            // The cached record absorbs the incoming one, and the rest uses the cached values.
            findAdById.recordNext(adInfo);
            final String platformName = findAdById.getPlatformName();
            final BaseAdAdapter findPlatform = findPlatform(platformName);
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 171) + platformName + StringDecoder2.decode(new byte[]{}, 22) + adInfo.getLabel() + StringDecoder.decode(new byte[]{}, 222) + adInfo.getSource() + StringDecoder.decode(new byte[]{}, 250) + adInfo.getPlacement());
            // The adapter's closeAD is called unless the source is one of two decoded values, or a
            // third source with a stored creative. Those cases instead release the router's entry
            // for the id. Without an adapter the name is only logged.
            if (!findAdById.getSource().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 150)) && !TextUtils.equals(findAdById.getSource(), StringDecoder.decode(new byte[]{}, 43)) && (!TextUtils.equals(findAdById.getSource(), StringDecoder2.decode(new byte[]{}, 205)) || requestAdResponse(adInfo) == null)) {
                if (findPlatform != null) {
                    findPlatform.closeAD(findAdById);
                    return;
                }
                AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 1) + platformName);
                return;
            }
            AdPlatformRouter.getInstance().releaseById(findAdById.getId());
        }
    }

    public int getAdMode() {
        return this.adMode;
    }

    public void activateBanner() {
        // Skips when already active. Otherwise the state becomes 1 before the runnable runs.
        if (this.bannerState == 1) {
            return;
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 62));
        this.bannerState = 1;
        MainThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                FrameLayout firstContainer = AdManager.this.getAdContainer(StringDecoder.decode(new byte[]{}, 86));
                FrameLayout secondContainer = AdManager.this.getAdContainer(StringDecoder.decode(new byte[]{}, 104));
                // 其他容器已有广告时收起横幅
                if (firstContainer != null && firstContainer.getChildCount() > 0 || secondContainer != null && secondContainer.getChildCount() > 0) {
                    AdManager.this.shrinkBanner();
                    return;
                }
                FrameLayout bannerContainer = AdManager.this.getAdContainer(StringDecoder.decode(new byte[]{}, 189));
                if (bannerContainer != null) {
                    int mode = AdManager.getAdModeOf(AdManager.this);
                    if (mode != 1) {
                        if (mode == 2) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
                            layoutParams.height = -2;
                            // The saved width comes back when one exists; otherwise bannerHeight
                            // is used. A width of 1200 saved by shrinkBanner returns as 1200, and
                            // savedWidth goes back to -3.
                            layoutParams.width = AdManager.getSavedWidth(AdManager.this) != -3 ? AdManager.getSavedWidth(AdManager.this)
                                    : AdManager.getBannerHeightOf(AdManager.this);
                            AdManager.setSavedWidth(AdManager.this, -3);
                            bannerContainer.setLayoutParams(layoutParams);
                        }
                        bannerContainer.setVisibility(View.VISIBLE);
                    } else {
                        // Mode 1 restores the size without changing visibility, matching how
                        // shrinkBanner mode 1 left it visible.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
                        String message = StringDecoder.decode(new byte[]{}, 184)
                                + AdManager.getBannerHeightOf(AdManager.this)
                                + StringDecoder2.decode(new byte[]{}, 69) + layoutParams.width
                                + StringDecoder2.decode(new byte[]{}, 11)
                                + AdManager.getSavedWidth(AdManager.this);
                        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 156), message);
                        layoutParams.height = -2;
                        layoutParams.width = AdManager.getSavedWidth(AdManager.this) != -3 ? AdManager.getSavedWidth(AdManager.this)
                                : AdManager.getBannerHeightOf(AdManager.this);
                        AdManager.setSavedWidth(AdManager.this, -3);
                        bannerContainer.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    public void onPlatformEvent(String customData) {
        forwardAdEvent(customData);
    }

    public void checkAd(String message) {
        // Unmatched messages do nothing. A matched record is checked by its adapter on the posted
        // runnable, or its platform name is logged when no adapter matches.
        final AdInfo findAdFromParams = findAdFromParams(RandomJsonUtil.parseJsonToMap(message));
        if (findAdFromParams != null) {
            synchronized (this) {
                MainThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        String platformName = findAdFromParams.getPlatformName();
                        BaseAdAdapter findPlatform = AdManager.this.findPlatform(platformName);
                        if (findPlatform != null) {
                            findPlatform.checkAD(findAdFromParams);
                            return;
                        }
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 122) + platformName);
                    }
                });
            }
        }
    }

    public void releaseAd(AdInfo adInfo) {
        if (adInfo != null) {
            int id = adInfo.getId();
            // The cache entry is removed first. The router is reset only for two decoded sources,
            // and the record is released in every non-null case.
            if (this.ads.containsKey(id)) {
                this.ads.remove(Integer.valueOf(id));
            }
            String source = adInfo.getSource();
            if (source.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 83)) || source.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 118))) {
                AdPlatformRouter.getInstance().resetById(id);
            }
            adInfo.release();
        }
    }

    public AdHost createAdListener(final AdInfo adInfo) {
        // Each host is tied to one record. Its parent is the container named by that record's
        // placement, and added views go through the shared instance's addViewToContainer.
        return new BaseAdHost() {
            @Override
            public Activity getActivity() {
                return AdManager.this.getCurrentActivity();
            }

            @Override
            public ViewGroup getParent() {
                return AdManager.this.getAdContainer(adInfo.getPlacement());
            }

            @Override
            public void addAdView(View view, String str) {
                AdInfo info = adInfo;
                // The record is marked shown only for two decoded sources or one decoded
                // placement, and this happens before the view is placed.
                if (info != null && (info.getSource().equals(StringDecoder2.decode(new byte[]{}, 0))
                        || adInfo.getSource().equals(StringDecoder2.decode(new byte[]{}, 81))
                        || adInfo.getPlacement().equals(StringDecoder.decode(new byte[]{}, 9)))) {
                    adInfo.markShown();
                }
                AdManager.sharedInstance().addViewToContainer(view, str);
            }
        };
    }

    public void onAdMessage(String message) {
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    /**
     * The public wrappers below each delegate to a single method above without extra logic.
     */
    public static AdManager getInstance() {
        return sharedInstance();
    }

    public AdHost getAdHost(AdInfo adInfo) {
        return createAdListener(adInfo);
    }

    public AdInfo findAdInfo(int id) {
        return findAdById(id);
    }

    public AdCreative getCreative(AdInfo adInfo) {
        return requestAdResponse(adInfo);
    }

    public void clearAdCache(AdInfo adInfo) {
        releaseAd(adInfo);
    }

    public void addAdView(View view, String tag) {
        addViewToContainer(view, tag);
    }
}
