package app.vivo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gg.gjtcha.StartTest;
import com.gg.startup.AppStartupInitializer;
import com.gg.gjtcha.UnityGameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

// The union SDK's start: AppStartupInitializer, run in the Application's SDK attach step. The
// Application is made at the launch, after the SDK's once-per-process state is dropped as in a new process.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VivoSdkInitializerTest {

    @Before
    public void newProcess() throws Exception {
        StartTest.newProcess();
    }

    @After
    public void tearDown() throws Exception {
        StartTest.forgetCachedChannel();
    }

    // The start's union SDK step runs and stops first at ProcessUtils.isMainProcess (a hidden service
    // name), which the App logs: the SDK is not started.
    @Test
    public void startReachesTheUnionSdkStepAndStopsAtTheProcessCheck() {
        ActivityController<UnityGameActivity> game = StartTest.launch();
        assertFalse(VivoSdkInitializer.getInstance().isInitialized());
        List<String> stopped = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            StackTraceElement[] frames = item.throwable == null ? new StackTraceElement[0] : item.throwable.getStackTrace();
            for (int i = 1; i < frames.length; i++) {
                if (frames[i].getClassName().equals(AppStartupInitializer.class.getName())) {
                    stopped.add(frames[i - 1].getClassName() + "." + frames[i - 1].getMethodName());
                }
            }
        }
        assertEquals(List.of("app.android.helpers.ProcessUtils.isMainProcess"), stopped);
        game.pause().stop().destroy();
    }
}
