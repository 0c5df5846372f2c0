package app.webview;

import android.webkit.URLUtil;
import android.webkit.WebView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AppSettings {

    /**
     * Method for getting an instance of this class
     *
     * @return instance
     */
    public static AppSettings getInstance() {
        return UrlLoaderHolder.getInstance();
    }

    /**
     * @param webView used for loading the url
     * @param url     if it is neither a network nor an asset url, a prefix is added to it
     */
    public final void load(WebView webView, String url) {
        if (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url)) {
            loadUrlDirect(webView, url);
        } else {
            loadPrefixedUrl(webView, url);
        }
    }

    /**
     * Load the url directly
     */
    public final void loadUrlDirect(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 175));
        }
    }

    /**
     * Load the url directly from a fragment. Uses the webView directly
     */
    public final void loadFor(BaseWebFragment fragment, String url) {
        load(fragment.getWebView(), url);
    }

    /**
     * Loads a url after prefixing it
     *
     * @param webView used for loading the url
     */
    public final void loadPrefixedUrl(WebView webView, String url) {
        loadUrlDirect(webView, StringDecoder2.decode(new byte[]{}, 29) + url);
    }

    public static class UrlLoaderHolder {
        public static final AppSettings INSTANCE = new AppSettings();

        public static AppSettings getInstance() {
            return INSTANCE;
        }
    }
}
