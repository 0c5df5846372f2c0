package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.strings.StringDecoder2;

import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.ui.UnionPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The SDK's web page in its host activity: the page's JS bridge and its closing give the game its results
@RunWith(RobolectricTestRunner.class)
public class WebPageFlowTest {
    // Page parameters under the labels WebPage reads them by
    private static final String URL = StringDecoder2.decode(new byte[]{}, 113);
    private static final String RESULT_KIND = StringDecoder2.decode(new byte[]{}, 144);
    private static final String BRIDGE = StringDecoder2.decode(new byte[]{}, 234);

    private Application app;
    private Activity game;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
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
    }

    private ActivityController<UnionPageActivity> openPage(String url, String resultKind) {
        HashMap<String, String> params = new HashMap<>();
        params.put(URL, url);
        params.put(RESULT_KIND, resultKind);
        Intent intent = new Intent(app, UnionPageActivity.class).putExtra(UnionPageActivity.EXTRA_PARAMS, params);
        return Robolectric.buildActivity(UnionPageActivity.class, intent).setup();
    }

    private WebPage.JsBridge bridgeOf(ActivityController<UnionPageActivity> page) {
        return (WebPage.JsBridge) shadowOf(WebPage.getWebView((WebPage) page.get().getPage())).getJavascriptInterface(BRIDGE);
    }

    @Test
    public void loginPageReportsTheAccountOrTheCancel() {
        ActivityController<UnionPageActivity> page = openPage(Urls.BASE_URL + "login", "0");
        bridgeOf(page).onVivoAccountLogin(Urls.BASE_URL);
        shadowOf(Looper.getMainLooper()).idle();
        page.pause().stop().destroy();
        assertEquals("[login]", calls.toString());

        openPage(Urls.BASE_URL + "login", "0").pause().stop().destroy();
        assertEquals("[login, cancel]", calls.toString());
    }

    @Test
    public void pageOfAnotherHostGetsNoBridge() {
        assertNull(bridgeOf(openPage("https://example.org/login", "0")));
    }

    @Test
    public void payPageClosedWithoutAnAnswerIsUnpaidAndItsAnswerIsPassedOn() {
        final List<OrderResultInfo> results = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        VivoPayCallback callback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                codes.add(code);
                results.add(info);
            }
        };
        VivoPayInfo payInfo = new VivoPayInfo.Builder().setCpOrderNo("cp-1").setOrderAmount("600").setAppId("10001").build();
        VivoUnionSDK.payV2(game, payInfo, callback);
        openPage(Urls.BASE_URL + "pay", "1").pause().stop().destroy();
        assertEquals("[-1]", codes.toString());
        assertEquals("cp-1", results.get(0).getCpOrderNumber());
        assertEquals("600", results.get(0).getProductPrice());

        SdkInitializer.getInstance().getChannel().pay(game, payInfo, callback);
        ActivityController<UnionPageActivity> page = openPage(Urls.BASE_URL + "pay", "1");
        bridgeOf(page).onPayResult(0, "cp-1", "trans-9");
        page.pause().stop().destroy();
        assertEquals("[-1, 0]", codes.toString());
        assertNotNull(results.get(1));
        assertEquals("trans-9", results.get(1).getTransNo());

        // recharge is not offered on the web path
        SdkInitializer.getInstance().getChannel().recharge(game, new VivoRechargeInfo("10001"), callback);
        assertEquals("[-1, 0, -11]", codes.toString());
    }
}
