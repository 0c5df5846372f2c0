package app.vivo.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.splash.SplashAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VivoSdkInitializerTest {

    @Test
    public void init_startsTheUnionSdkOnceForAnAppId() {
        VivoSdkInitializer initializer = new VivoSdkInitializer();
        SplashAdManager.getInstance().application = RuntimeEnvironment.getApplication();
        initializer.init(RuntimeEnvironment.getApplication(), "");
        assertFalse(initializer.isInitialized());
        initializer.init(RuntimeEnvironment.getApplication(), "105000000");
        assertTrue(initializer.isInitialized());
        assertFalse(initializer.getPassPrivacy());
        initializer.init(RuntimeEnvironment.getApplication(), "105000001");
        assertTrue(initializer.isInitialized());
    }
}
