/*
 * Sends a connectivity-change broadcast and counts exact log messages to see how far the receiver
 * registered in the manifest gets before it stops.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    /**
     * Counts the log lines under tag whose text equals message exactly; partial matches are not
     * counted.
     */
    static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (message.equals(item.msg)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void networkChangeWithoutTheAdConfigStopsBeforeTheRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        // the manifest registers it for network changes
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // it hears the change, then stops: without the ad server no config was loaded (status 0)
        assertEquals(1, logged(StringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 164)));
        // The tag and message come from the decoder tables by index; only their equality with the
        // logged text matters here.
        assertEquals(0, logged(StringDecoder2.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 21)));
    }
}
