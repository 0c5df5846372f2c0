package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web back-end offers no recharge: the game hears -11
@RunWith(RobolectricTestRunner.class)
public class WebPageFlowTest {

    @Test
    public void rechargeIsNotOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The start stops at ProcessUtils.java:25, then AppStartupInitializer.java:46 (hidden names): the SDK is started here
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        final List<String> calls = new ArrayList<>();
        VivoPayCallback payCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                calls.add("pay " + code);
            }
        };
        SdkInitializer.getInstance().getChannel().recharge(game, new VivoRechargeInfo("10001"), payCallback);
        assertEquals("[pay -11]", calls.toString());
    }
}
