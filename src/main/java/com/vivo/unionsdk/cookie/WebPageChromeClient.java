/*
 * Passes each progress change to the page's progress bar after the default handling;
 * WebChromeClient reports progress as a value from 0 to 100.
 */
package com.vivo.unionsdk.cookie;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Shows the page's loading progress
public class WebPageChromeClient extends WebChromeClient {
    public final WebPage page;

    public WebPageChromeClient(WebPage page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        WebPage.getProgressBar(page).setProgress(newProgress);
    }
}
