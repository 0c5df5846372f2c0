/*
 * Checks helpers that are wired up when the app starts: AppLog's mapping of its calls onto Android
 * log levels, where Prefs stores ints as seen through PrefsStore, and ConfigStore answering with
 * the key itself when no value is found.
 */
package app.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // Entries come back in logging order, so index 0 is the warning and index 1 the debug
        // error.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Stats");
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("careful", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        // The throwable's stack trace follows the message after a newline, beginning with its
        // toString.
        assertTrue(logs.get(1).msg.startsWith("failed\njava.lang.IllegalStateException: boom"));
    }

    @Test
    public void prefsIntsAreWrittenAndReadUnderDifferentHiddenPrefixes() {
        Prefs.putInt("count", 3); // Prefs was started with the app (DeviceInfo2.init)
        // PrefsHelper's put and get use different hidden prefixes, so a value is read back only under the put's prefix.
        assertEquals(0, Prefs.getInt("count", 0));
        // Reading PrefsStore directly with the decoded prefix finds the 3, showing where putInt
        // wrote it.
        assertEquals(3, PrefsStore.getInt(app.strings.StringDecoder2.decode(new byte[]{}, 14), "count", 0));
    }

    @Test
    public void configManagerCallersGetTheKeyBackWhenTheEncodedAssetIsMissing() {
        assertEquals("missing.key", ConfigStore.sharedInstance().getString("missing.key"));
        // getConfigValue also answers with its key when nothing is found.
        assertEquals("a_b", ConfigStore.sharedInstance().getConfigValue("a_b", true));
    }
}
