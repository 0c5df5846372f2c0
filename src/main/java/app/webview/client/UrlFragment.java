package app.webview.client;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.AppSettings;
import app.webview.BaseWebFragment;
import app.webview.WebViewConfig;

import app.strings.StringDecoder;

/**
 * Example fragment which can be used for displaying urls from the web
 */
public class UrlFragment extends BaseWebFragment implements WebViewConfig {

    /**
     * Example of obtaining a new instance of this fragment
     *
     * @return a new instance of this fragment
     */
    public static UrlFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        //add the url to the arguments
        arguments.putString(StringDecoder.decode(new byte[]{}, 13), url);
        //create a new instance of our class
        UrlFragment urlFragment = new UrlFragment();
        //set the arguments to our class
        urlFragment.setArguments(arguments);
        //return
        return urlFragment;
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public Object getLayoutContent() {
        return getWebView();
    }

    @Override
    public void setupView(Bundle savedInstanceState, View view) {
        if (getUrl() != null) {
            AppSettings.getInstance().loadFor(this, getUrl());
        }
    }

    @Override
    public WebViewClient getWebViewClient() {
        WebClient webClient = new WebClient(this);
        webClient.setListener(null);
        return webClient;
    }

    @Override
    public WebViewConfig getWebViewConfig() {
        return this;
    }

    @Override
    public DownloadListener getDownloadListener() {
        return new DownloadHandler(getActivity());
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return new ChromeClient();
    }

    @Override
    public View.OnKeyListener getKeyListener() {
        return new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Check if the key event was the Back button and if there's history
                if ((keyCode == KeyEvent.KEYCODE_BACK) && getWebView().canGoBack()) {
                    getWebView().goBack();
                    return true;
                }
                // If it wasn't the Back key or there's no web page history, the event is not consumed
                return false;
            }
        };
    }

    @Override
    public WebView configure(WebView webView) {
        return new WebViewInitializer().initialize(webView);
    }

}
