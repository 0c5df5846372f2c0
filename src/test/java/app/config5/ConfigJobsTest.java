package app.config5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.android.helpers.TimeServerHelper;
import app.deviceid.DeviceId;
import app.deviceid.ReflectiveLoader;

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

    @Test
    public void deviceUuid_emptyAndTheOaidLoaderNeverAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceId.instance = null;
        DeviceId id = DeviceId.getInstance();
        // nothing stored: empty id
        assertEquals("", id.getDeviceUuid());

        // the OAID SDK's classes are named by hidden strings: the loader finds none and never answers,
        // so nothing updates the id
        String[] oaid = {null};
        new ReflectiveLoader().load(app, result -> oaid[0] = result);
        assertNull(oaid[0]);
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
