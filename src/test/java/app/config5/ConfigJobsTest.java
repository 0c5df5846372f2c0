package app.config5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.android.helpers.TimeServerHelper;
import app.deviceid.ReflectiveLoader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigJobsTest {

    @Test
    public void appXmlConfig_stopsAtHiddenAssetName() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig();
        config.loadConfig(app); // as SplashAdManager's attach step does at the start
        // the XML asset is named by a hidden string (ConfigStore hands back the key label), so no entry is read
        assertTrue(config.initialized);
        assertTrue(config.configMap.isEmpty());
        assertEquals(0, config.getVersionCode());
        assertFalse(config.isVerbose());
    }

    // The OAID SDK's classes are named by hidden strings: the loader stops at its listener interface's
    // lookup (ReflectiveLoader.java:44), prints it and never answers.
    @Test
    public void oaidLoader_stopsAtTheHiddenListenerClassName() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            new ReflectiveLoader().load(RuntimeEnvironment.getApplication(), result -> { });
        } finally {
            System.setErr(old);
        }
        String trace = err.toString();
        assertTrue(trace, trace.contains("ClassNotFoundException"));
        assertTrue(trace, trace.contains("at app.deviceid.ReflectiveLoader.load("));
    }

    @Test
    public void timeServerResolveUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", TimeServerHelper.resolveUrl(app, true, "", "/x"));
        try {
            // host name meta-data is missing: the fallback name is an empty hidden byte array
            TimeServerHelper.resolveUrl(app, true, "game", "/x");
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
