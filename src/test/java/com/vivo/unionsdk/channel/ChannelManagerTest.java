/*
 * Checks the channel read path. An APK whose zip comment holds a channel becomes the application's
 * source, the SDK is started and given privacy consent, and getChannelInfo is asked for the
 * channel. After waitFor, ChannelStore must hold the comment's value, while the callback received
 * exactly one answer, the empty string.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    /**
     * Idles the main looper and sleeps 10 ms per round, for at most 500 rounds, about five
     * seconds, and stops once a result arrives. On timeout it returns silently and leaves the
     * asserts to fail.
     */
    private static void waitFor(List<String> results) throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void channelReadFromTheApkIsKeptAndTheGameHearsTheUnconfirmedAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the apk carries its channel in the zip comment, where ChannelReader reads it
        File apk = File.createTempFile("game", ".apk");
        // try-with-resources closes the stream, and closing writes the end record that holds the
        // comment.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.setComment("ch-042");
        }
        // Pointing the package's sourceDir at the temp file makes this archive the application's
        // installed APK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = apk.getPath();
        // The start stops at ProcessUtils.java:25, then AppStartupInitializer.java:46 (hidden names): the SDK is started here
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        VivoUnionSDK.onPrivacyAgreed(app);
        final List<String> results = new ArrayList<>();
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channel) {
                results.add(channel);
            }
        });
        waitFor(results);
        assertEquals("ch-042", ChannelStore.getInstance(app).getChannel());
        assertEquals(1, results.size());
        // The game's callback gets one empty answer even though the store holds the channel read
        // from the APK.
        assertEquals("", results.get(0));
    }
}
