package com.gg.gjtcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.manager.AdInfo;
import app.android.helpers.UsageTracker;
import app.blocklist.ReportTimer;
import app.blocklist.SessionTracker;
import app.blocklist.TrackingCache;
import app.strings.StringDecoder2;
import app.tracking.AnalyticsSdk;

import com.gg.sdk.AdSdk;

import sdk.bridge.GameSdkBridge;

/** Each job as Unity calls it on the launcher activity of a new process; results are read from UnitySendMessage. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UnityJobsTest {

    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;

    @Before
    public void start() throws Exception {
        StartTest.newProcess();
        controller = StartTest.launch();
        activity = controller.get();
        ShadowLog.clear();
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        StartTest.forgetCachedChannel();
    }

    /** The messages sent to Unity since the test's start, as "object method argument". */
    private static List<String> unity() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            out.add(item.msg);
        }
        return out;
    }

    private static void assertSent(String expected) {
        List<String> sent = unity();
        assertTrue(expected + " not in " + sent, sent.contains(expected));
    }

    @Test
    public void loginWithoutAccountReportsFailureToUnity() {
        activity.login(1);
        activity.loginAndGetUserInfo(1);
        activity.getUserInfo(1);
        String noUser = "SecondaryStringDecoder#207 SecondaryStringDecoder#168 SecondaryStringDecoder#57";
        assertEquals(List.of("StringDecoder#60 StringDecoder#193 StringDecoder#254", noUser, noUser), unity());
    }

    // The default channel (vivo) has no fee-point file (a hidden file name), so it is not launched: the
    // order ends -2, which the bridge's order listener keeps for the fail dialog but does not report to
    // Unity; the dialog stops at its hidden layout name. A pay given as a map stops at the hidden default
    // of the keys it reads (parseInt).
    @Test
    public void payStopsAtTheUnlaunchedChannel() {
        activity.orderPay(1, 1, "trade-1");
        activity.showPayFailDialog();
        assertStopsIn("app.ui.dialog.PopupDialog.initViews", () -> shadowOf(Looper.getMainLooper()).idle());
        HashMap<String, String> pay = new HashMap<>();
        pay.put("payPoint", "1");
        assertStopsIn("app.ui.dialog.OrderManager.orderPayTJ", () -> activity.orderPay(pay));
    }

    /** A job that stops at a hidden name stops in the given method ("class.method"). */
    private static void assertStopsIn(String where, org.junit.function.ThrowingRunnable job) {
        Throwable stop = assertThrows(RuntimeException.class, job);
        for (StackTraceElement frame : stop.getStackTrace()) {
            if ((frame.getClassName() + "." + frame.getMethodName()).equals(where)) {
                return;
            }
        }
        throw new AssertionError("the job stopped elsewhere than " + where, stop);
    }

    // A network reports its ad on screen (AdInfo.show, as its screen handlers do): the bridge's listener
    // takes its success branch for the impression, the other one for a close. Both stop where UserInfo
    // reads the result map under other hidden keys than the bridge writes (README).
    @Test
    public void adImpressionTakesTheBridgesSuccessBranch() {
        HashMap<String, String> params = new HashMap<>();
        AdInfo ad = new AdInfo(params);
        assertTrue(bridgeLine(() -> ad.show("image", "payload")) < bridgeLine(ad::restoreState));
    }

    /** The line of the bridge's ad listener where an ad result stopped. */
    private static int bridgeLine(Runnable result) {
        try {
            result.run();
        } catch (NullPointerException stop) {
            for (StackTraceElement frame : stop.getStackTrace()) {
                if (frame.getClassName().startsWith(GameSdkBridge.class.getName()) && frame.getMethodName().equals("onAdResult")) {
                    return frame.getLineNumber();
                }
            }
        }
        throw new AssertionError("the result did not reach the bridge");
    }

    @Test
    public void adsWithoutFillReportNotOpened() {
        activity.openAd("banner", 0, 0, 0, 0);
        assertFalse(activity.isAdReady("video"));
        assertEquals(List.of("SecondaryStringDecoder#115 SecondaryStringDecoder#42 falseSecondaryStringDecoder#5banner"), unity());
    }

    // No analytics adapter is configured (hidden file names), so events reach the tracking host only,
    // which hands on only the event of one hidden name: the job's one test, it sends an event under that
    // decoder label, a name no game input has.
    @Test
    public void analyticsEventsReachTheTrackingHost() {
        String key = StringDecoder2.decode(new byte[]{}, 182);
        final HashMap<String, String> seen = new HashMap<>();
        AnalyticsSdk.getInstance().setAppointEventListener(key, (k, data) -> seen.putAll(data));
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        activity.TJCustomEvent(key, params);
        assertEquals(params, seen);
    }

    // The device gives no IMEI or Android id: both answer the id the app makes once and keeps.
    @Test
    public void deviceInfoGettersAnswer() {
        String made = com.gg.config.DeviceInfo2.getOrCreateUuid();
        assertEquals(36, made.length());
        assertEquals(made, activity.getImei());
        assertEquals(made, activity.getAndroidId());
        assertEquals(activity.getPackageName(), activity.getPkgName());
        assertEquals("1.0", activity.getVerName());
    }

    @Test
    public void deepLinkOpens() {
        assertEquals(1, activity.openDeepLink("http://127.0.0.1/page"));
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/page", next.getDataString());
    }

    @Test
    public void moneyModulesAnswerNoNetwork() {
        activity.netCashLogin();
        activity.getInviteInfo();
        activity.pvpLogin("room", "uid", "2");
        activity.cashMoney(1, "acc", "name", 1.0f, 1);
        assertEquals(List.of("SecondaryStringDecoder#210 StringDecoder#15 -1StringDecoder#60netCashLoginSecondaryStringDecoder#50no network",
                "StringDecoder#180 SecondaryStringDecoder#55 -1StringDecoder#190requestInviteInfoStringDecoder#11no network",
                "StringDecoder#157 StringDecoder#187 -1StringDecoder#15login room uid 2StringDecoder#235no network",
                "SecondaryStringDecoder#193 SecondaryStringDecoder#60 no networkSecondaryStringDecoder#2341SecondaryStringDecoder#1420"), unity());
    }

    // The SDK core answers the user-data report through the load-status listener the bridge handed it.
    @Test
    public void reportUserDataAnswersNoNetwork() {
        activity.getReportUserData();
        assertSent("SecondaryStringDecoder#237 StringDecoder#201 reportUserData#StringDecoder#156#no network");
    }

    // No native library is in the sources and nothing loads one.
    @Test(expected = UnsatisfiedLinkError.class)
    public void signatureStopsAtTheNativeMethod() {
        activity.getSignature();
    }

    // The server modules (not in the sources) answer "no network" through the callbacks the bridge attached.
    @Test
    public void presentersAnswerThroughUnity() {
        activity.getOrderData("sign");
        activity.getIntegralData();
        activity.getLostOrderData();
        activity.getSurveyVerForNet();
        activity.openSurveyH5("{}");
        String order = "SecondaryStringDecoder#43 StringDecoder#151 StringDecoder#168SecondaryStringDecoder#239no network";
        assertEquals(List.of(order,
                "SecondaryStringDecoder#43 StringDecoder#151 TextDecoder#119SecondaryStringDecoder#239no network", order,
                "SecondaryStringDecoder#43 StringDecoder#151 StringDecoder#80SecondaryStringDecoder#239no network",
                "SecondaryStringDecoder#46 SecondaryStringDecoder#139 TextDecoder#144SecondaryStringDecoder#107no network"), unity());
    }

    // The real-name service answers without a result: Unity gets the empty certification result.
    @Test
    public void certificationStaysUncertified() {
        activity.certification("name", "110101199003074477");
        assertEquals(List.of("SecondaryStringDecoder#167 SecondaryStringDecoder#71 SecondaryStringDecoder#254SecondaryStringDecoder#82"), unity());
        assertEquals(0, activity.authState());
    }

    @Test
    public void cdKeyDialogRedeemsThroughTheService() {
        assertFalse(activity.CDKeyIsSupport());
        GameSdkBridge.getInstance().openCDKeyDialog();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cdkey_input)).setText("CODE-1");
        ((Button) dialog.findViewById(R.id.cdkey_ok)).performClick();
        assertSent("SecondaryStringDecoder#206 SecondaryStringDecoder#8 StringDecoder#62-1StringDecoder#40no network");
        assertFalse(dialog.isShowing());
    }

    // The native core answers the update request without information. When the server's update
    // comes through the same listener, the window shows it at once (forced), with its text.
    @Test
    public void updateInfoShowsTheForcedUpdateWindowUntilHidden() {
        activity.setAuthForceClose(true);
        activity.gameHolidays();
        AdSdk.responseListener.onResponse("{\"versionName\":\"2.0\",\"downloadUrl\":\"http://127.0.0.1:9/a.apk\","
                + "\"content\":\"Faster levels\",\"updateType\":\"2\"}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster levels", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        assertEquals("Faster levels", activity.getUpdateInfo());
        activity.hideUpdateWin();
        assertFalse(dialog.isShowing());
    }

    // The stats pipeline and the usage clock start with the app. Unity's level events go through the
    // tracking host to the pipeline: each is counted under its own name, and the counts outlive a
    // restart; the store stops at its hidden schema (README).
    @Test
    public void levelEventsAreCountedByTheStatsPipeline() throws Exception {
        assertTrue(UsageTracker.current().secondsSinceLastOpen() < 40);
        JSONObject before = new JSONObject(TrackingCache.getInstance().counts.toString());
        activity.finishLevel("3", "win");
        activity.failLevel("4", "lose");
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject counts = TrackingCache.getInstance().counts;
        assertEquals(counts.toString(), before.length() + 2, counts.length());
        for (Iterator<String> names = counts.keys(); names.hasNext(); ) {
            String name = names.next();
            assertEquals(name, before.optInt(name) + (before.has(name) ? 0 : 1), counts.getInt(name));
        }
        TrackingCache.instance = null;
        TrackingCache.getInstance().loadFromPrefs();
        assertEquals(counts.toString(), TrackingCache.getInstance().counts.toString());
    }

    // The game activity's resume starts the stats session in the foreground. The Application's activity
    // callbacks (AnalyticsSdk.java:133) are registered past the start's stop at ProcessUtils.isMainProcess
    // (AnalyticsSdk.java:97): the resume is handed to their dispatcher here.
    @Test
    public void resumeStartsTheStatsSession() {
        app.ads.splash.AnalyticsSdk.onActivityResume(activity);
        assertTrue(SessionTracker.getInstance().lastActiveTime > 0);
        assertTrue(SessionTracker.getInstance().sessionStartTime > 0);
    }

    @Test
    public void statsReportingStartsAgainAfterItWasStopped() {
        SessionTracker.getInstance().stopReportTimer();
        SessionTracker.getInstance().init(activity.getApplication());
        assertNotNull(ReportTimer.getInstance().timer);
    }

    // The vibrator is looked up by a hidden service name: the job runs up to that lookup.
    @Test
    public void vibrateStopsAtTheHiddenServiceName() {
        assertStopsIn("sdk.bridge.GameSdkBridge.shockPhone", activity::shockPhone);
    }

    @Test
    public void toastShowsTheText() {
        activity.showToast("hi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    // The exit dialog is the pay channel's (none configured); half a second later the exit ad is asked for.
    @Test
    public void exitGameOpensTheExitAd() {
        activity.openExitGame();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertSent("SecondaryStringDecoder#115 SecondaryStringDecoder#42 falseSecondaryStringDecoder#5StringCipher#114");
    }

    // Rules the jobs rest on: a second open of the same ad within a second is dropped, and the
    // keys unlock only after the six-second countdown the bridge starts on create.
    @Test
    public void sameAdTwiceWithinASecondOpensOnce() {
        activity.openAd("video");
        activity.openAd("video");
        activity.openAd("reward");
        assertEquals(List.of("SecondaryStringDecoder#115 SecondaryStringDecoder#42 falseSecondaryStringDecoder#5video",
                "SecondaryStringDecoder#115 SecondaryStringDecoder#42 falseSecondaryStringDecoder#5reward"), unity());
    }

    @Test
    public void keysUnlockAfterTheStartCountdown() {
        assertFalse(activity.getKeyEnable());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(activity.getKeyEnable());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.getKeyEnable());
    }
}
