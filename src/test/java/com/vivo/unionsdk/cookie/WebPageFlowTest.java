package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import app.strings.StringDecoder;
import app.webview.client.UrlFragment;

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

    // A web page left for another and come back to from the back stack shows its web view again
    @Test
    public void webPageComesBackFromTheBackStack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlFragment page = new UrlFragment();
        Bundle arguments = new Bundle();
        arguments.putString(StringDecoder.decode(new byte[]{}, 182), "https://example.com/");
        page.setArguments(arguments);
        FragmentManager fragments = host.getFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, page).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        assertSame(page.webView, page.getView());
    }
}
