package app.webview.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.webview.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlFragmentTest {

    // newInstance puts the url under another hidden key than the fragment reads: the fragment
    // builds its web view on create, then stops at getUrl (NullPointerException) and loads no page.
    UrlFragment show(Activity activity, String url) {
        UrlFragment fragment = UrlFragment.newInstance(url);
        try {
            activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fail();
        } catch (NullPointerException e) {
            assertEquals(StringDecoder.decode(new byte[]{}, 245), e.getMessage());
        }
        return fragment;
    }

    @Test
    public void newInstance_configuresItsWebViewAndStopsAtTheUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlFragment fragment = show(activity, "https://127.0.0.1/news");
        WebView web = fragment.getWebView();
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getWebViewClient() instanceof WebClient);
        assertTrue(shadowOf(web).getDownloadListener() instanceof DownloadHandler);

        activity.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.webView);
    }

    @Test
    public void appSettings_prefixesNonNetworkUrls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlFragment fragment = show(activity, "file:///android_asset/a.html");
        WebView web = fragment.getWebView();
        AppSettings.getInstance().load(web, "page.html");
        assertEquals(StringDecoder2.decode(new byte[]{}, 29) + "page.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webClient_sendsOtherSchemesToAViewIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlFragment fragment = show(activity, "https://127.0.0.1/");
        WebView web = fragment.getWebView();
        assertTrue(fragment.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@b"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StringDecoder.decode(new byte[]{}, 252), next.getAction());
        assertEquals("mailto:a@b", next.getDataString());
    }
}
