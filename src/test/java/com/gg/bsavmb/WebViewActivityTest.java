package com.gg.bsavmb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;


import app.download.worker.DownloadManager;
import app.res.IdRes;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    WebViewActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        if (url != null) {
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 58), url);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).create().start().resume().get();
    }

    @Test
    public void opensTheUrlAndJsBridgeSetsResults() {
        WebViewActivity activity = start("http://127.0.0.1/page");
        WebView web = activity.findViewById(IdRes.h80_web_view);
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(IdRes.h80_error_layout).getVisibility());

        activity.new JsBridge().giveReward("coins");
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("coins", shadowOf(activity).getResultIntent().getStringExtra(StringDecoder2.decode(new byte[]{}, 172)));
        activity.new JsBridge().jumpTo("shop");
        assertEquals(3, shadowOf(activity).getResultCode());

        activity.onFreegetButtonClick(null);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUrl_toastsAndFinishes() {
        WebViewActivity activity = start(null);
        assertTrue(activity.isFinishing());
        assertEquals(StringDecoder2.decode(new byte[]{}, 184), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherSchemes_leaveForAViewIntent() {
        WebViewActivity activity = start("http://127.0.0.1/");
        WebView web = activity.findViewById(IdRes.h80_web_view);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:100"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StringDecoder2.decode(new byte[]{}, 200), next.getAction());
        assertEquals("tel:100", next.getDataString());
    }

    @Test
    public void fileChooser_resultGoesToTheCallback() {
        WebViewActivity activity = start("http://127.0.0.1/");
        WebView web = activity.findViewById(IdRes.h80_web_view);
        final Uri[][] got = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                got[0] = value;
            }
        }, null);
        assertEquals(36865, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri picked = Uri.parse("content://files/1");
        activity.onActivityResult(36865, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, got[0]);
        assertNull(activity.uploadCallback);
    }

    @Test
    public void download_asksFirstThenQueuesTheFile() {
        WebViewActivity activity = start("http://127.0.0.1/");
        String file = "http://127.0.0.1/game.apk";
        activity.new DownloadHandler().onDownloadStart(file, "ua", "", "application/octet-stream", 10);
        DownloadManager manager = DownloadManager.getInstance(activity);
        assertTrue(!manager.resumableByName.containsKey(file));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the download is queued on WorkManager, which the app starts on first use
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.resumableByName.containsKey(file));
    }

    @Test
    public void jsAlert_showsTheMessageAndConfirms() {
        WebViewActivity activity = start("http://127.0.0.1/");
        WebView web = activity.findViewById(IdRes.h80_web_view);
        final boolean[] confirmed = {false};
        android.webkit.JsResult result = new android.webkit.JsResult(new android.webkit.JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(android.webkit.JsResult r) {
                confirmed[0] = r.getResult();
            }
        });
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "http://127.0.0.1/", "saved", result));
        assertEquals("saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(confirmed[0]);
    }
}
