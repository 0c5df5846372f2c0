/*
 * Hands a download the page offers to whatever app handles an ACTION_VIEW intent for its URL,
 * starting that app from the page's window activity. The user agent, content disposition, MIME
 * type and length are not used.
 */
package com.vivo.unionsdk.cookie;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.vivo.unionsdk.utils.LogUtils;

// Downloads a page offers go to the system's browser
public class WebDownloadListener implements DownloadListener {
    public final WebPage page;

    public WebDownloadListener(WebPage page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            WebPage.getWindowActivity(page).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtils.e("WebDownloadListener", "no browser for " + url, e);
        }
    }
}
