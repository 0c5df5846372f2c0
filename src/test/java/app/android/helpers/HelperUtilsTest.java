package app.android.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.deviceid.DeviceId;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.gg.gjtcha.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sdk.bridge.GameSdkBridge;
import sdk.core.util.ui.ProgressHelper;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {

    private static String d(int n) { return StringDecoder.decode(new byte[]{}, n); }
    private static String d2(int n) { return StringDecoder2.decode(new byte[]{}, n); }

    // ---- one test per job ----

    @Test
    public void mainThreadDispatch() throws Exception {
        List<String> ran = new ArrayList<>();
        Thread main = Thread.currentThread();
        MainThreadUtils.runOnMainThread(() -> ran.add("inline"));
        assertEquals(List.of("inline"), ran);

        Thread worker = new Thread(() -> MainThreadUtils.runOnMainThread(
                () -> ran.add(Thread.currentThread() == main ? "main" : "worker")));
        worker.start();
        worker.join();
        assertEquals(1, ran.size()); // queued on the main looper, not run on the worker
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("inline", "main"), ran);
    }

    @Test
    public void channel_stopsAtHiddenMetaDataKeys() {
        Application app = RuntimeEnvironment.getApplication();
        // the channel meta-data keys are hidden: nothing in the manifest matches them, so the
        // channel and its id are the hidden defaults (the app key is empty: SplashAndAnalyticsSdkTest)
        assertEquals(d2(242), ChannelReader.getChannel(app));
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
    }

    // a stream that hands its data out in short reads is still read to its end, with no character cut in two
    @Test
    public void streamTextIsReadPastAShortRead() {
        String expected = "\u00e9".repeat(500);
        InputStream shortReads = new ByteArrayInputStream(expected.getBytes(StandardCharsets.UTF_8)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 99));
            }

            @Override
            public synchronized int available() {
                return 0;
            }
        };
        String text = GameSdkBridge.getInstance().getStrFromBufferInputSteam(new BufferedInputStream(shortReads));
        assertEquals(expected, text);
    }

    // a progress dialog cancelled with the back button is shown anew by the next show
    @Test
    public void progressShowsAgainAfterTheUserCancelledIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressHelper.show(activity);
        ShadowDialog.getLatestDialog().cancel();
        ProgressHelper.show(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ProgressHelper.dismiss();
    }

    @Test
    public void xmlMapUtil() {
        // the root tag to skip is a hidden name, so text directly under the root is kept too
        Map<String, String> map = XmlMapUtil.xmlToMap(
                "<xml>\n<return_code><![CDATA[SUCCESS]]></return_code><total_fee>1</total_fee></xml>");
        assertEquals(Map.of("xml", "\n", "return_code", "SUCCESS", "total_fee", "1"), map);
        assertNull(XmlMapUtil.xmlToMap("<xml><a>1</b></xml>"));
        Map<String, String> in = new LinkedHashMap<>();
        in.put("a", "1");
        in.put("skip", null);
        // the root and tag marks are hidden strings
        assertEquals(d2(142) + d(211) + "a" + d(46) + "1" + d(114) + "a" + d(94) + d(62), XmlMapUtil.mapToXml(in));
    }

    // ---- rules and error paths ----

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
}
