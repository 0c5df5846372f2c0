/*
 * Page script can call these methods through the name registered in BaseWebFragment.initWebView;
 * log writes at debug level, and showSource prints html to standard output after a prefix.
 */
package app.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Injects some js functions
 */
public class JsBridge {

    /**
     * The fragment argument is accepted but not stored.
     */
    public JsBridge(BaseWebFragment baseWebFragment) {

    }

    /**
     * Logs a message passed from js
     */
    @JavascriptInterface
    public void log(String message) {
        Log.d(StringDecoder.decode(new byte[]{}, 114), message);
    }

    @JavascriptInterface
    public void showSource(String html) {
        System.out.println(StringDecoder2.decode(new byte[]{}, 47) + html);
    }
}
