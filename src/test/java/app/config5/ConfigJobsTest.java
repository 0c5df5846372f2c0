package app.config5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import app.android.helpers.ConfigStore;
import app.android.helpers.Prefs;
import app.android.helpers.TimeServerHelper;
import app.deviceid.DeviceId;
import app.deviceid.ReflectiveLoader;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ConfigJobsTest {

    private static String d(int n) { return StringDecoder.decode(new byte[]{}, n); }
    private static String d2(int n) { return StringDecoder2.decode(new byte[]{}, n); }

    private static JSONObject item(String name, String category, String tag) throws Exception {
        return new JSONObject().put(d(109), name).put(d(23), category).put(d2(40), tag);
    }

    private static JSONObject slot(String name, String value, int chance) throws Exception {
        return new JSONObject().put(d2(97), name).put(d2(189), value).put(d(234), chance);
    }

    private static JSONObject rotation(String name, JSONArray tags, JSONArray weights) throws Exception {
        JSONObject r = new JSONObject().put(d(147), name).put(d(161), tags);
        if (weights != null) r.put(d(72), weights).put(d(143), weights);
        return r;
    }

    @Test
    public void adSlotJsonConfig_parsePickAndFilter() throws Exception {
        JSONArray items = new JSONArray().put(item("A", "banner", "a")).put(item("B", "video", "b"));
        JSONArray groups = new JSONArray().put(new JSONObject().put(d(182), "net").put(d(247), "ads")
                .put(d(60), true).put(d2(243), items));
        String weighted = "w" + d(61);
        JSONArray slots = new JSONArray().put(slot("home", "plain", 100)).put(slot("level", weighted, 100))
                .put(slot("never", "plain", 0));
        JSONArray rotations = new JSONArray()
                .put(rotation("plain", new JSONArray().put("a").put("b"), null))
                .put(rotation(weighted, new JSONArray().put("a").put("b"), new JSONArray().put(0).put(5)));
        String json = new JSONObject()
                .put(d2(114), true).put(d2(241), groups)
                .put(d(173), true).put(d(192), slots)
                .put(d(39), true).put(d2(209), rotations)
                .put(d(120), true).put(d(95), 1)
                .put(d2(23), true).put(d2(42), "cfg-7").toString();

        ConfigLoader config = ConfigLoader.parseConfig(json);
        assertNull(ConfigLoader.parseConfig("{}"));
        assertEquals("cfg-7", config.getConfigId());
        assertTrue(config.enabled);
        assertEquals(json, config.getRawJson());
        assertEquals(3, config.getSlots().size());
        assertEquals("net", config.getGroups().get(0).getItems().get(1).getGroupName());

        // unweighted slot takes the first rotation entry; weight 0 on "a" leaves only "b"; chance 0 gives nothing
        assertEquals("A", config.pickRandomItem("home").getName());
        for (int i = 0; i < 20; i++) assertEquals("B", config.pickRandomItem("level").getName());
        assertNull(config.pickRandomItem("never"));
        assertNull(config.pickRandomItem("missing"));

        assertEquals(2, config.filterItemsByGroup("home", "NET").size());
        assertEquals(0, config.filterItemsByGroup("home", "other").size());
        assertEquals("B", config.filterItemsByGroupAndCategory("home", "net", "VIDEO").get(0).getName());
        assertEquals(1, config.filterItemsByGroupAndCategory("home", "net", "video").size());
        assertEquals("A", config.findGroupItems("net", "banner").get(0).getName());
        assertEquals("b", config.findItem("NET", "b").getTag());
    }

    @Test
    public void appXmlConfig_stopsAtHiddenAssetName() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore.getInstance(app);
        AppConfig config = new AppConfig();
        config.loadConfig(app);
        // the XML asset is named by a hidden string (ConfigStore hands back the key label), so no entry is read
        assertTrue(config.initialized);
        assertTrue(config.configMap.isEmpty());
        assertEquals(0, config.getVersionCode());
        assertFalse(config.isVerbose());
        config.configMap.put(d2(226), "true");
        config.loadConfig(app); // loads only once
        assertFalse(config.isVerbose());
    }

    @Test
    public void deviceUuid_updateFromLoginIdAndRead() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        DeviceId.instance = null;
        DeviceId id = DeviceId.getInstance();
        // SplashAdManager not started and nothing stored: empty id
        assertEquals("", id.getDeviceUuid());

        id.updateDeviceId("user-42");
        String expected = UUID.nameUUIDFromBytes("user-42".getBytes()).toString();
        assertEquals(expected, id.deviceUuid);
        assertEquals(d2(221), id.idSource);
        assertEquals(expected, Prefs.getMMKV().getString(d(237), ""));

        // an empty login id only counts a retry
        DeviceId other = new DeviceId();
        other.updateDeviceId("");
        assertEquals(1, other.retryCount);
        assertNull(other.idSource);

        // the OAID SDK's classes are named by hidden strings: the loader finds none and never answers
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
        ApplicationInfo info = Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString(d(245), "127.0.0.1");
        // no server-address asset: scheme label + app id + path under the hidden prefixes
        assertEquals(d2(85) + "game" + d2(249) + d2(254) + d2(158) + "/x",
                TimeServerHelper.resolveUrl(app, true, "game", "/x"));
        assertEquals(d2(85) + "game" + d2(249) + d2(126) + d2(158) + "/x",
                TimeServerHelper.resolveUrl(app, false, "game", "/x"));
    }
}
