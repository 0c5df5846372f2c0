/*
 * Turns on JavaScript, DOM storage, file access, overview-mode loading and the wide viewport for a
 * WebView, then returns the same instance so calls can chain.
 */
package app.webview.client;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Applies the settings the fragment's pages need.
 */
public class WebViewInitializer {

    public WebView initialize(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        return webView;
    }
}
