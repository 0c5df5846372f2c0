/*
 * Supplies the clients, listeners and configure step that BaseWebFragment.initWebView applies to
 * each new WebView; the WebView that configure returns replaces the one passed in.
 */
package app.webview;

import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewConfig {

    WebChromeClient getWebChromeClient();

    WebViewClient getWebViewClient();

    WebView configure(WebView webView);

    DownloadListener getDownloadListener();

    View.OnKeyListener getKeyListener();
}
