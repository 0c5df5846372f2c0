/*
 * Receives download requests from the WebView, logs their details and works out a file name and
 * extension. A DownloadManager task is queued only when the MIME type maps to one particular
 * extension, and a listener on that task shows toasts for two statuses. The stored context is used
 * both to reach the DownloadManager and to show the toasts.
 */
package app.webview.client;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import app.android.helpers.AppLog;
import app.download.worker.DownloadEvent;
import app.download.worker.DownloadManager;
import sdk.core.util.ui.ToastHelper;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Download listener
 */
public class DownloadHandler implements DownloadListener {

    public Context context;

    public DownloadHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        AppLog.logDebugTrace(DownloadHandler.class.getSimpleName(), StringDecoder.decode(new byte[]{}, 8) + url +
                StringDecoder.decode(new byte[]{}, 236) + userAgent + StringDecoder.decode(new byte[]{}, 98)
                + contentDisposition + StringDecoder2.decode(new byte[]{}, 39) + mimeType + StringDecoder.decode(new byte[]{}, 25) + contentLength);
        // MimeTypeMap returns null for an unknown or null MIME type, and the null check below then
        // skips the download.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        AppLog.logDebugTrace(DownloadHandler.class.getSimpleName(),
                StringDecoder2.decode(new byte[]{}, 204) + extension);
        // This default name is kept only when the url has no slash.
        String fileName = StringDecoder.decode(new byte[]{}, 213);
        int filenameIndex = url.lastIndexOf('/');
        if (filenameIndex != -1) {
            fileName = url.substring(filenameIndex + 1);
        }
        // Any other extension, or none, means nothing is queued and the WebView gets no other
        // handling here.
        if (extension != null && extension.equals(StringDecoder2.decode(new byte[]{}, 91))) {
            DownloadManager manager = DownloadManager.getInstance(context);
            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(url);
            request.setFileName(fileName);
            // The returned id ties the listener below to this task alone.
            long id = manager.addTask(request);
            manager.addListener(id, new DownloadManager.DownloadListener2() {
                @Override
                public void onEvent(DownloadEvent event) {
                    // Only statuses 0 and 2 produce a toast; every other status is ignored.
                    switch (event.getStatus()) {
                        case 0:
                            AppLog.logDebugTrace(DownloadHandler.class.getSimpleName(),
                                    StringDecoder2.decode(new byte[]{}, 237));
                            ToastHelper.showToast(context, StringDecoder2.decode(new byte[]{}, 182));
                            break;
                        case 2:
                            ToastHelper.showToast(context, StringDecoder2.decode(new byte[]{}, 115));

                    }
                }
            });
        }
    }
}
