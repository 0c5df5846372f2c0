package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.ads.splash.EventRecorder;
import app.android.helpers.ConfigStore;
import app.sdk.AdSdkHolder;
import app.sdk.api.EventLifecycleCallbacks;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.singleton.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackerAndRemoteConfigTest {
    java.util.Map<Class<? extends Singleton>, Singleton> savedSingletons;
    EventLifecycleCallbacks saved;

    @Before
    public void setUp() {
        savedSingletons = new java.util.HashMap<>(Singleton.InstanceRegistry.instances);
        Singleton.InstanceRegistry.instances.clear();
        ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        saved = AdSdkHolder.lifecycleCallbacks;
    }

    @After
    public void tearDown() {
        Singleton.InstanceRegistry.instances.clear();
        Singleton.InstanceRegistry.instances.putAll(savedSingletons);
        AdSdkHolder.lifecycleCallbacks = saved;
    }

    /** The events EventRecorder logged. */
    static List<String> recorded() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventRecorder.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void clickExposure_over100ClicksInAMinuteIsReportedOnce() {
        ActionTracker tracker = ActionTracker.getInstance();
        tracker.clickCount = 0;
        tracker.windowStart = 0;
        for (int i = 0; i < 101; i++) {
            AdController.getController().adClickExposure(false, "banner_click");
        }
        assertEquals(0, tracker.clickCount);
        assertEquals(List.of(StringDecoder2.decode(new byte[]{}, 68)), recorded());
    }

    @Test
    public void events_tenWithin180msAreReportedAsBurst() {
        ActionTracker tracker = new ActionTracker();
        for (int i = 0; i < 10; i++) {
            tracker.onEvent("reward_" + i);
        }
        assertEquals(List.of(StringDecoder2.decode(new byte[]{}, 250)), recorded());
        assertTrue(tracker.timestamps.isEmpty());
    }

    @Test
    public void applyWeightedConfig_withoutConfigReportsWhatIsMissing() {
        final List<HashMap<String, String>> logged = new ArrayList<>();
        AdSdkHolder.lifecycleCallbacks = new EventLifecycleCallbacks() {
            @Override public void onApplicationCreate(Application application) { }
            @Override public void init(Context context) { }
            @Override public void trackEvent(Context context, String event, HashMap<String, String> params) { logged.add(params); }
        };
        Application app = RuntimeEnvironment.getApplication();
        AdManager.sharedInstance().applicationOnCreate(app);

        assertFalse(RemoteConfigManager.getManager().applyWeightedConfig());
        assertEquals("7", logged.get(0).get(StringDecoder.decode(new byte[0], 124)));
    }
}
