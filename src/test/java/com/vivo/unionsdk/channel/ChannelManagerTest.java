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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    private static void waitFor(List<String> results) throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void channelReadFromTheApkIsKeptAndTheGameHearsTheUnconfirmedAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChannelStore.getInstance(app).saveChannel("ch-old"); // a kept channel: init starts no apk reader of its own
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        VivoUnionSDK.onPrivacyAgreed(app);
        final List<String> results = new ArrayList<>();
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channel) {
                results.add(channel);
            }
        });
        // what the apk reader hands over when the apk carries a channel
        ChannelManager.getInstance().onReadResult("ch-042");
        waitFor(results);
        assertEquals("ch-042", ChannelStore.getInstance(app).getChannel());
        assertEquals(1, results.size());
        assertEquals("", results.get(0));
    }
}
