/*
 * Drives an ad through AdManager from caching to showing and closing, then tests the adapter's
 * load delay, its failures for unknown ad types, and BaseScreen's saved-state and forwarding
 * methods on their own. TestNetwork supplies a banner ViewHandler that records each lifecycle step
 * in the static calls list. Recorder collects what AdController's event listeners hear. Before
 * each test, setUp empties calls, AdManager.adClassNames and the Singleton instance registry, and
 * restoreSingletons puts the saved registry back afterwards. Work the code posts to the main
 * looper runs only when idle() or idleFor is called, before the assertions that depend on it.
 */
package app.screen.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.manager.AdController;
import ad.manager.AdData;
import ad.manager.AdDisplay;
import ad.manager.AdHost;
import ad.manager.AdInfo;
import ad.manager.AdManager;
import ad.manager.BaseAdAdapter;
import ad.manager.KeyValueStore;
import app.ad.nativead.NativeAdData;
import sdk.core.util.singleton.Singleton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A network adapter's screen handlers as BaseAdAdapter routes an ad's load, open and close to them;
// the handlers pass the lifecycle on to the ad through BaseScreen. No adapter is in the sources: the
// test's network stands in for one.
@RunWith(RobolectricTestRunner.class)
public class ScreenHandlersTest {
    /**
     * Static so the handler inside the static TestNetwork can append to it; setUp clears it so
     * each test's assertions see only its own steps.
     */
    static final List<String> calls = new ArrayList<>();
    /**
     * Copy of the registry taken before setUp empties it, restored after each test so later tests
     * see the instances they had before.
     */
    Map<Class<? extends Singleton>, Singleton> savedSingletons;

    /** A network that fills: its banner handler inits and loads, shows the creative, resets on close. */
    public static class TestNetwork extends BaseAdAdapter {
        /**
         * Each instance gets its own banner handler; onCreate records the step and then calls both
         * onInit and onLoad, so one create call initialises and loads the ad.
         */
        public TestNetwork() {
            baseBannerAgent = new ViewHandler() {
                @Override public void onCreate(AdInfo adInfo) { calls.add("create"); onInit(adInfo); onLoad(adInfo); }
                @Override public void bindView(AdInfo adInfo, AdHost host) {
                    calls.add("bind");
                    // onNavigate gives the ad its creative; the first test reads unit-1 back from
                    // the cached AdInfo's adData after tryShowAd.
                    onNavigate(adInfo, new AdData("unit-1", "banner", "image", "payload-1"));
                }
                // onReset is the close path: after it the first test expects the ad closed and the
                // handler's stopped flag set.
                @Override public void onDestroy(AdInfo adInfo) { calls.add("destroy"); onReset(adInfo); }
            };
        }
        @Override public String getName() { return "testnet"; }
        @Override public void checkAD(AdInfo info) { }
    }

    /**
     * Turns each listener call into a short string, with started carrying isSuccess and result
     * carrying the display result, so a test can compare exactly what was heard and in what order.
     */
    static class Recorder implements AdController.AdEventListener {
        final List<String> heard = new ArrayList<>();
        @Override public void onAdStarted(AdInfo ad) { heard.add("started:" + ad.isSuccess()); }
        @Override public void onAdEvent(AdInfo ad, int eventType) { heard.add("event:" + eventType); }
        @Override public void onAdResult(AdInfo ad, AdDisplay.Result type, AdData adData) { heard.add("result:" + type); }
        @Override public void onAdCompleted(AdInfo ad) { heard.add("completed"); }
    }

    @Before
    public void setUp() {
        calls.clear();
        savedSingletons = new HashMap<>(Singleton.InstanceRegistry.instances);
        Singleton.InstanceRegistry.instances.clear();
        // adClassNames is static, so a platform registered by an earlier test would still be there
        // unless it is cleared.
        AdManager.adClassNames.clear();
    }

    @After
    public void restoreSingletons() {
        Singleton.InstanceRegistry.instances.clear();
        Singleton.InstanceRegistry.instances.putAll(savedSingletons);
    }

