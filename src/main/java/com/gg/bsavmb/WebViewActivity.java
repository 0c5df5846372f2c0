/*
 * Hosts a full-screen WebView that loads a URL passed in the launching Intent and reports outcomes
 * back to the caller through result codes. onCreate configures the WebView and wires in the page
 * client, the chrome client, the download listener and a JavaScript bridge; those inner classes
 * then drive the progress view, the error layout and the activity result. The errorState field is
 * shared between the error callbacks, onPageFinished and the retry click, and it decides whether
 * the error layout stays visible after a load ends. File uploads pass the WebView's callback
 * through uploadCallback to onActivityResult, and downloads go through a confirmation dialog
 * before being queued with DownloadManager.
 */
package com.gg.bsavmb;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.android.helpers.AppLog;
import app.download.worker.DownloadManager;
import app.launcher.ShareMessage;
import app.res.IdRes;
import app.res.LayoutIds;

import java.math.BigDecimal;

public class WebViewActivity extends Activity {
    /**
     * Custom result codes sent to the caller; 2 and 3 differ from RESULT_OK (-1), RESULT_CANCELED
     * (0) and RESULT_FIRST_USER (1), so callers can tell them apart.
     */
    public static final int RESULT_REWARD = 2;
    public static final int RESULT_JUMP = 3;
    public View progressView = null;
    /**
     * Holds 0 or 1: error callbacks set 1, and only the retry click sets it back to 0.
     */
    public int errorState = 0;
    public RelativeLayout errorLayout;
    public TextView titleView;

