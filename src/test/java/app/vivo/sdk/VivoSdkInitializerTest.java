package app.vivo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import app.ui.dialog.PayManager;

import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

// The union SDK's start: AppStartupInitializer, run in the Application's SDK attach step. The
// Application is made at the launch, after the SDK's once-per-process state is dropped as in a new process.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VivoSdkInitializerTest {

    @Before
    public void newProcess() throws Exception {
        StartTest.newProcess();
        PayManager.getInstance2().context = null;
    }

    @After
    public void tearDown() throws Exception {
        StartTest.forgetCachedChannel();
    }

    // The start's union SDK step stops first at ProcessUtils.isMainProcess (a hidden service name): the
    // SDK is not started. Its app id lookup reads the manifest meta-data with the application that
    // SplashAdManager holds: the pay context is not set at that point of the start.
    @Test
    public void startLeavesTheUnionSdkUnstartedAndItsAppIdLookupReadsTheManifest() {
        ActivityController<UnityGameActivity> game = StartTest.launch();
        assertFalse(VivoSdkInitializer.getInstance().isInitialized());

        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("app.id", "105000000");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("105000000", PayManager.getInstance2().stripPrefix("app.id"));
        game.pause().stop().destroy();
    }
}
