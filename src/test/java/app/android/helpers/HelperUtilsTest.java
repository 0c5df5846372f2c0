package app.android.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import app.deviceid.DeviceId;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.tracking.RemoteConfig;

import com.gg.gjtcha.R;
import com.gg.stats.StatsParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.bridge.GameSdkBridge;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {

    private static String d(int n) { return StringDecoder.decode(new byte[]{}, n); }
    private static String d2(int n) { return StringDecoder2.decode(new byte[]{}, n); }

    private static Bundle metaData(Application app) {
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        return info.metaData;
    }

    // ---- one test per job ----

    @Test
    public void mainThreadDispatch() throws Exception {
        List<String> ran = new ArrayList<>();
        Thread main = Thread.currentThread();
        MainThreadUtils.runOnMainThread(() -> ran.add("inline"));
        assertEquals(List.of("inline"), ran);

        Thread worker = new Thread(() -> {
            MainThreadUtils.execute(() -> ran.add(Thread.currentThread() == main ? "main" : "worker"));
            MainThreadUtils.postDelayed(() -> ran.add("late"), 500);
        });
        worker.start();
        worker.join();
        assertEquals(1, ran.size()); // queued on the main looper, not run on the worker
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("inline", "main"), ran);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("inline", "main", "late"), ran);
    }

    @Test
    public void channelOfTheStatsReport_stopsAtHiddenMetaDataKeys() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore.getInstance(app);
        // the channel meta-data keys are hidden: nothing in the manifest matches them, so the
        // channel is the hidden default and the app key is empty
        assertEquals(d2(242), StatsParams.getChannel());
        assertEquals("", StatsParams.getAppKey());
        assertEquals(d2(14), ChannelReader.getChannelId(app));
    }

    @Test
    public void deviceInfoHelper_resourceIdRatioAndNetworkType() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.string.app_name, DeviceInfoHelper.getResourceId(app, "app_name", "string"));
        assertEquals(0, DeviceInfoHelper.getResourceId(app, "no_such_name", "string"));
        assertEquals(0, DeviceInfoHelper.getConfiguredResourceId(app)); // hidden name and type
        // screen ratio as AppConfig takes it: one decimal, half up
        assertEquals(0.6, DeviceInfoHelper.divideWithScale(1080, 1920, 1), 0);
        assertEquals(0.8, DeviceInfoHelper.divideWithScale(3, 4, 1), 0);
        assertEquals("", DeviceInfoHelper.getNetworkType(null));
        try {
            // the connectivity service is asked for by a hidden name, so there is none
            DeviceInfoHelper.getNetworkType(app);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void base64ThroughDeviceId_aesStopsAtHiddenCharset() {
        Prefs.init(RuntimeEnvironment.getApplication());
        // nothing stored: the id source is the hidden default, handed out Base64-encoded
        assertEquals(Base64.getEncoder().encodeToString(d2(200).getBytes()), new DeviceId().getEncodedId());
        try {
            AesCipher.decryptFromBase64("AAAAAAAAAAAAAAAAAAAAAA==", "key");
            fail();
        } catch (LinkageError e) {
            // the class's charset is named by a hidden string (IllegalCharsetNameException): AesCipher cannot load
            assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains(d2(152)));
        }
    }

    @Test
    public void assetReadForUnity() {
        // the app ships no assets of its own; the framework's are in the same AssetManager
        String text = GameSdkBridge.getInstance().getAssetsFileData("geoid_map/README.md");
        assertTrue(text, text.startsWith("These binary protos are generated"));
        assertEquals("", GameSdkBridge.getInstance().getAssetsFileData("missing.json"));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AssetFileUtil.assetExists("geoid_map/README.md", app));
        assertFalse(AssetFileUtil.assetExists("missing.json", app));
    }

    @Test
    public void jsonUtilsFillRemoteConfig() throws Exception {
        RemoteConfig config = new RemoteConfig();
        JSONObject json = new JSONObject().put(d(0x51), "http://127.0.0.1/r")
                .put(d2(0x35), 30).put(d(0xb8), "3").put(d(0xcc), "soon");
        assertTrue(config.parseJson(json));
        assertEquals("http://127.0.0.1/r", config.url);
        assertEquals(30, config.interval);
        assertEquals(3, config.retryCount);   // numeric text is taken as a number
        assertEquals(0, config.timeoutMs);    // other text falls back to the default
        assertEquals("", config.token);       // missing key: default
        assertFalse(new RemoteConfig().parseJson(new JSONObject()));
    }

    @Test
    public void xmlMapUtil() {
        Map<String, String> map = XmlMapUtil.xmlToMap(
                "<xml><return_code><![CDATA[SUCCESS]]></return_code><total_fee>1</total_fee></xml>");
        assertEquals(Map.of("return_code", "SUCCESS", "total_fee", "1"), map);
        Map<String, String> in = new LinkedHashMap<>();
        in.put("a", "1");
        in.put("skip", null);
        // the root and tag marks are hidden strings
        assertEquals(d2(142) + d(211) + "a" + d(46) + "1" + d(114) + "a" + d(94) + d(62), XmlMapUtil.mapToXml(in));
    }

    // ---- rules and error paths ----

    @Test
    public void channelMetaData_firstKeyThenPrefixedKeyThenDefault() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = metaData(app);
        meta.putString(ChannelReader.withPrefix(d2(141)), "prefixed");
        assertEquals("prefixed", ChannelReader.getChannel(app));
        meta.putString(d2(24), "direct");
        assertEquals("direct", ChannelReader.getChannel(app));
        meta.putInt(ChannelReader.withPrefix(d2(43)), 1234); // numeric meta-data comes back as text
        assertEquals("1234", ChannelReader.getChannelKey(app));
        assertEquals("", DeviceInfoHelper.getMetaDataValue(app, "absent"));
    }

    @Test
    public void base64Codec_matchesStandardAndRejectsBadInput() {
        Random random = new Random(7);
        for (int len = 0; len < 10; len++) {
            byte[] data = new byte[len];
            random.nextBytes(data);
            if (len > 0) data[len - 1] = (byte) 0xfe; // sign-bit branches
            String expected = Base64.getEncoder().encodeToString(data);
            assertEquals(expected, Base64Codec.encode(data));
            assertArrayEquals(data, Base64Codec.decode(expected));
        }
        assertArrayEquals("hi!!".getBytes(), Base64Codec.decode(" aGkh\r\n IQ==\t"));
        assertNull(Base64Codec.encode(null));
        assertNull(Base64Codec.decode("abc"));   // not a multiple of 4
        assertNull(Base64Codec.decode("ab$d"));  // not a Base64 character
        assertNull(Base64Codec.decode("QR=="));  // padding with leftover bits
    }

    @Test
    public void xmlToMap_errorsAndHiddenRootName() {
        assertNull(XmlMapUtil.xmlToMap("<xml><a>1</b></xml>"));
        // the root tag to skip is a hidden name, so text directly under the root is kept too
        Map<String, String> map = XmlMapUtil.xmlToMap("<xml>\n<a>1</a></xml>");
        assertEquals("1", map.get("a"));
        assertEquals("\n", map.get("xml"));
    }
}
