package app.blocklist;

import static org.junit.Assert.assertEquals;

import app.analytics.net.StatsHelper;
import app.database.EventStore;
import app.strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsPipelineTest {
    // The app's start ran SessionTracker.init (see UnityJobsTest for the job from the launcher).
    @Test
    public void eventsAreCountedAndStopAtTheHiddenSchema() {
        SessionTracker tracker = SessionTracker.getInstance();
        int before = TrackingCache.getInstance().counts.optInt("level_up");
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", 3);
        tracker.trackEvent("level_up", params);
        assertEquals(before + 1, TrackingCache.getInstance().counts.optInt("level_up"));
        // the common fields (under hidden names) are added to the caller's map before it is stored
        assertEquals("level_up", params.get(StringDecoder.decode(new byte[]{}, 7)));
        // the table's schema is a hidden statement, so the store never opens: nothing is counted
        assertEquals(-1, EventStore.getInstance().countEvents());
        // the counts outlive a restart
        TrackingCache.instance = null;
        TrackingCache.getInstance().loadFromPrefs();
        assertEquals(before + 1, TrackingCache.getInstance().counts.optInt("level_up"));
    }

    @Test
    public void uploadBodyIsGzippedJson() throws Exception {
        String log = "{\"events\":[{\"id\":1}]}";
        byte[] zipped = StatsHelper.getInstance().gzip(log);
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        assertEquals(log, out.toString("UTF-8"));
    }
}
