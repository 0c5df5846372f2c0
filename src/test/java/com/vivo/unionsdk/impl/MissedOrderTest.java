package com.vivo.unionsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.strings.StringDecoder2;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Missed orders: the handler is registered, the query and the delivered orders go to the client app
// (not installed: the commands end at the IPC stand-in), and orders found are handed to the game
@RunWith(RobolectricTestRunner.class)
public class MissedOrderTest {

    @Test
    public void queryAndCompletionGoToTheClientAndFoundOrdersReachTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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

        JSONObject order = new JSONObject().put(StringDecoder2.decrypt(new byte[]{}, 145), "cp-7")
                .put(StringDecoder2.decrypt(new byte[]{}, 183), "trans-7")
                .put(StringDecoder2.decrypt(new byte[]{}, 230), "id-7");
        UnionSdkImpl sdk = (UnionSdkImpl) SdkInitializer.getInstance().getChannel();
        UnionSdkImpl.getOrderHelper(sdk).handleOrderResults(new JSONArray().put(order).toString());
        assertEquals(1, found.size());
        assertEquals("cp-7", found.get(0).getCpOrderNumber());
        assertEquals("trans-7", found.get(0).getTransNo());
    }
}
