/*
 * Drives the device-facing helpers under Robolectric against the application taken in setUp:
 * process lookup, opening a file through a content provider, the usage tracker's analytics values,
 * an SNTP client talking to a one-shot local UDP server, duration formatting, bitmap scaling,
 * encoding, compression and download, and permission checks. The first half runs each helper's
 * main job and the second half its rules and failure paths. Expected text is built from the string
 * decoders and compared whole. serveOnce needs its socket bound before the client sends, and
 * eventLog needs ShadowLog cleared before the event it looks for.
 */
package app.android.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.exit.util.DurationFormatter;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.gg.qni.analytics.AnalyticsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelperDevicesTest {
    /**
     * Set before each test so every test works on the application Robolectric prepared for it.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    // ---- one test per job ----

    @Test
    public void isMainProcess_stopsAtTheHiddenServiceName() {
        // the ActivityManager is asked for under a hidden name: getSystemService answers null
        StackTraceElement stop = assertThrows(NullPointerException.class, () -> ProcessUtils.isMainProcess(app)).getStackTrace()[0];
        // Only the innermost frame is checked, so the test passes only when the
        // NullPointerException is raised inside ProcessUtils.getProcessName itself, not in a
        // caller or in framework code below it.
        assertEquals(ProcessUtils.class.getName() + ".getProcessName", stop.getClassName() + "." + stop.getMethodName());
    }

    @Test
    public void openFile_stopsAtTheHiddenProviderAuthority() throws Exception {
        // A null file returns quietly; the empty file created next gives openFile a real path, so
        // the second call reaches FileProvider.
        FileOpener.openFile(app, null);  // no file: nothing opens
        File apk = new File(app.getFilesDir(), "update.apk");
        new FileOutputStream(apk).close();
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider in the
        // manifest matches the authority it is given, and its message names that authority, which
        // the next assertion checks.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> FileOpener.openFile(app, apk));
        // FileProvider looks up package name + hidden suffix; the manifest's provider is com.gg.gjtcha.files
        assertTrue(e.getMessage(), e.getMessage().contains("com.gg.gjtcha" + StringDecoder2.decodeString(new byte[0], 156)));
        // The exception stops openFile before it starts any viewer activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void usageTracker_secondsSinceLastOpenGoIntoTheAnalyticsEvent() {
        // UsageTracker.init ran with the app's start
        ShadowLog.clear();
        // the usage event's id prefix is hidden (AnalyticsManager.java:183): the id starts with its label
        String id = StringDecoder2.decode(new byte[]{}, 254) + "_level";
        // The app has only just started, so the seconds since the last open are 0.
        AnalyticsManager.getInstance().event(app, id);
        assertTrue(eventLog(id).contains(StringDecoder2.decode(new byte[]{}, 170) + "=0"));

        // more than 40 s since the last open: the value is capped at 40 and the raw seconds go alongside
        UsageTracker.current().lastOpenTime = System.currentTimeMillis() - 100_000L;
        // Cleared again so eventLog finds this event's entry and not the first one.
        ShadowLog.clear();
        AnalyticsManager.getInstance().event(app, id);
        String log = eventLog(id);
        // 100 000 ms ago is 100 s: the capped value is 40, and the raw 100 goes under the second
        // name.
        assertTrue(log, log.contains(StringDecoder2.decode(new byte[]{}, 71) + "=40"));
        assertTrue(log, log.contains(StringDecoder.decode(new byte[]{}, 164) + "=100"));
    }

    /**
     * Returns the first logged message holding the event id followed by the decoded separator, and
     * fails the test when no entry has it; callers clear ShadowLog first so an older event cannot
     * match.
     */
    static String eventLog(String id) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(id + StringDecoder2.decode(new byte[]{}, 8))) {
                return item.msg;
            }
        }
        throw new AssertionError("no event logged for " + id);
    }

    @Test
    public void sntp_requestTimeMeasuresTheServersOffset() throws Exception {
        SntpClient client = new SntpClient();
        // Port 123 is the NTP port and requestTime is given only a host, so the fake server
        // listens there on loopback; the try closes the socket even when an assertion fails.
        try (DatagramSocket server = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"))) {
            // 0x24 packs leap 0, version 4 and mode 4 (server); stratum 1 is a primary server, and
            // the server clock runs 5000 ms ahead.
            Thread t = serveOnce(server, client, 0x24, 1, 5000L);
            assertTrue(client.requestTime("127.0.0.1", 3000));
            // Bounded so a server thread still blocked in receive cannot hang the test; closing
            // the socket at the end of the try ends it.
            t.join(3000);
        }
        // With the server 5000 ms ahead, the standard SNTP offset ((T2 − T1) + (T3 − T4)) / 2
        // comes out near 5000; 200 ms allows for the loopback round trip and thread scheduling.
        assertTrue("offset " + client.getOffset(), Math.abs(client.getOffset() - 5000L) < 200);
        long now = System.currentTimeMillis();
        // getNtpTime must read about 5000 ms ahead of the local clock; the wider 500 ms margin
        // allows for time passing since the request.
        assertTrue(Math.abs(client.getNtpTime() - now - 5000L) < 500);
    }

    // Answers one request as an NTP server whose clock runs skewMillis ahead.
    static Thread serveOnce(DatagramSocket server, SntpClient codec, int firstByte, int stratum, long skewMillis) {
        // The reply runs on its own thread because requestTime blocks the test thread until an
        // answer arrives or its timeout ends.
        Thread t = new Thread(() -> {
            try {
                // 48 bytes is the size of an NTP packet with no extension fields or
                // authentication.
                byte[] buf = new byte[48];
                DatagramPacket request = new DatagramPacket(buf, buf.length);
                server.receive(request);
                byte[] reply = new byte[48];
                reply[0] = (byte) firstByte;
                reply[1] = (byte) stratum;
                // Copies the request's transmit timestamp (bytes 40–47) into the reply's originate
                // field (bytes 24–31), as an NTP server does, so the client can take T1 from it.
                System.arraycopy(buf, 40, reply, 24, 8);
                long now = System.currentTimeMillis() + skewMillis;
                // Receive (offset 32) and transmit (offset 40) timestamps both carry the skewed
                // clock, written with the client's own encoder so both sides share one format.
                codec.writeTimestamp(reply, 32, now);
                codec.writeTimestamp(reply, 40, now);
                server.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        t.start();
        return t;
    }

    @Test
    public void formatDuration_splitsSecondsIntoHoursMinutesSeconds() {
        // 3725 s splits as 3725 / 3600 = 1 h with 125 s left, which is 2 min 5 s; 3599 s stays
        // below one hour.
        assertEquals(hms(0, 59, 59), DurationFormatter.formatDuration(3599));
        assertEquals(hms(1, 0, 0), DurationFormatter.formatDuration(3600));
        assertEquals(hms(1, 0, 7), DurationFormatter.formatDuration(3607));
        assertEquals(hms(1, 2, 5), DurationFormatter.formatDuration(3725));
    }

    /**
     * Joins hours, minutes and seconds with decoded separator strings, so only the numbers differ
     * between the expected cases.
     */
    static String hms(int h, int m, int s) {
        return h + StringDecoder.decode(new byte[]{}, 73) + m + StringDecoder2.decode(new byte[]{}, 184) + s
                + StringDecoder2.decode(new byte[]{}, 22);
    }

    @Test
    public void bitmaps_scaleEncodeSaveAndDecode() throws Exception {
        Bitmap original = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.RED);
        // 40×20 scaled to 10×5 keeps the 2:1 ratio; only the requested size is checked.
        Bitmap scaled = BitmapUtils.scaleBitmap(original, 10, 5);
        assertEquals(10, scaled.getWidth());
        assertEquals(5, scaled.getHeight());

        File file = new File(app.getCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Passing true makes toPngBytes recycle the source after encoding, as the isRecycled
            // check shows, so original must not be drawn again.
            out.write(BitmapUtils.toPngBytes(original, true));
        }
        assertTrue(original.isRecycled());
        Bitmap back = BitmapUtils.decodeFile(file.getPath());
        // The file was written from the unscaled original, so it decodes 40 px wide, and the pixel
        // at (3, 3) shows the red fill survived the PNG round trip.
        assertEquals(40, back.getWidth());
        assertEquals(Color.RED, back.getPixel(3, 3));
    }

    @Test
    public void permissions_requestedGrantedAndChecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // CAMERA is a runtime permission that starts ungranted, so one missing permission makes
        // the whole check false.
        assertFalse(PermissionHelper.hasPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.INTERNET));
        PermissionHelper.requestPermissions(activity, Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(PermissionHelper.REQUEST_CODE, request.requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        assertTrue(PermissionHelper.hasPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.INTERNET));
        // isPermissionRequested answers true for INTERNET and false for CAMERA although both are
        // now granted, so its answer does not follow the grant state.
        assertTrue(PermissionHelper.isPermissionRequested(app, Manifest.permission.INTERNET));
        assertFalse(PermissionHelper.isPermissionRequested(app, Manifest.permission.CAMERA));
    }

    // ---- rules, branches and error paths ----

    @Test
    public void usageTracker_dayRules() {
        UsageTracker tracker = new UsageTracker();
        long day = 86_400_000L;
        // Three whole days back gives a shifted day count of 3.
        tracker.startTime = System.currentTimeMillis() - 3 * day;
        assertEquals(3, tracker.daysSinceStartShifted());

        tracker.startTime = System.currentTimeMillis() + day;  // a start in the future counts as nothing
        // Both counts come out 0 for a start that lies a day ahead.
        assertEquals(0, tracker.daysSinceStart(8));
        assertEquals(0, tracker.secondsSinceStart());

        // A fixed millisecond instant keeps the day checks independent of the machine's clock.
        long noon = 1_700_000_000_000L;
        assertFalse(tracker.isSameDay(noon, noon + day));
        tracker.lastOpenTime = noon + day;
        tracker.lastUpdateTime = noon;
        // With the open and update times set one day apart, they count as different days.
        assertTrue(tracker.isDifferentDay());
        tracker.startTime = noon;
        assertTrue(tracker.hasElapsedOneDay());
        assertFalse(tracker.isSameDayAsStart());
    }

    @Test
    public void sntp_packetChecksAndTimestamps() throws Exception {
        SntpClient client = new SntpClient();
        // Mode 5 (broadcast) with stratum 15 and a non-zero transmit time is accepted.
        SntpClient.checkPacket((byte) 0, (byte) 5, 15, 1L);
        // leap 3, mode 3 (a client), stratum 0 or 16, no transmit time: each rejected
        int[][] bad = {{3, 4, 1, 1}, {0, 3, 1, 1}, {0, 4, 0, 1}, {0, 4, 16, 1}, {0, 4, 1, 0}};
        // Each row holds leap, mode, stratum and transmit time in checkPacket's argument order,
        // with exactly one field out of range.
        for (int[] b : bad) {
            assertThrows(SntpClient.InvalidPacketException.class,
                    () -> SntpClient.checkPacket((byte) b[0], (byte) b[1], b[2], b[3]));
        }
        // The high byte 0x80 must not be sign-extended: read unsigned, 0x80 FF 00 01 is 2 164 195
        // 329, which only fits in a long.
        assertEquals(0x80FF0001L, client.readUInt32(new byte[]{(byte) 0x80, -1, 0, 1}, 0));
        byte[] buf = new byte[8];
        long t = 1_700_000_000_500L;
        client.writeTimestamp(buf, 0, t);
        // NTP seconds count from an era start 2 208 988 800 s before the Unix epoch, so 1 700 000
        // 000 Unix seconds are stored with that amount added.
        assertEquals(1_700_000_000L + 2_208_988_800L, client.readUInt32(buf, 0));
        // The 500 ms remainder goes into the 32-bit fraction, and converting back may lose up to 1
        // ms to rounding.
        assertTrue(Math.abs(client.readTimestamp(buf, 0) - t) <= 1);
        client.writeTimestamp(buf, 0, 0L);
        assertEquals(0L, client.readTimestamp(buf, 0));
    }

    @Test
    public void sntp_badReplyOrNoServerFails() throws Exception {
        SntpClient client = new SntpClient();
        try (DatagramSocket server = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"))) {
            Thread t = serveOnce(server, client, 0x23, 1, 5000L);  // mode 3 (a client) is not an answer
            // requestTime reports a rejected reply by returning false instead of throwing, and the
            // offset stays 0.
            assertFalse(client.requestTime("127.0.0.1", 3000));
            t.join(3000);
        }
        assertEquals(0L, client.getOffset());
        // The socket is closed by now, so nothing answers and the 300 ms timeout ends the call.
        assertFalse(client.requestTime("127.0.0.1", 300));  // nobody answers: timeout
    }

    @Test
    public void bitmaps_compressShrinksToTheLimit() {
        // A fixed seed makes the noise, and so the PNG size, the same on every run; random opaque
        // pixels barely compress.
        Random random = new Random(7);
        Bitmap noisy = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                noisy.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        // 32768 bytes (32 KiB) is the limit compressBitmap shrinks to, and the noisy image starts
        // above it.
        assertTrue(BitmapUtils.toPngBytes(noisy, false).length > 32768);
        Bitmap small = BitmapUtils.compressBitmap(noisy);
        assertTrue(small.getWidth() < 200);
        assertTrue(BitmapUtils.toPngBytes(small, false).length <= 32768);

        Bitmap tiny = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        assertEquals(tiny, BitmapUtils.compressBitmap(tiny));  // already small: kept as it is
        // decodeFile answers null for a null path and for a path with no file, rather than
        // throwing.
        assertNull(BitmapUtils.decodeFile(null));
        assertNull(BitmapUtils.decodeFile(new File(app.getCacheDir(), "none.png").getPath()));
    }

    @Test
    public void bitmaps_downloadsStopAtTheHiddenRequestMethod() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("x"));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            // A bitmap left from an earlier download is not handed back when the next download
            // fails.
            BitmapUtils.setCachedBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));  // an earlier download
            assertNull(BitmapUtils.downloadBitmap(server.url("/a.png").toString()));
            File out = new File(app.getCacheDir(), "dl.bin");
            assertNull(BitmapUtils.downloadFile(server.url("/f").toString(), out.getPath()));  // a failed download is no path
            // downloadFile creates the target file before it fails, leaving it empty.
            assertTrue(out.exists());
            assertEquals(0L, out.length());
            // The mock server saw no request, so both downloads fail before anything is sent.
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void permissions_edgeCases() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no permissions named, the check holds trivially and the request asks the system for
        // nothing.
        assertTrue(PermissionHelper.hasPermissions(activity));
        PermissionHelper.requestPermissions(activity);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // the system permission's name is hidden: lookup fails, so it is not reported as denied
        assertFalse(PermissionHelper.isPermissionDeniedSystemApp(app));
    }
}
