/*
 * Handles WebView navigation callbacks for a WebPage: it shows and hides the progress bar, covers
 * failed main-frame loads with the status view, asks the user about SSL errors and performs a
 * deferred history clear. Network navigations are stored as the page's currentUrl, which the
 * bridge checks, and are loaded again with a signature header computed from the page being left.
 * Other schemes are handed to another app through an Intent. All page state is read and written
 * through WebPage's static accessors.
 */
package com.vivo.unionsdk.cookie;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.ParamSigner;

import java.util.HashMap;

public class WebPageClient extends WebViewClient {
    public final WebPage page;


    public WebPageClient(WebPage page) {
        super();
        this.page = page;
    }


    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Uses up the one-shot flag set by the bridge's clearHistory: the flag is reset first and
        // then the history is cleared, so later history updates keep their entries.
        if (WebPage.isNeedClearHistory(page) && WebPage.getWebView(page) != null) {
            WebPage.setNeedClearHistory(page, false);
            WebPage.getWebView(page).clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.i(StringDecoder2.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 96) + url);
        WebPage.getProgressBar(page).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebPage.getProgressBar(page).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Sub-resource failures are ignored; only a failed main-frame load replaces the page and
        // shows the status view.
        if (!request.isForMainFrame()) {
            return;
        }
        view.loadUrl(StringDecoder2.decode(new byte[]{}, 226));
        WebPage.getStatusView(page).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The dialog is built on the first SSL error and cached on the page; later errors show the
        // same dialog again.
        if (WebPage.getSslDialog(page) == null) {
            WebPage.setSslDialog(page, new AlertDialog.Builder(WebPage.getDialogActivity(page)).setTitle(StringDecoder.decode(new byte[]{}, 153))
                    .setMessage(StringDecoder.decode(new byte[]{}, 183))
                    .setPositiveButton(StringDecoder2.decode(new byte[]{}, 164), new SslProceedListener(this, handler))
                    .setNegativeButton(StringDecoder2.decode(new byte[]{}, 146), new SslCancelListener(this)).create());
        }
        WebPage.getSslDialog(page).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String shouldOverrideUrl) {
        // A null URL returns false so the WebView handles it itself.
        if (null == shouldOverrideUrl) {
            return false;
        }
        LogUtils.i(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 210) + shouldOverrideUrl);
        if (URLUtil.isNetworkUrl(shouldOverrideUrl)) {
            // Stored before loading, so bridge calls from the new page are checked against its
            // URL.
            WebPage.setCurrentUrl(page, shouldOverrideUrl);
            String viewUrl = view.getUrl();
            LogUtils.i(StringDecoder2.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 48) + viewUrl);
            if (!TextUtils.isEmpty(viewUrl)) {
                HashMap<String, String> additionalHttpHeaders = new HashMap<String, String>();
                try {
                    // The signature is computed over the URL being left, not the target, and is
                    // sent as a header with the new request.
                    String signStr = ParamSigner.computeSign(view.getUrl());
                    additionalHttpHeaders.put(StringDecoder2.decode(new byte[]{}, 145), signStr);
                    view.loadUrl(shouldOverrideUrl, additionalHttpHeaders);
                    // Returning true after loading here stops the WebView from loading the target
                    // a second time without the header.
                    return true;
                } catch (Exception e) {
                    LogUtils.i(StringDecoder2.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 241), e);
                }
            }
            // Reached when there is no current URL or signing failed: the target loads without the
            // extra header.
            view.loadUrl(shouldOverrideUrl);
        } else {
            // Non-network schemes go to whatever activity handles the Intent; if none does, the
            // exception is logged and nothing loads.
            Intent i = new Intent(StringDecoder.decode(new byte[]{}, 46), Uri.parse(shouldOverrideUrl));
            try {
                WebPage.getLaunchActivity(page).startActivity(i);
            } catch (Exception e) {
                String errMsg = e.getMessage();
                LogUtils.i(StringDecoder2.decode(new byte[]{}, 28), errMsg);
            }
        }
        // True in both branches, because the URL has already been loaded or handed off.
        return true;
    }
}
