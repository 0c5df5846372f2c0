/*
 * Abstract fragment that owns one WebView for the length of the fragment's life. onCreate reads
 * the url argument and calls initWebView, which builds the WebView from getWebViewConfig, wires
 * its clients and listeners and adds a JsBridge. onCreateView then builds the root view from
 * getLayoutContent and passes it to setupView. The webViewAttached flag decides whether getWebView
 * returns the view or null, and onDestroy destroys the view and clears it.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ui.fragment.base.BaseFragment;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class BaseWebFragment extends BaseFragment {

    public static final String TAG = null;
    public WebView webView = null;
    /**
     * The WebView's weak reference is registered with this queue in initWebView; the strong
     * reference kept in webView is what keeps the view from being collected.
     */
    public final ReferenceQueue<WebView> webViewQueue = new ReferenceQueue<>();
    public String url = null;
    /**
     * Set in initWebView and onCreateView and cleared in onDestroyView; while it is false,
     * getWebView returns null instead of the view.
     */
    public boolean webViewAttached = false;

    /**
     * Gets the content: a layout id or a view
     */
    public abstract Object getLayoutContent();

    /**
     * Set up view
     */
    public abstract void setupView(Bundle savedInstanceState, View view);

    /**
     * Release all views for the webview for this class
     */
    public abstract void releaseViews();

    /**
     * Gets the webview config for defining settings such as webviewclient etc..
     */
    public abstract WebViewConfig getWebViewConfig();

    /**
     * Used for initializing the webview.
     */
    @SuppressLint("JavascriptInterface")
    public final void initWebView() {
        // An existing WebView is only torn down on this path; no replacement is built, and the
        // field still holds the destroyed instance.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        } else {
            WebViewConfig webViewConfig = getWebViewConfig();
            // A subclass must supply a config; a null config fails before any WebView is created.
            if (webViewConfig == null) {
                throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 225));
            }
            //The new webview is wrapped in a weak reference registered with webViewQueue
            WeakReference<WebView> webViewReference =
                    new WeakReference<>(new WebView(getContext()), webViewQueue);
            webView = webViewReference.get();
            // configure may return a different WebView, so the clients and listeners below are set
            // on whatever instance it returns.
            webView = webViewConfig.configure(webView);
            webView.setWebViewClient(webViewConfig.getWebViewClient());
            webView.setWebChromeClient(webViewConfig.getWebChromeClient());
            webView.setOnKeyListener(webViewConfig.getKeyListener());
            webView.setDownloadListener(webViewConfig.getDownloadListener());
            webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(new byte[]{}, 251));
            webViewAttached = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, url stays null and getUrl throws later.
        url = getArguments().getString(StringDecoder.decode(new byte[]{}, 182));
        initWebView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        webViewAttached = true;
        View rootView = null;
        Object value = getLayoutContent();
        // A layout id is inflated without attaching it to container; any other value leaves
        // rootView null, skips setupView and returns no view.
        if (value instanceof Integer) {
            rootView = inflater.inflate((int) value, container, false);
        } else if (value instanceof View) {
            rootView = (View) value;
        }
        if (rootView != null) {
            setupView(savedInstanceState, rootView);
        }
        return rootView;
    }

    /**
     * Gets the webview
     *
     * @return the webview, or null when it is not attached
     */
    public WebView getWebView() {
        // This throws before onCreate has run or after onDestroy, and returns null between
        // onDestroyView and the next onCreateView.
        if (webView == null) throw new NullPointerException(StringDecoder2.decode(new byte[]{},
                26));
        return webViewAttached ? webView : null;
    }

    public String getUrl() {
        if (url == null) throw new NullPointerException(StringDecoder.decode(new byte[]{},
                245));
        return url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
        webViewAttached = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Clearing the field makes later getWebView calls throw and stops onPause and onResume
            // from reaching the destroyed view.
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }
}
