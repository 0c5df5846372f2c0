package app.blocklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import app.analytics.net.StatsHelper;
import app.android.helpers.Prefs;
import app.database.EventStore;
import app.strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsPipelineTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Prefs.init(context);
        SessionTracker.instance = null;
        TrackingCache.instance = null;
        UrlBlocklist.instance = null;
        ReportTimer.instance = null;
        EventStore.instance = null;
        StatsHelper.instance = null;
    }

    @After
    public void tearDown() {
        SessionTracker.getInstance().stopReportTimer();
    }

    @Test
    public void initTracksEventsAndStopsAtTheHiddenSchema() {
        SessionTracker tracker = SessionTracker.getInstance();
        tracker.init(context);
        assertNotNull(ReportTimer.getInstance().timer);
        assertNotNull(EventStore.getInstance().dbHelper);

        HashMap<String, Object> params = new HashMap<>();
        params.put("level", 3);
        tracker.trackEvent("level_up", params);
        assertEquals(1, TrackingCache.getInstance().counts.optInt("level_up"));
        // the common fields (under hidden names) are added to the caller's map before it is stored
        assertEquals("level_up", params.get(StringDecoder.decode(new byte[]{}, 7)));
        // the table's schema is a hidden statement, so the store never opens: nothing is counted
        assertEquals(-1, EventStore.getInstance().countEvents());
        // the counts outlive a restart
        TrackingCache.instance = null;
        TrackingCache.getInstance().loadFromPrefs();
        assertEquals(1, TrackingCache.getInstance().counts.optInt("level_up"));
    }

    @Test
    public void blockedEventsAreNotTrackedAndEndingASessionTracksItsLength() throws Exception {
        SessionTracker tracker = SessionTracker.getInstance();
        tracker.init(context);
        Prefs.getMMKV().putString(UrlBlocklist.PREF_KEY, "[\"ad_click\"]");
        tracker.onForeground();
        tracker.trackEvent("ad_click", null);
        assertFalse(TrackingCache.getInstance().counts.has("ad_click"));

        tracker.startSession();
        Thread.sleep(5);
        tracker.endSession();
        assertEquals(0L, tracker.sessionStartTime);
        assertEquals(1, TrackingCache.getInstance().counts.optInt("session_duration"));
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
