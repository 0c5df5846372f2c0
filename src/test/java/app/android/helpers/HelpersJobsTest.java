package app.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersJobsTest {

    @Test
    public void appLogWritesEachEntryToTheAndroidLogAtItsLevel() {
        AppLog.logWarn("Stats", "careful");
        AppLog.logDebugError("Stats", "failed", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Stats");
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("careful", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertTrue(logs.get(1).msg.startsWith("failed\njava.lang.IllegalStateException: boom"));
    }

    @Test
    public void prefsStoreMmkvAndCodecs() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.init(context);
        Prefs.getMMKV().putString("uuid", "abc");
        assertEquals("abc", Prefs.getMMKV().getString("uuid", ""));
        Prefs.putInt("count", 3);
        // PrefsHelper's put and get use different hidden prefixes, so a value is read back only under the put's prefix.
        assertEquals(0, Prefs.getInt("count", 0));
        assertEquals(3, PrefsStore.getInt(app.strings.StringDecoder2.decode(new byte[]{}, 14), "count", 0));
        assertEquals("plain text", StringCodec.decode(StringCodec.encode("plain text")));
        assertEquals("5d41402abc4b2a76b9719d911017c592", DigestUtil.digest("hello"));
    }

    @Test
    public void configManagerCallersGetTheKeyBackWhenTheEncodedAssetIsMissing() {
        ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("missing.key", ConfigStore.sharedInstance().getString("missing.key"));
        assertEquals("a_b", ConfigStore.sharedInstance().getConfigValue("a_b", true));
    }
}
