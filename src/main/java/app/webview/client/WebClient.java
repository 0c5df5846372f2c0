/*
 * Routes WebView navigation. Urls that start with one fixed prefix stay inside the WebView, and
 * every other url is handed to an activity through an Intent. An optional PageListener is notified
 * when a page starts and when it finishes.
 */
package app.webview.client;

import app.android.helpers.MainThreadUtils;
import app.webview.BaseWebFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * App webview client
 */
public class WebClient extends WebViewClient {

    public final BaseWebFragment fragment;
    /**
     * Null means page start and finish events are passed to the superclass and then dropped.
     */
    public PageListener listener = null;

    public WebClient(BaseWebFragment fragment) {
        MainThreadUtils.init();
        this.fragment = fragment;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onLoadEnd();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStart();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true here means the WebView itself does not load the url, even when starting
        // the activity fails.
        if (!url.startsWith(StringDecoder2.decode(new byte[]{}, 234))) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 252),
                        uri);
                // If the fragment has no activity, or no activity handles the intent, the
                // exception is caught and printed, and navigation is still consumed.
                fragment.getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // False lets the WebView load the url in place.
        return false;
    }

    public interface PageListener {

        /**
         * On load started
         */
        void onPageStart();

        /**
         * On load end
         */
        void onLoadEnd();
    }
}
