package app.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.android.helpers.ConfigStore;
import app.android.helpers.Prefs;
import app.strings.StringDecoder2;
import com.gg.config.DeviceInfo2;
import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;
import sdk.core.util.singleton.Singleton;
import sdk.plugin.PluginManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAndAnalyticsSdkTest {
    java.util.Map<Class<? extends Singleton>, Singleton> savedSingletons;
    Application app;

    @Before
    public void setUp() {
        savedSingletons = new java.util.HashMap<>(Singleton.InstanceRegistry.instances);
        Singleton.InstanceRegistry.instances.clear();
        ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication();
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

    // The game's bridge starts the SDK on init with the settings of the program's config: the channel key
    // of the manifest meta-data (a hidden key: none) and the app config's splash switch (on by default, the
    // config file's name is hidden), so the splash step starts the plugin module.
    @Test
    public void gameStart_initialisesTheSdkWithTheConfigsSettings() throws Exception {
        AnalyticsSdk.initialized = false; // as in a new process
        ActivityController<UnityGameActivity> game = StartTest.launch();
        assertEquals("", AnalyticsSdk.getSettings().getAppKey());
        assertTrue(AnalyticsSdk.getSettings().isSplashEnabled());
        java.lang.reflect.Field plugins = PluginManager.class.getDeclaredField("initialized");
        plugins.setAccessible(true);
        assertTrue((Boolean) plugins.get(PluginManager.getInstance()));
        assertTrue(SplashAdManager.getInstance().isEnabled());
        game.pause().stop().destroy();
        StartTest.forgetCachedChannel();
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
