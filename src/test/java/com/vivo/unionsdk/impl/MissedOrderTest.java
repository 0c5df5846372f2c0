package com.vivo.unionsdk.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Missed orders: the query and the delivered orders go to the client app, which is not installed: the
// commands end at the IPC stand-in, so no order comes back to the game's handler
@RunWith(RobolectricTestRunner.class)
public class MissedOrderTest {

    @Test
    public void queryAndCompletionGoToTheClientAndNoOrderComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start stops at ProcessUtils.java:25, then AppStartupInitializer.java:46 (hidden names): the SDK is started here
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        final List<OrderResultInfo> found = new ArrayList<>();
        VivoUnionSDK.registerMissOrderEventHandler(app, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orders) {
                found.addAll(orders);
            }
        });
        VivoUnionSDK.queryMissOrderResult("open-1");
        VivoUnionSDK.reportOrderComplete(Arrays.asList("t-1", "t-2"), true);
        shadowOf(Looper.getMainLooper()).idle();
        String sent = ShadowLog.getLogsForTag(CommandClient.TAG).toString();
        assertTrue(sent, sent.contains("queryOrder"));
        assertTrue(sent, sent.contains("sendCompleteOrder"));
        assertTrue(sent, sent.contains("t-1"));
        assertTrue(found.isEmpty());
    }
}
