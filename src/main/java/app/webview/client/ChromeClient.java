/*
 * Its alert handler defers to WebChromeClient, so JavaScript alerts behave as if this override
 * were not present.
 */
package app.webview.client;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for webview
 */
public class ChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
