package app.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.strings.StringDecoder;
import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;
import sdk.plugin.PluginManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashAndAnalyticsSdkTest {
    ActivityController<UnityGameActivity> game;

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

    // The game's bridge starts the SDK on init with the settings of the program's config: the channel key
    // of the manifest meta-data (a hidden key: none) and the app config's splash switch (on by default, the
    // config file's name is hidden), so the splash step starts the plugin module.
    @Test
    public void gameStart_initialisesTheSdkWithTheConfigsSettings() throws Exception {
        assertEquals("", AnalyticsSdk.getSettings().getAppKey());
        assertTrue(AnalyticsSdk.getSettings().isSplashEnabled());
        java.lang.reflect.Field plugins = PluginManager.class.getDeclaredField("initialized");
        plugins.setAccessible(true);
        assertTrue((Boolean) plugins.get(PluginManager.getInstance()));
        assertTrue(SplashAdManager.getInstance().isEnabled());
    }

    // settings may be null: the SDK then starts without an app key
    @Test
    public void sdkStartsWithoutSettings() {
        AnalyticsSdk.initialized = false;
        AnalyticsSdk.initWithSettings(game.get(), null);
        assertNull(AnalyticsSdk.getSettings());
        assertTrue(AnalyticsSdk.isInitialized());
    }

    // Unity asks for the buy channel: none is stored and the manifest names no aid, so the splash is
    // requested; its listeners get the splash's value, and its close listeners -1 when it times out.
    @Test
    public void buyChannelRequestsTheSplashWhichClosesAfterFourSeconds() {
        SplashAdManager splash = SplashAdManager.getInstance();
        final List<String> results = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        splash.addListener((first, second) -> results.add(first + "|" + second));
        splash.addCloseListener(progress::add);

        // the debug config is off: the hidden default channel
        assertEquals(StringDecoder.decode(new byte[]{}, 155), game.get().getBuyChannel());
        String value = StringDecoder.decode(new byte[]{}, 182);
        assertEquals(List.of(value + "|" + value), results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(progress.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(-1), progress);
    }
}
