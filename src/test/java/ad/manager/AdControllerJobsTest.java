package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.nativead.fullscreen.JsonLayoutAdView;
import ads.nativead.fullscreen.NativeBannerAdView;
import app.ad.nativead.NativeAdData;
import com.gg.gjtcha.R;

import ad.networks.NoFillAdAdapter;
import app.ads.splash.SplashAdManager;
import app.android.helpers.ConfigStore;
import com.gg.config.DeviceInfo2;
import app.android.helpers.Prefs;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.singleton.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdControllerJobsTest {
    java.util.Map<Class<? extends Singleton>, Singleton> savedSingletons;
    static final String POSITION = "level_end";

    Application app;
    Activity activity;

    /** Records what the game's ad listener hears. */
    static class Recorder implements AdController.AdEventListener {
        final List<String> calls = new ArrayList<>();
        AdInfo last;

        @Override public void onAdStarted(AdInfo ad) { calls.add("started:" + ad.isSuccess()); last = ad; }
        @Override public void onAdEvent(AdInfo ad, int eventType) { calls.add("event:" + eventType); }
        @Override public void onAdResult(AdInfo ad, AdDisplay.Result type, AdData adData) { calls.add("result:" + type); }
        @Override public void onAdCompleted(AdInfo ad) { calls.add("completed"); }
    }

    static String adJson(int id, String platform, String source) throws Exception {
        JSONObject json = new JSONObject();
        json.put(AdInfo.KEY_ID, String.valueOf(id));
        json.put("platformName", platform);
        json.put("source", source);
        json.put("placement", "interstitial");
        json.put("adId", "ad-" + id);
        json.put("adType", "interstitial");
        return json.toString();
    }

    @After
    public void restoreSingletons() {
        Singleton.InstanceRegistry.instances.clear();
        Singleton.InstanceRegistry.instances.putAll(savedSingletons);
    }

    @Before
    public void setUp() {
        savedSingletons = new java.util.HashMap<>(Singleton.InstanceRegistry.instances);
        Singleton.InstanceRegistry.instances.clear();
        AdManager.adClassNames.clear();
        app = RuntimeEnvironment.getApplication();
        // what the app's start does before any ad call: helpers get the context
        ConfigStore.getInstance(app);
        // a device id stored by an earlier run (the id loader itself stops at a hidden class name)
        Prefs.init(app);
        Prefs.getMMKV().putString(StringDecoder2.decode(new byte[]{}, 85), "stored-id");
        DeviceInfo2.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdManager.getInstance().setActivity(activity);
        SplashAdManager.getInstance().application = app;
    }

    private NoFillAdAdapter registerNoFill() {
        AdManager.sharedInstance().registerPlatform(NoFillAdAdapter.class.getName());
        return (NoFillAdAdapter) AdManager.sharedInstance().findPlatform(NoFillAdAdapter.NAME);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootstrap_createsAdapterByReflectionAndForwardsLifecycle() {
        NoFillAdAdapter adapter = registerNoFill();
        assertNotNull(adapter);
        AdController controller = AdController.getController();

        controller.applicationAttachBaseContext(app, app);
        controller.applicationOnCreate(app);
        controller.init();
        controller.activityOnResume(activity);
        controller.activityOnPause(activity);
        controller.onActivityDestroy(activity);

        assertEquals(1, adapter.attached);
        assertEquals(1, adapter.created);
        assertEquals(1, adapter.resumed);
        assertEquals(1, adapter.paused);
        assertEquals(1, adapter.destroyed);
    }

    @Test
    public void engineShowsCachedAd_throughTheAdapterWhichAnswersNoFill() throws Exception {
        registerNoFill();
        Recorder recorder = new Recorder();
        AdController.getController().registerEventListener(recorder);
        String json = adJson(7, NoFillAdAdapter.NAME, "network");
        // the rules engine caches the ad, then has it shown
        AdManager.sharedInstance().cacheAd(json);
        idle();
        assertEquals("started:false", recorder.calls.get(0));

        AdManager.sharedInstance().loadAdFromMessage(json);
        idle();

        AdInfo ad = AdManager.sharedInstance().findAdById(7);
        assertEquals(AdInfo.STATE_FAILED, ad.getState());
        // the load and the show each end unfilled, and each end reaches the game once
        assertEquals(2, java.util.Collections.frequency(recorder.calls, "started:false"));
    }

    @Test
    public void byPosition_noAd_theRulesEngineKnowsNoPositionWithoutItsConfig() throws Exception {
        String json = adJson(8, NoFillAdAdapter.NAME, "network");
        AdManager.sharedInstance().cacheAd(json);
        AdController controller = AdController.getController();

        assertFalse(controller.showAd(POSITION, 0, 0, 0));
        assertFalse(controller.showAdOnce(POSITION));
        assertEquals(-1, controller.getAdId(POSITION));
        assertFalse(controller.isAdReady(POSITION, 0));
        assertNull(controller.createAd(POSITION));
        assertNull(DownloadManager.getManager().getResult(POSITION));
        controller.setAdsEnabled(false);
        assertTrue(controller.isBlockedPlacement(POSITION));
        controller.setAdsEnabled(true);

        controller.releaseAd(AdManager.sharedInstance().findAdById(8));
        AdManager.sharedInstance().releaseAd(AdManager.sharedInstance().findAdById(8));
        assertNull(AdManager.sharedInstance().findAdById(8));
    }

    @Test
    public void events_fanOutToListenersSlotsAndResultListener() throws Exception {
        AdController controller = AdController.getController();
        Recorder recorder = new Recorder();
        controller.registerEventListener(recorder);
        final boolean[] status = {false};
        controller.setListener(hasAd -> status[0] = hasAd);
        final List<String> slotCalls = new ArrayList<>();
        AdSlot slot = new AdSlot("slot");
        slot.setListener(new AdSlot.AdSlotListener() {
            @Override public void onLoading() { }
            @Override public void onLoaded() { }
            @Override public void onLoadFailed(AdData data) { }
            @Override public void onShow() { slotCalls.add("show"); }
            @Override public void onClick() { slotCalls.add("click"); }
            @Override public void onImpression() { }
            @Override public void onClose() { slotCalls.add("close"); }
            @Override public void onLoadResult(boolean success) { }
            @Override public void onLoadError(AdData data) { slotCalls.add("data"); }
        });
        AdInfo ad = new AdInfo();
        ad.loadFrom(adJson(9, "x", "network"));
        slot.attachRequest(ad);

        ad.markShown();
        ad.show("coin", "10");
        ad.handleEvent(null);
        ad.stop();
        ad.restoreState();
        controller.setFlag(true, "debug");

        assertTrue(recorder.calls.contains("result:IMPRESSION"));
        assertTrue(recorder.calls.contains("completed"));
        assertTrue(recorder.calls.contains("event:" + AdInfo.STATE_CLOSED));
        assertTrue(recorder.calls.contains("result:DESTROYED"));
        assertTrue(slotCalls.contains("show"));
        assertTrue(slotCalls.contains("data"));
        assertTrue(slotCalls.contains("click"));
        assertTrue(slotCalls.contains("close"));
        assertTrue(status[0]);
    }

    @Test
    public void engineCallbacks_timeoutPauseAndBanner() throws Exception {
        registerNoFill();
        Recorder recorder = new Recorder();
        AdController.getController().registerEventListener(recorder);
        String json = adJson(11, NoFillAdAdapter.NAME, "network");
        AdManager manager = AdManager.sharedInstance();
        manager.cacheAd(json);
        idle();

        manager.setAdPaused(json, false);
        assertTrue(manager.findAdById(11).paused);
        manager.timeOutAd(json);
        assertTrue(recorder.calls.contains("event:" + AdInfo.EVENT_SHOW));
    }

    @Test
    public void nativeBanner_isChosenBuiltShownAndClosedThroughCloseListener() throws Exception {
        registerNoFill();
        JSONObject json = new JSONObject(adJson(21, NoFillAdAdapter.NAME, StringDecoder2.decode(new byte[]{}, 72)));
        json.put("openType", StringDecoder.decode(new byte[]{}, 235));
        json.put("msgType", StringDecoder2.decode(new byte[]{}, 242));
        json.put("subType", "5");
        AdManager.sharedInstance().cacheAd(json.toString());
        idle();
        // the network's native creative for the cached ad
        AdInfo ad = AdManager.sharedInstance().findAdById(21);
        NativeAdData creative = new NativeAdData(ad);
        creative.advertiser = "Shop";
        creative.callToAction = "Install";
        creative.setImage(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        AdPlatformRouter.getInstance().storeCreative(21, creative);

        AdManager.sharedInstance().loadAdFromMessage(json.toString());
        idle();

        // the view is built and displayed; putting it into the activity's container stops at the
        // hidden system-service name AdManager.getAdContainer asks for
        NativeBannerAdView banner = (NativeBannerAdView) AdPlatformRouter.getInstance().nativeAdManager.getBaseNativeViewById(21);
        assertNotNull(banner);
        assertEquals(AdInfo.STATE_SHOWING, ad.getState());
        banner.findViewById(R.id.closeButton).performClick();
        assertNull(AdPlatformRouter.getInstance().nativeAdManager.getBaseNativeViewById(21));
        assertNull(AdPlatformRouter.getInstance().getCreative(21));
        assertEquals(AdInfo.STATE_DISMISSED, ad.getState());
    }

    @Test
    public void rules_blacklistedActivitiesAreNotCountedAndTimeoutNeeds15s() throws Exception {
        AdController controller = AdController.getController();
        controller.keywordBlacklist = new org.json.JSONArray("[\"Splash\"]");
        assertFalse(controller.isAllowed("com.game.SplashActivity"));
        assertTrue(controller.isAllowed("com.game.MainActivity"));

        controller.init();
        controller.pendingCheck = true;
        controller.checkTimeout();
        assertFalse(controller.timedOut);
        controller.startTime -= 15000;
        controller.pendingCheck = true;
        controller.checkTimeout();
        assertTrue(controller.timedOut);
        assertFalse(controller.pendingCheck);
    }

    @Test
    public void embeddedAd_isLaidOutFromItsJsonRects() throws Exception {
        registerNoFill();
        AdManager.sharedInstance().cacheAd(adJson(41, NoFillAdAdapter.NAME, "network"));
        idle();
        AdInfo ad = AdManager.sharedInstance().findAdById(41);
        JSONObject media = new JSONObject().put(StringDecoder.decode(new byte[]{}, 117), 10)
                .put(StringDecoder2.decode(new byte[]{}, 30), 20).put(StringDecoder.decode(new byte[]{}, 230), 100)
                .put(StringDecoder.decode(new byte[]{}, 61), 50);
        JSONObject click = new JSONObject().put(StringDecoder2.decode(new byte[]{}, 219), 0)
                .put(StringDecoder.decode(new byte[]{}, 6), 0).put(StringDecoder.decode(new byte[]{}, 45), 30)
                .put(StringDecoder.decode(new byte[]{}, 38), 30);
        ad.putParam(StringDecoder2.decode(new byte[]{}, 122), new JSONObject()
                .put(StringDecoder.decode(new byte[]{}, 194), media)
                .put(StringDecoder2.decode(new byte[]{}, 108), new org.json.JSONArray().put(click)).toString());
        NativeAdData creative = new NativeAdData(ad);
        creative.setImage(Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888));

        AdController.getController().displayNativeAd(creative, "value");

        View view = (View) AdPlatformRouter.getInstance().nativeAdManager.getBaseNativeViewById(41);
        assertTrue(view instanceof JsonLayoutAdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(110, params.width);
        assertEquals(70, params.height);
        assertEquals(AdInfo.STATE_SHOWING, ad.getState());
        AdPlatformRouter.getInstance().releaseById(41);
        assertNull(AdPlatformRouter.getInstance().nativeAdManager.getBaseNativeViewById(41));
    }
}
