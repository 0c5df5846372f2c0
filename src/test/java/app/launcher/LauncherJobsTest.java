/*
 * Drives the jobs of the shared LauncherHelper under Robolectric and follows each one into what it
 * produces. That can be the intent recorded by the activity shadow, a WebViewActivity or
 * ShareActivity built from that intent, a dialog or toast, or the error trace the report thread
 * prints. Where a job's work is queued on the main looper, idleMain runs before the result is
 * read. Intents bound for ShareActivity first pass through a Parcel, so their extras are rebuilt
 * the way another process would read them. The later tests pin the rules the jobs rest on.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.res.IdRes;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.gg.bsavmb.WebViewActivity;
import com.gg.share.ShareActivity;
import com.vivo.unionsdk.cookie.WebPageFlowTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    private Application app;
    /**
     * app is the Robolectric application and activity a plain Activity; both are replaced before
     * each test, so recorded intents and dialogs start empty.
     */
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume to visible, so it can start
        // activities and show dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idleMain() {
        // Runs every task already queued on the main looper; until this is called, posted work
        // stays queued, as the null check in the showDialog test shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Sends the intent through a Parcel, as Android does between processes.
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinding to 0 makes createFromParcel read from the first written byte. The finally
            // block recycles the parcel even if reading throws.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    // The launcher puts the url under another hidden key than the page reads: the page finds no url, says
    // so and closes (README).
    @Test
    public void startWithExtrasOpensTheWebPageWhichFindsNoUrl() {
        LauncherHelper.sharedInstance().startWithExtras(activity, "http://127.0.0.1/page", "Title", "more");
        // getNextStartedActivity pops the oldest intent the shadow recorded, or gives null when
        // nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The extras are looked up under the keys StringDecoder2 yields for 173, 236 and 161, so
        // the test checks exactly the keys LauncherHelper writes, whatever text they decode to.
        assertEquals("http://127.0.0.1/page", started.getStringExtra(StringDecoder2.decode(new byte[0], 173)));
        assertEquals("Title", started.getStringExtra(StringDecoder2.decode(new byte[0], 236)));
        assertEquals("more", started.getStringExtra(StringDecoder2.decode(new byte[0], 161)));
        // The page is built from the very intent the launcher produced; the assertions show it
        // finishing during create, start and resume and toasting StringDecoder2's text for 184.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).create().start().resume().get();
        assertTrue(page.isFinishing());
        assertEquals("StringDecoder2#184", ShadowToast.getTextOfLatestToast());
    }

    // the page's own failure shows the error layout, a failed image does not; a download asked for again after back asks again
    @Test
    public void webPageErrorsAndDownloadQuestions() {
        // Unlike the first test, the url here is stored under StringDecoder2's key for 58.
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra(StringDecoder2.decode(new byte[0], 58), "http://127.0.0.1/page");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(IdRes.h80_web_view);
        // The client and download listener come from the WebView shadow, so the page's own
        // callbacks are called directly and nothing is loaded.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The false request goes first, so the GONE check shows it changed nothing before the true
        // request turns the layout VISIBLE.
        client.onReceivedError(web, WebPageFlowTest.request(false), null);
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
        client.onReceivedError(web, WebPageFlowTest.request(true), null);
        assertEquals(View.VISIBLE, page.getErrorLayout().getVisibility());

        DownloadListener downloads = shadowOf(web).getDownloadListener();
        downloads.onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1);
        Dialog first = ShadowDialog.getLatestDialog();
        // Dialog delivers its cancel and dismiss callbacks through messages, so idleMain lets them
        // run before the second download.
        first.cancel();  // the back key
        idleMain();
        downloads.onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1);
        // A distinct dialog that is showing proves the page asks again instead of reusing or
        // suppressing the cancelled one.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openDetailHandsTheShareMessageToShareActivityWhichSharesTheLink() {
        LauncherHelper.sharedInstance().openDetail(activity, "http://127.0.0.1/game", "com.example.chat");
        idleMain();
        // Parcelling first means any Parcelable extra the intent carries reaches ShareActivity
        // rebuilt through its CREATOR.
        Intent started = parcelled(shadowOf(activity).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).create().get();
        // Only create() is run: ShareActivity starts the chooser and finishes within onCreate.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://127.0.0.1/game", send.getStringExtra(Intent.EXTRA_TEXT));
        // The package passed to openDetail limits the send intent to that app. The subject must
        // equal the default title of a freshly made ShareMessage.
        assertEquals("com.example.chat", send.getPackage());
        assertEquals(new ShareMessage().title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.isFinishing());
    }

    @Test
    public void openUrlStartsTheUrlUnderTheHiddenAction() {
        LauncherHelper.sharedInstance().openUrl(activity, "http://127.0.0.1/help?x=1");
        idleMain();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // the action is a hidden string: the intent carries its label
        assertEquals(StringDecoder.decode(new byte[0], 200), started.getAction());
        // Uri equality compares the string form, so the "?x=1" query must reach the intent
        // unchanged.
        assertEquals(Uri.parse("http://127.0.0.1/help?x=1"), started.getData());
    }

    @Test
    public void showDialogShowsTheMessageInASdkCoreDialog() {
        LauncherHelper.sharedInstance().showDialog(activity, "Server busy");
        assertNull(ShadowDialog.getLatestDialog()); // posted to the main thread
        idleMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SdkCore);
        assertTrue(dialog.isShowing());
        assertEquals(StringDecoder2.decode(new byte[0], 129), shadowOf(dialog).getTitle().toString());
        // The message view is taken as the first child of the content frame, so this breaks if the
        // dialog puts another view or wrapper ahead of it.
        TextView text = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Server busy", text.getText().toString());
        // touching outside closes it
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void reportStatsStopsWhereTheHiddenUrlPrefixMakesNoUrl() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        // The capturing stream flushes on every write, so the report thread's trace shows in err
        // while the test polls; finally restores the old stream even if the wait is interrupted.
        System.setErr(new PrintStream(err, true));
        try {
            LauncherHelper.sharedInstance().reportStats(app, 1, 2, 3, 4);
            // The report runs on another thread, so this polls at most 200 times 10 ms, about 2
            // seconds, stopping as soon as the trace names ApiClient.getWithParams.
            for (int i = 0; i < 200 && !err.toString().contains("ApiClient.getWithParams"); i++) {
                Thread.sleep(10);
            }
        } finally {
            System.setErr(old);
        }
        // The url is StringDecoder#1 + the encoded query: okhttp rejects it before any request,
        // and the report thread logs the error rather than throwing it.
        String trace = err.toString();
        // The whole trace is the assertion message, so a failure prints what was logged.
        assertTrue(trace, trace.contains("IllegalArgumentException"));
        assertTrue(trace, trace.contains("okhttp3.Request$Builder.url"));
        assertTrue(trace, trace.contains("app.messaging.http.ApiClient.getWithParams"));
    }

    // Rules the jobs rest on.

    @Test
    public void startWithExtrasFromANonActivityContextOnlyLogs() {
        // With the application rather than an Activity as context, its shadow records no started
        // intent.
        LauncherHelper.sharedInstance().startWithExtras(app, "http://127.0.0.1/page", "Title", "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareMessageSurvivesAParcelWithEveryField() {
        ShareMessage message = new ShareMessage();
        message.title = "t";
        message.summary = "s";
        message.type = 2;
        message.layout = 3;
        message.flags = ShareMessage.FLAG_EXTRA;
        message.count = 5;
        message.iconRes = 7;
        message.subtitle = "sub";
        message.detail = "d";
        message.linkUrl = "http://127.0.0.1/x";
        // A null target and a zero visible check that null strings and zero values round-trip as
        // well as set ones.
        message.target = null;
        message.action = "a";
        message.icon = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        message.visible = 0;

        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ShareMessage copy = ShareMessage.CREATOR.createFromParcel(parcel);
        // Position equal to size means CREATOR read exactly as many bytes as writeToParcel wrote,
        // so a missing or reordered field fails here even if values happen to match.
        assertEquals(parcel.dataSize(), parcel.dataPosition()); // read exactly what was written
        parcel.recycle();

        assertEquals("t", copy.title);
        assertEquals("s", copy.summary);
        assertEquals(2, copy.type);
        assertEquals(3, copy.layout);
        assertEquals(ShareMessage.FLAG_EXTRA, copy.flags);
        assertEquals(5, copy.count);
        assertEquals(7, copy.iconRes);
        assertEquals("sub", copy.subtitle);
        assertEquals("d", copy.detail);
        assertEquals("http://127.0.0.1/x", copy.linkUrl);
        assertNull(copy.target);
        assertEquals("a", copy.action);
        assertNotNull(copy.icon);
        // The height of 3 from createBitmap(2, 3) shows the bitmap's own pixels made the trip.
        assertEquals(3, copy.icon.getHeight());
        assertEquals(0, copy.visible);
    }

    @Test
    public void shareActivityWithoutATargetOrAMessage() {
        // openDetailDefault takes no target package, unlike openDetail.
        LauncherHelper.sharedInstance().openDetailDefault(activity, "http://127.0.0.1/game");
        idleMain();
        Intent started = parcelled(shadowOf(activity).getNextStartedActivity());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).create().get();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage()); // any app may take the link

        // An intent whose only extra is the unrelated "k" gives ShareActivity nothing to share: it
        // starts no chooser and still finishes.
        ShareActivity empty = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("k", "v")).create().get();
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }
}