    /**
     * Every ad built here has id 5, which is what findAdById(5) and getValue(5) look up; platform
     * carries the ad type each route compares.
     */
    private static AdInfo ad(String platform, String pageName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AdInfo.KEY_ID, "5");
        params.put("platformName", "testnet");
        params.put("platform", platform);
        params.put("pageName", pageName);
        params.put("source", "network");
        return new AdInfo(params);
    }

    /**
     * Runs only the main-looper tasks already due; delayed tasks stay queued, which the load-delay
     * test depends on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Ad types are hidden strings and no ad config is loaded: no input reaches a route. This, the
    // handlers' one job test, gives each step the decoder label its route compares (BaseAdAdapter.java:174, 123, 92).
    @Test
    public void loadOpenClose_reachTheBannerHandlerAndTheAd() throws Exception {
        AdManager manager = AdManager.sharedInstance();
        manager.registerPlatform(TestNetwork.class.getName());
        // cacheAd takes the ad as JSON text, so the params map is serialised first; after idle()
        // the ad is stored as ready under id 5.
        manager.cacheAd(new JSONObject(ad("StringDecoder#32", "").getParams()).toString());
        idle();
        AdInfo cached = manager.findAdById(5);
        assertEquals(AdInfo.STATE_READY, cached.getState());
        assertTrue(cached.isSuccess());

        Recorder recorder = new Recorder();
        AdController.getController().registerEventListener(recorder);

        // Once the looper runs, the creative from bindView is on the cached ad and the listeners
        // have heard an IMPRESSION result.
        assertTrue(manager.tryShowAd(ad("StringDecoder2#170", ""), null));
        idle();
        assertEquals("unit-1", cached.adData.getAdUnitId());
        assertTrue(recorder.heard.contains("result:IMPRESSION"));

        // The close request ends the ad: by now the handler has seen create, bind and destroy, in
        // that order.
        manager.showAd(ad("StringDecoder#179", ""));
        idle();
        assertEquals(List.of("create", "bind", "destroy"), calls);
        assertEquals(AdInfo.STATE_CLOSED, cached.getState());
        // findPlatform returns the instance registered above, so this is the same handler whose
        // close path ran.
        assertTrue(((TestNetwork) manager.findPlatform("testnet")).baseBannerAgent.stopped);
    }

    // a configured load delay holds a load back once, an idle init agent not at all; then the ad reaches its handler
    @Test
    public void aHeldBackLoadReachesTheHandlerOnceTheDelayIsOver() {
        TestNetwork network = new TestNetwork();
        // process ignores its listener, so no init result ever arrives; the load still runs once
        // the delay is over.
        network.baseInitAgent = new Dispatcher() {
            @Override public void process(KeyValueStore store, Listener listener) { }
        };
        // A delay of 1 is one second here: idle() alone runs nothing, and advancing the clock by a
        // second runs the held load, which reaches only onCreate.
        network.setDelayLoadAdTime(1);
        network.loadAD(ad("StringDecoder#32", ""));
        idle();
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("create"), calls);
    }

    @Test
    public void unknownAdTypesFailTheAd() {
        // Each of loadAD, openAD and closeAD sets its own errorMessage for a type none of its
        // routes knows, and none of them reaches the handler.
        TestNetwork network = new TestNetwork();
        AdInfo unknown = ad("none", "");
        network.loadAD(unknown);
        assertEquals("StringDecoder2#113", unknown.errorMessage);
        network.openAD(unknown, null);
        assertEquals("StringDecoder#50", unknown.errorMessage);
        network.closeAD(unknown);
        assertEquals("StringDecoder#70", unknown.errorMessage);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void savedState_isKeptUntilLoadOrRestore_andForwardersSkipAMissingAd() {
        // The handler is used as a bare BaseScreen, with no adapter driving it.
        BaseScreen screen = new TestNetwork().baseBannerAgent;
        AdInfo ad = ad("", "");
        Object saved = new Object();
        // Saved state is kept per ad id: getValue(5) returns it until onRestore or onLoad for that
        // ad drops it, and restoring null leaves nothing stored.
        screen.onRestoreState(ad, saved);
        assertSame(saved, screen.getValue(5));
        AdData data = new AdData("unit-2", "banner", "image", "p");
        // Besides dropping the saved state, onRestore puts the given data on the ad's adData.
        screen.onRestore(ad, data);
        assertNull(screen.getValue(5));
        assertSame(data, ad.adData);
        screen.onRestoreState(ad, null);
        assertNull(screen.getValue(5));
        screen.onRestoreState(ad, saved);
        screen.onLoad(ad);
        assertNull(screen.getValue(5));

        Recorder recorder = new Recorder();
        AdController.getController().registerEventListener(recorder);
        // Of pause, resume and a native-ad event, only the event reaches the listeners, which hear
        // it as completed.
        screen.onPause(ad);
        screen.onResume(ad);
        screen.onEvent(new NativeAdData(ad));
        assertEquals(List.of("completed"), recorder.heard);

        // A forwarder given a null ad, or a NativeAdData wrapping null, returns without notifying
        // listeners or throwing, and leaves pageName empty and stopped false.
        screen.onEvent(new NativeAdData(null));
        screen.onInit(null);
        screen.onLoad(null);
        screen.onReset(null);
        screen.onNavigate(null, null);
        screen.onRestoreState(null, saved);
        assertEquals(List.of("completed"), recorder.heard);
        assertEquals("", screen.pageName);
        assertFalse(screen.stopped);
    }
}
