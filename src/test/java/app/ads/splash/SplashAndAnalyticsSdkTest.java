package app.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.android.helpers.ConfigStore;
import app.android.helpers.Prefs;
import app.strings.StringDecoder2;
import app.sdk.AdSdkHolder;
import app.sdk.api.LoginLifecycleCallbacks;
import com.gg.config.DeviceInfo2;
import com.gg.sdk.AdSdk;
import sdk.core.util.singleton.Singleton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAndAnalyticsSdkTest {
    java.util.Map<Class<? extends Singleton>, Singleton> savedSingletons;
    Application app;
    LoginLifecycleCallbacks savedCallbacks;

    @Before
    public void setUp() {
        savedSingletons = new java.util.HashMap<>(Singleton.InstanceRegistry.instances);
        Singleton.InstanceRegistry.instances.clear();
        ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication();
        savedCallbacks = AdSdkHolder.applicationCallbacks;
        DeviceInfo2.token = "";
        // a device id stored by an earlier run (the id loader itself stops at a hidden class name)
        Prefs.init(app);
        Prefs.getMMKV().putString(StringDecoder2.decode(new byte[]{}, 85), "stored-id");
    }

    @After
    public void tearDown() throws Exception {
        // the SDK core's start reads the channel, which DeviceInfo2 caches for the process
        java.lang.reflect.Field cache = DeviceInfo2.class.getDeclaredField("cachedDeviceId");
        cache.setAccessible(true);
        cache.set(null, null);
        Singleton.InstanceRegistry.instances.clear();
        Singleton.InstanceRegistry.instances.putAll(savedSingletons);
        AdSdkHolder.applicationCallbacks = savedCallbacks;
        DeviceInfo2.token = "";
    }

    @Test
    public void requestSplash_notifiesListenersAndClosesAfterFourSeconds() {
        SplashAdManager splash = SplashAdManager.getInstance();
        final List<String> results = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        splash.addListener((first, second) -> results.add(first + "|" + second));
        splash.addCloseListener(progress::add);

        splash.finishSplash();
        assertEquals(1, results.size());
        assertTrue(progress.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(List.of(-1), progress);

        // a signed-in user (token set) gets no splash
        DeviceInfo2.token = "token";
        splash.requestSplash(4);
        assertEquals(1, results.size());
    }

    @Test
    public void analyticsSdk_initWithSettingsStartsSdkCoreAndFeedsCallbacks() {
        final List<String> calls = new ArrayList<>();
        AdSdkHolder.applicationCallbacks = new LoginLifecycleCallbacks() {
            @Override public void onApplicationCreate(Application application) { calls.add("create"); }
            @Override public void init(Context context) { calls.add("init"); }
            @Override public void onActivityCreate(Activity activity) { calls.add("activityCreate"); }
            @Override public void onActivityPause(Activity activity) { calls.add("activityPause"); }
        };
        boolean wasInitialized = AnalyticsSdk.initialized;
        AppSettings wasSettings = AnalyticsSdk.settings;
        AnalyticsSdk.initialized = false;
        // attachBaseContext/onAppCreate run the SDK core's application steps first (they then stop
        // at the hidden system-service name ProcessUtils asks for)
        SplashAdManager.getInstance().applicationAttachBaseContext(app, app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AnalyticsSdk.onActivityResume(activity);
        AnalyticsSdk.initWithSettings(app, new AppSettings.Builder().setAppKey("key-1").build());
        AnalyticsSdk.dispatchActivityPause(activity);

        assertEquals(List.of("init", "activityCreate", "activityPause"), calls);
        assertEquals("key-1", AdSdk.appKey);
        assertTrue(SplashAdManager.getInstance().isEnabled());
        assertTrue(AdSdk.initialized);
        assertSame(activity, SplashAdManager.getInstance().lastActivity);
        assertFalse(AnalyticsSdk.getSettings().isSplashEnabled());
        AnalyticsSdk.initialized = wasInitialized;
        AnalyticsSdk.settings = wasSettings;
    }

    @Test
    public void sdkCoreStateChange_reachesActionAndCloseListeners() {
        SplashAdManager core = SplashAdManager.getInstance();
        final List<String> actions = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        core.addActionListener((source, state) -> actions.add(source + "/" + state));
        core.addCloseListener(progress::add);

        core.onStateChanged(SplashAdEvents.SplashAdFrom.USER_CONFIG.ordinal(), SplashAdEvents.SplashAdState.LOADED.ordinal());
        core.onStateChanged(SplashAdEvents.SplashAdFrom.USER_CONFIG.ordinal(), SplashAdEvents.SplashAdState.OK.ordinal());
        core.onStateChanged(SplashAdEvents.SplashAdFrom.USER_CONFIG.ordinal(), SplashAdEvents.SplashAdState.CLICK.ordinal());

        assertEquals(List.of("USER_CONFIG/LOADED", "USER_CONFIG/OK", "USER_CONFIG/CLICK"), actions);
        // 0 while the user config is pending, 1 once it is there; after 1 the listeners are dropped
        assertEquals(List.of(0, 1), progress);
    }
}
