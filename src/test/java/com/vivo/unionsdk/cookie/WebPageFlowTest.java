package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web back-end opens its login and pay pages (UnionPageActivity) by urls that are hidden strings,
// which AccountManager.openUrl does not take for network urls: no page opens and the game hears nothing
@RunWith(RobolectricTestRunner.class)
public class WebPageFlowTest {

    @Test
    public void loginAndPayOpenNoPageAndRechargeIsNotOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
        final List<String> calls = new ArrayList<>();
        VivoUnionSDK.registerAccountCallback(game, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                calls.add("login");
            }

            @Override
            public void onVivoAccountLogout(int reason) {
                calls.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                calls.add("cancel");
            }
        });
        VivoPayCallback payCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                calls.add("pay " + code);
            }
        };

        // the login restores the cookies on a worker thread, then opens its page on the main thread
        VivoUnionSDK.login(game);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        VivoUnionSDK.payV2(game, new VivoPayInfo.Builder().setCpOrderNo("cp-1").setOrderAmount("600")
                .setAppId("10001").build(), payCallback);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[]", calls.toString());

        SdkInitializer.getInstance().getChannel().recharge(game, new VivoRechargeInfo("10001"), payCallback);
        assertEquals("[pay -11]", calls.toString());
    }
}
