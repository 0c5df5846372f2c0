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
    Application app;
    LoginLifecycleCallbacks savedCallbacks;

    @Before
    public void setUp() {
        Singleton.InstanceRegistry.instances.clear();
        app = RuntimeEnvironment.getApplication();
        savedCallbacks = AdSdkHolder.applicationCallbacks;
        DeviceInfo2.token = "";
    }

    @After
    public void tearDown() {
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
    public void analyticsSdk_dispatchesAppLifecycleToSdkCoreAndCallbacks() {
        final List<String> calls = new ArrayList<>();
        AdSdkHolder.applicationCallbacks = new LoginLifecycleCallbacks() {
            @Override public void onApplicationCreate(Application application) { calls.add("create"); }
            @Override public void init(Context context) { calls.add("init"); }
            @Override public void onApplicationAttachBaseContext(Application application, Context base) { calls.add("attach"); }
            @Override public void onActivityCreate(Activity activity) { calls.add("activityCreate"); }
        };
        AnalyticsSdk.baseAttached = false;
        AnalyticsSdk.applicationCreated = false;
        AnalyticsSdk.initialized = false;

        AnalyticsSdk.attachBaseContext(app, app);
        AnalyticsSdk.onAppCreate(app);
        AnalyticsSdk.initWithSettings(app, new AppSettings.Builder().setAppKey("key-1").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertSame(app, SplashAdManager.getInstance().getApplication());
        assertTrue(calls.containsAll(List.of("attach", "create", "init", "activityCreate")));
        assertEquals("key-1", AdSdk.appKey);
        assertTrue(SplashAdManager.getInstance().isEnabled());
        assertTrue(AdSdk.initialized);
        assertTrue(AnalyticsSdk.isInitialized());
        assertFalse(AnalyticsSdk.getSettings().isSplashEnabled());
        assertSame(activity, SplashAdManager.getInstance().lastActivity);
    }
}