    public WebView webView = null;
    public int progress = 0;

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so the caller gets whatever result was last set, for
        // example one set earlier by the JavaScript bridge.
        finish();
    }

    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    // 点击领取按钮
    public void onFreegetButtonClick(View v) {
        // Sends RESULT_REWARD with no data Intent, unlike JsBridge.giveReward, which attaches an
        // extra.
        setResult(RESULT_REWARD);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through onBackPressed, so it always finishes the activity
        // instead of navigating back in the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();
        setContentView(LayoutIds.h80_activity_webview);

        progressView = findViewById(IdRes.h80_progress_layout);
        errorLayout = (RelativeLayout) findViewById(IdRes.h80_error_layout);
        titleView = (TextView) findViewById(IdRes.h80_refresh_tv);
        errorLayout.setVisibility(View.GONE);
        TextView mTextViewSubTitle = (TextView) findViewById(IdRes.h80_url_subtitle_tv);
        if (mTextViewSubTitle != null) {
            // The subtitle text is replaced only when the device language differs from the decoded
            // language code; otherwise the layout's own text stays.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 91))) {
                mTextViewSubTitle.setText(StringDecoder.decode(new byte[]{}, 107));
            }
        }
        webView = (WebView) findViewById(IdRes.h80_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }
        final Intent intent = this.getIntent();
        final String url = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 58));
        String errorPageUrl = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 102));
        String title = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 93));

        // Built-in zoom is turned on only when the title extra equals one of two decoded values.
        if (!TextUtils.isEmpty(title) &&
                (title.equals(StringDecoder.decode(new byte[]{}, 67)) || title.equals(StringDecoder2.decode(new byte[]{}, 79)))) {
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The text zoom scales with screen width against an 860-pixel reference, with the
                // ratio rounded half-up to two decimals. Example: width 1290 gives 1290/860 =
                // 1.50, and 1.50 * 250 = 375 percent.
                if (!TextUtils.isEmpty(title) && title.equals(StringDecoder.decode(new byte[]{}, 72))) {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    BigDecimal bigDecimal1 = new BigDecimal((float)width/860f);
                    BigDecimal bigDecimal2 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double type = bigDecimal2.doubleValue();
                    int textZoom = (int) (type * 250);
                    settings.setTextZoom(textZoom);
                }
            }
        }
        // With no URL a short toast is shown and the activity finishes; finish() does not return
        // early, so the rest of onCreate still runs on the closing activity.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            boolean isChinese = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 149));
            Toast.makeText(this, (isChinese ? StringDecoder2.decode(new byte[]{}, 15) : StringDecoder2.decode(new byte[]{}, 184)), Toast.LENGTH_SHORT).show();
            finish();
        }

        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 34) + url);
        // Acts as a retry control: it fades itself in, hides the error layout and reloads the
        // original URL, but only when that URL is not empty.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
                anim.setDuration(300);
                anim.start();
                if(getWebView() != null)
                {
                    getErrorLayout().setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                        // errorState must be cleared before the reload, or onPageFinished would
                        // show the error layout again even after a successful load.
                        setErrorState(0);
                        getWebView().loadUrl(url);
                    }
                }
            }
        });
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new FileChromeClient());
        webView.setDownloadListener(new DownloadHandler());
        // Exposes JsBridge to page scripts under a decoded object name; its methods run on a
        // WebView thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(new byte[]{}, 16));
        if (title != null) {
            ((TextView) findViewById(IdRes.h80_url_title_tv)).setText(title);
        }

        // When an error-page URL extra is present, the retry button is removed and the WebView is
        // stretched to fill everything below the toolbar.
        if (errorPageUrl != null) {
            final ImageButton retryButton = (ImageButton) findViewById(IdRes.h80_retry_button);
            if (retryButton != null) {
                ViewGroup parent = (ViewGroup) retryButton.getParent();
                if (parent != null) {
                    parent.removeView(retryButton);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, IdRes.h80_toolbar_layout);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }
    }

    /**
     * Request code that onActivityResult uses to match results coming from openFileChooser.
     */
    private static final int REQUEST_FILE_PICKER = 36865;

    /**
     * Set by FileChromeClient.onShowFileChooser and cleared by onActivityResult once a value or
     * null has been delivered to the page.
     */
    public ValueCallback<Uri[]> uploadCallback;

    /**
     * Starts a system chooser for an Intent whose action, category and MIME type are decoded at
     * runtime; the result comes back in onActivityResult under REQUEST_FILE_PICKER.
     */
    public final void openFileChooser() {
        Intent i = new Intent(StringDecoder2.decode(new byte[]{}, 145));
        i.addCategory(StringDecoder.decode(new byte[]{}, 204));
        i.setType(StringDecoder.decode(new byte[]{}, 157));
        Intent chooserIntent = Intent.createChooser(i, StringDecoder.decode(new byte[]{}, 203));
        startActivityForResult(chooserIntent, REQUEST_FILE_PICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 224) + requestCode + StringDecoder.decode(new byte[]{}, 57));
        // On RESULT_OK a file-picker result hands the WebView a one-element array, which may hold
        // a null Uri if no data came back; any other request code returns without clearing
        // uploadCallback.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FILE_PICKER && uploadCallback != null) {
                Uri uri = intent==null?null:intent.getData();
                uploadCallback.onReceiveValue(new Uri[]{uri});

            } else {
                return;
            }
        }else if (resultCode == RESULT_CANCELED) {
            if (uploadCallback == null) return;
            uploadCallback.onReceiveValue(null);
        } else {
            // Any other result code returns early, leaving uploadCallback set.
            return;
        }
        uploadCallback = null;
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(StringDecoder2.decode(new byte[]{}, 88), StringDecoder2.decode(new byte[]{}, 134));
            // The progress view is hidden on every finish; the error layout is shown again only if
            // an error was recorded during this load.
            if (progressView != null) { progressView.setVisibility(View.GONE); }
            if( errorState == 1 )
            {
                if(getErrorLayout() != null)
                {
                    getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(StringDecoder.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 146));
            // Hides the error layout at the start of each load but leaves errorState unchanged, so
            // onPageFinished can show the layout again until a retry clears the state.
            getErrorLayout().setVisibility(View.GONE );
            if (progressView != null) { progressView.setVisibility(View.VISIBLE); }
        }

        /**
         * This older callback has no main-frame check, so any error it reports marks the page as
         * failed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            Log.d(StringDecoder2.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 28) + description);
            setErrorState(1);
            if (progressView != null) { progressView.setVisibility(View.GONE); }
            // Two further loads follow the error: a decoded URL first, then a second URL built
            // from two decoded parts. The error layout is also shown directly, since
            // onPageFinished for these loads sees errorState 1 as well.
            if (view != null) {
                view.loadUrl(StringDecoder2.decode(new byte[]{}, 207));
                getWebView().loadUrl(StringDecoder.decode(new byte[]{}, 116) + StringDecoder.decode(new byte[]{}, 132));
            }
            if( getErrorLayout() != null )
            {
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            Log.d(StringDecoder2.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 33) + error);
            // Errors from subresources such as images or scripts are ignored; only a failure of
            // the main document marks the page as failed.
            if (!request.isForMainFrame()) {
                return;
            }
            setErrorState(1);
            if (progressView != null) { progressView.setVisibility(View.GONE); }
            if (view != null) {
                view.loadUrl(StringDecoder2.decode(new byte[]{}, 232));
                getWebView().loadUrl(StringDecoder2.decode(new byte[]{}, 163) + StringDecoder.decode(new byte[]{}, 177));
            }
            if( getErrorLayout() != null )
            {
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(StringDecoder2.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 216));
            getErrorLayout().setVisibility(View.GONE );
            // URLs with either decoded prefix stay inside the WebView (returning false). Any other
            // URL goes to an external activity through an Intent with a decoded action, and
            // returning true stops the WebView from loading it.
            if (url.startsWith(StringDecoder.decode(new byte[]{}, 96))
                    || url.startsWith(StringDecoder2.decode(new byte[]{}, 107))) {
                return false;
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(StringDecoder2.decode(new byte[]{}, 200), uri);
                    startActivity(i);
                    return true;
                } catch (Exception x) {
                    return false;
                }
            }
        }
    }
    public class FileChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 212));
            // The callback is stored before the chooser opens; returning true tells the WebView
            // that this activity will deliver a value, or null, later.
            uploadCallback = filePathCallback;
            WebViewActivity.this.openFileChooser();
            return true;
        }

        // override onJsAlert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
            Log.d(StringDecoder.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 90) + message);
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            String title = StringDecoder2.decode(new byte[]{}, 194);
            String btnText = StringDecoder2.decode(new byte[]{}, 206);
            // Title and button text switch to their alternate decoded values when the device
            // language differs from the decoded code.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 153))) {
                title = StringDecoder.decode(new byte[]{}, 126);
                btnText = StringDecoder2.decode(new byte[]{}, 221);
            }
            b.setTitle(title).setMessage(message).setPositiveButton(btnText, null);
            b.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 44) + keyCode + StringDecoder.decode(new byte[]{}, 125) + event);
                    return true;
                }
            });
            b.setCancelable(false);
            b.create().show();
            // The alert is confirmed at once, so page script carries on right away instead of
            // waiting for the user to tap the button.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 193) + newProgress);
            // Records the latest load percentage from 0 to 100 in the activity's public progress
            // field.
            progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(StringDecoder.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 195) + title);
            Intent intent = getIntent();
            String activityTitle = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 106));
            TextView tv = (TextView) findViewById(IdRes.h80_url_title_tv);
            // The page's title replaces the toolbar title only when the launching Intent gave no
            // non-empty title under this extra key.
            if (activityTitle == null || activityTitle.length() == 0) {
                tv.setText(title);
            }
        }
    }
    private WebView getWebView(){
        return webView;
    }
    public RelativeLayout getErrorLayout() {
        return errorLayout;
    }
    public class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            showConfirmDialog(url);
        }

        /**
         * Non-null while a confirmation dialog is showing; every exit path (positive, negative,
         * cancel) resets it to null so a later download can open a new one.
         */
        public Dialog confirmDialog = null;
        public String downloadUrl;

        public final void showConfirmDialog(String url) {
            // downloadUrl is updated even while a dialog is already open, so confirming it
            // downloads the most recent URL, not the one that first opened the dialog.
            downloadUrl = url;
            if (confirmDialog == null) {
                String dialogTitle = StringDecoder.decode(new byte[]{}, 90);
                String dialogContent = StringDecoder2.decode(new byte[]{}, 123);
                String positiveBtnTxt = StringDecoder.decode(new byte[]{}, 28);
                String negativeBtnText = StringDecoder.decode(new byte[]{}, 184);
                if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 96))) {
                    dialogTitle = StringDecoder.decode(new byte[]{}, 134);
                    dialogContent = StringDecoder2.decode(new byte[]{}, 235);
                    positiveBtnTxt = StringDecoder2.decode(new byte[]{}, 19);
                    negativeBtnText = StringDecoder2.decode(new byte[]{}, 236);
                }
                confirmDialog = new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle(dialogTitle)
                        .setMessage(dialogContent)
                        .setPositiveButton(positiveBtnTxt,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        downloadFile(downloadUrl);
                                        confirmDialog = null;
                                    }
                                })
                        .setNegativeButton(negativeBtnText,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        confirmDialog = null;
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                confirmDialog = null;
                            }
                        }).show();
                // Set after show() returns, so only a tap outside the dialog is blocked; the back
                // key can still cancel through the cancel listener.
                confirmDialog.setCanceledOnTouchOutside(false);
            }
        }

        public final void downloadFile(String url) {
            ShareMessage message = new ShareMessage();
            message.layout = 0;
            message.flags = 0;
            message.iconRes = 1;
            // The file name comes from one of two decoded strings chosen by device language, so
            // every download in a given language gets the same name.
            message.subtitle = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 131)) ? StringDecoder2.decode(new byte[]{}, 154) : StringDecoder.decode(new byte[]{}, 212);
            message.linkUrl = url;
            message.visible = 0;
            DownloadManager manager = DownloadManager.getInstance(WebViewActivity.this);
            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(message.linkUrl);
            // The tag adds the current time in milliseconds to a decoded prefix, so requests
            // queued in different milliseconds get different tags.
            request.setFileName(message.subtitle)
                    .setTag(StringDecoder2.decode(new byte[]{}, 14) + System.currentTimeMillis());
            manager.addTask(request);

        }
    }

    private void setErrorState( int errorState )
    {
        // Only the error callbacks (which set 1) and the retry click (which sets 0) call this.
        this.errorState = errorState;
    }


    public final class JsBridge {
        @JavascriptInterface
        public void goback() {
            // A page script can close the activity, through the same path as the back key.
            onBackPressed();
        }

        @JavascriptInterface
        public void giveReward(String param) {
            // Sets RESULT_REWARD with the script's parameter as an extra but does not finish, so
            // the result reaches the caller only when the activity closes later; a later setResult
            // call replaces it.
            Intent intent = new Intent();
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 172), param);
            setResult(RESULT_REWARD, intent);
        }

        @JavascriptInterface
        public void jumpTo(String param) {
            // Same pattern as giveReward but with RESULT_JUMP, so whichever of the two a script
            // calls last decides the result the caller receives.
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, 40), param);
            setResult(RESULT_JUMP, intent);
        }
    }

}
