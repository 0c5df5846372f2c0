/*
 * Covers three behaviours of the web side. Recharge through the channel chosen at start answers
 * the game, and a UrlFragment keeps its WebView as its view across a back-stack round trip.
 * UnionPageActivity's web client shows its status view only for main-frame errors. The last test
 * builds request and error objects through request and error and calls the client's
 * onReceivedError directly, so no page is loaded.
 */
package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.strings.StringDecoder;
import app.webview.client.UrlFragment;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.ui.UnionPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        // No idle runs before this assert, so the -11 must arrive synchronously inside recharge.
        assertEquals("[pay -11]", calls.toString());
    }

    // A web page left for another and come back to from the back stack shows its web view again
    @Test
    public void webPageComesBackFromTheBackStack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlFragment page = new UrlFragment();
        Bundle arguments = new Bundle();
        // The URL is stored under the argument key that StringDecoder returns for index 182.
        arguments.putString(StringDecoder.decode(new byte[]{}, 182), "https://example.com/");
        page.setArguments(arguments);
        FragmentManager fragments = host.getFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, page).commit();
        // executePendingTransactions runs each commit at once, so the page's view exists before
        // the replace and the back stack is filled before the pop.
        fragments.executePendingTransactions();
        // replace with addToBackStack destroys the page's view but keeps the fragment. Popping the
        // stack makes the fragment build its view again.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        // assertSame requires the view returned after the pop to be the very same webView object,
        // not a new WebView.
        assertSame(page.webView, page.getView());
    }

    // An image or script of the page that fails to load leaves the page shown; the page itself failing shows the error
    @Test
    public void onlyThePageItselfFailingShowsTheErrorView() {
        UnionPageActivity host = Robolectric.buildActivity(UnionPageActivity.class).setup().get();
        // The content holds one layout whose first child is the WebView and whose second is the
        // status view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) layout.getChildAt(0);
        View status = layout.getChildAt(1);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A failed subresource comes first and must leave the status GONE. A later main-frame
        // failure must still turn it VISIBLE.
        client.onReceivedError(web, request(false), error());
        assertEquals(View.GONE, status.getVisibility());
        client.onReceivedError(web, request(true), error());
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    /** A request for one resource; the page itself when mainFrame. */
    public static WebResourceRequest request(final boolean mainFrame) {
        // Every method returns a fixed value except isForMainFrame, so the two calls differ only
        // in the main-frame flag.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.com/a.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /**
     * Both calls use this same ERROR_CONNECT error, so only the request decides the outcome.
     */
    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "refused"; }
        };
    }
}
