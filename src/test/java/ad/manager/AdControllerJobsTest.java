package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import ad.networks.NoFillAdAdapter;
import ads.nativead.fullscreen.DialogAdView;
import ads.nativead.fullscreen.GifOverlayAdView;
import app.ad.nativead.NativeAdData;
import app.ads.splash.EventRecorder;
import app.res.IdRes;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;
import com.gg.rules.AdRules;
import com.gg.widget.MediaView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/** Ad jobs on the started game: Unity's click exposure, the ad manager's answers to the rules engine, a native dialog ad's show. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdControllerJobsTest {
    ActivityController<UnityGameActivity> game;

    /** Records what the game's ad listeners hear. */
    static class Recorder implements AdController.AdEventListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onAdStarted(AdInfo ad) { calls.add("started:" + ad.isSuccess()); }
        @Override public void onAdEvent(AdInfo ad, int eventType) { calls.add("event:" + eventType); }
        @Override public void onAdResult(AdInfo ad, AdDisplay.Result type, AdData adData) { calls.add("result:" + type); }
        @Override public void onAdCompleted(AdInfo ad) { calls.add("completed"); }
    }

    @Before
    public void setUp() throws Exception {
        StartTest.newProcess();
        game = StartTest.launch();
    }

    @After
    public void tearDown() throws Exception {
        game.pause().stop().destroy();
        StartTest.forgetCachedChannel();
    }

    private static List<String> recordedEvents() {
        List<String> recorded = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventRecorder.TAG)) {
            recorded.add(item.msg);
        }
        return recorded;
    }

    // a task whose key holds no cache-key separator is cached under its whole key
    @Test
    public void aTaskKeyWithoutTheSeparatorIsTheCacheKey() {
        AdInfo task = new AdInfo();
        DownloadManager.getManager().startTask("http://127.0.0.1/a.png", task, null, null);
        assertEquals(AdRules.sanitizeKey("http://127.0.0.1/a.png"), task.getParams().get("cacheKey"));
    }

    // Unity's click exposure: more than 100 clicks within a minute are reported once (a hidden event name)
    @Test
    public void clickExposureOver100ClicksInAMinuteIsReportedOnce() {
        ShadowLog.clear();
        for (int i = 0; i < 101; i++) {
            game.get().xyxAdClickExposure(false, "banner_click");
        }
        assertEquals(List.of(StringDecoder2.decode(new byte[]{}, 68)), recordedEvents());
    }

    // tracked ad errors: six within the last 16 events are reported once, and the count starts over
    @Test
    public void sixTrackedErrorsAreReportedOnceAndTheCountStartsOver() {
        ActionTracker tracker = new ActionTracker();
        ShadowLog.clear();
        for (int i = 0; i < 6; i++) {
            tracker.onEvent("load_error");
        }
        assertEquals(List.of(StringDecoder.decode(new byte[]{}, 6)), recordedEvents());
        assertEquals(0, tracker.errorCount);
    }

    // the tenth special event is reported once, not again with each ordinary event after it
    @Test
    public void theSpecialEventThresholdIsReportedOnce() {
        ActionTracker tracker = new ActionTracker();
        ShadowLog.clear();
        for (int i = 0; i < 10; i++) {
            tracker.onEvent(StringDecoder.decode(new byte[]{}, 176));
        }
        for (int i = 0; i < 5; i++) {
            tracker.onEvent("ordinary");
        }
        assertEquals(1, Collections.frequency(recordedEvents(), StringDecoder.decode(new byte[]{}, 170)));
    }

    // The native rules engine (a stand-in) sends no ad, so the test makes its calls (cache, show, time out).
    // The ad's id goes under the label of the hidden key AdManager looks ads up by (AdInfo.KEY_ID): no
    // input in the sources gets there; kept as the one test of the engine's calls. No network's adapter
    // is in the sources: a helper adapter without the network's agents fails each load and show.
    @Test
    public void engineCachesShowsAndTimesOutAnAdOfANetworkWithoutFill() throws Exception {
        AdManager manager = AdManager.sharedInstance();
        manager.registerPlatform(NoFillAdAdapter.class.getName());
        Recorder recorder = new Recorder();
        AdController.getController().registerEventListener(recorder);
        JSONObject json = new JSONObject().put(AdInfo.KEY_ID, "7").put("platformName", NoFillAdAdapter.NAME)
                .put("source", "network").put("placement", "interstitial");

        manager.cacheAd(json.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started:false"), recorder.calls);

        manager.loadAdFromMessage(json.toString());
        shadowOf(Looper.getMainLooper()).idle();
        AdInfo ad = manager.findAdById(7);
        assertEquals(AdInfo.STATE_FAILED, ad.getState());
        // the load and the show each end unfilled, and each end reaches the listeners once
        assertEquals(List.of("started:false", "started:false"), recorder.calls);

        // a time-out reaches the listeners as a show event
        manager.timeOutAd(json.toString());
        assertEquals("event:" + AdInfo.EVENT_SHOW, recorder.calls.get(2));
    }

    // A dialog ad whose parameters carry no size or position fails its show instead of crashing
    @Test
    public void dialogAdWithoutSizeFailsItsShow() {
        AdInfo ad = new AdInfo(new HashMap<>());
        DialogAdView view = new DialogAdView(AdManager.sharedInstance().getApplication(), new NativeAdData(ad));
        view.showAd(null);
        assertEquals(AdInfo.STATE_FAILED, ad.getState());
    }

    // the ad network finds the media view by the binder's id; the gif overlay sizes it from the ad's width
    @Test
    public void fullscreenAdsGiveTheirMediaViewItsIdAndSize() {
        HashMap<String, String> dialog = new HashMap<>();
        dialog.put("adType", StringDecoder2.decode(new byte[]{}, 10));
        DialogAdView view = new DialogAdView(AdManager.sharedInstance().getApplication(), new NativeAdData(new AdInfo(dialog)));
        assertTrue(view.findViewById(IdRes.mediaViewId) instanceof MediaView);

        HashMap<String, String> gif = new HashMap<>();
        for (String key : new String[]{StringDecoder.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 14)}) {
            gif.put(key, "0");
        }
        gif.put(StringDecoder.decode(new byte[]{}, 13), "100");
        GifOverlayAdView overlay = new GifOverlayAdView(AdManager.sharedInstance().getApplication(), new NativeAdData(new AdInfo(gif)));
        assertTrue(overlay.setShowLayoutParams());
        FrameLayout.LayoutParams media = (FrameLayout.LayoutParams) overlay.findViewById(IdRes.mediaViewId).getLayoutParams();
        assertEquals(100, media.width);
        assertEquals(120, media.height);
        assertEquals(Gravity.CENTER, media.gravity);
    }
}
