package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.ads.splash.AnalyticsSdk;
import app.ads.splash.SplashAdManager;

import com.gg.channel.vivo.VivoChannel;
import com.gg.core.plugin.PluginBase;
import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

// The pay channel jobs through OrderManager / PayManager / VivoChannel / PayDialogHelper
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PayChannelJobsTest {
    Application app;
    Activity activity;
    PayManager payManager;
    VivoChannel channel;
    final List<ActivityTracker2> done = new ArrayList<>();

    Field unionSdk, legacySdk;
    Object startedUnionSdk, startedLegacySdk;

    @Before
    public void setUp() throws Exception {
        // as at the program's start, the union SDK is not started (none kept from another test class)
        unionSdk = SdkInitializer.class.getDeclaredField("instance");
        unionSdk.setAccessible(true);
        startedUnionSdk = unionSdk.get(null);
        unionSdk.set(null, null);
        legacySdk = com.vivo.unionsdk.account.SdkManager.class.getDeclaredField("instance");
        legacySdk.setAccessible(true);
        startedLegacySdk = legacySdk.get(null);
        legacySdk.set(null, null);
        StartTest.newProcess();
        PayManager.instance = null;
        VivoChannel.payStarted = false;
        VivoChannel.exiting = false;
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        payManager = PayManager.getInstance2();
        channel = (VivoChannel) payManager.findPlugin(VivoChannel.LOAD_PRIORITY);
        OrderManager.getInstance().setPayResultCallback(new PayManager.OrderListener() {
            @Override
            public void onOrderDone(ActivityTracker2 order) {
                done.add(order);
            }

            @Override
            public void onPluginAdded(PluginBase plugin) {
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        unionSdk.set(null, startedUnionSdk);
        legacySdk.set(null, startedLegacySdk);
    }

    // The union SDK's answer to a pay (its pay page and server are not reached here: the order stops at
    // buildOrderId, README) through the callback the channel hands it, for the order the channel keeps;
    // the bridge's order listener (from the start) hands the result on to Unity.
    @Test
    public void payCallback_mapsTheUnionSdkResultAndUnityGetsIt() throws Exception {
        ActivityController<UnityGameActivity> game = StartTest.launch();
        try {
            ShadowLog.clear();
            OrderResultInfo info = new OrderResultInfo.Builder().transNo("t-1").cpOrderNumber("cp-1").productPrice("600").build();
            for (int code : new int[] {-1, 1, 0}) {
                // showAd keeps the order (VivoChannel.java:659); a pay ends before, at VivoChannel.java:645 (fee-point file hidden)
                channel.currentOrder = new ActivityTracker2();
                channel.currentOrder.setCaption("cp-1");
                channel.payInProgress = Boolean.TRUE;
                VivoChannel.getPayCallback(channel).onVivoPayResult(code, info);
            }
            shadowOf(Looper.getMainLooper()).idle();
            List<String> sent = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
                sent.add(item.msg);
            }
            // the result kinds Unity's side compares with are hidden: each result reads the same there
            assertEquals(java.util.Collections.nCopies(3,
                    "SecondaryStringDecoder#234 StringDecoder#77 SecondaryStringDecoder#114StringDecoder#76cp-1"), sent);
            assertEquals(3, done.size());
            assertEquals(2, done.get(0).getErrorCode());
            assertEquals(1, done.get(1).getErrorCode());
            assertEquals(0, done.get(2).getErrorCode());
            assertEquals(VivoChannel.LOAD_PRIORITY, done.get(2).getQuality());
            assertFalse(channel.payInProgress);
        } finally {
            game.pause().stop().destroy();
            StartTest.forgetCachedChannel();
        }
    }

    @Test
    public void payResults_reachListenersWithTheirCodes() {
        // unlaunched channel, unlaunched chooser, unknown pay type
        OrderManager.getInstance().orderPay(5, 600, VivoChannel.LOAD_PRIORITY, "");
        OrderManager.getInstance().orderPay(5, 600, 13, "");
        OrderManager.getInstance().orderPay(5, 600, 42, "");
        assertEquals(3, done.size());
        assertEquals(-2, done.get(0).getErrorCode());
        assertEquals(VivoChannel.LOAD_PRIORITY, done.get(0).getQuality());
        assertEquals(-2, done.get(1).getErrorCode());
        assertEquals(13, done.get(1).getQuality());
        assertEquals(-1, done.get(2).getErrorCode());
        assertFalse(channel.payInProgress);
    }

    // A pay given as a map (the bridge's orderPay) is read under hidden keys: decoder labels stand for them.
    @Test
    public void payAsMap_keepsCaptionAndExtrasUnderTheirOwnKeys() {
        HashMap<String, String> pay = new HashMap<>();
        for (String key : new String[] {"StringDecoder2#233", "StringDecoder2#85", "StringDecoder#172", "StringDecoder2#65",
                "StringDecoder#5", "StringDecoder2#27", "StringDecoder#54", "StringDecoder#128", "StringDecoder#149", "StringDecoder#64"}) {
            pay.put(key, "1");
        }
        pay.put("StringDecoder2#14", "caption-1");
        pay.put("StringDecoder2#254", "extras-1");
        OrderManager.getInstance().orderPayTJ(pay);
        assertEquals("caption-1", OrderManager.getInstance().getOrderTempInfo().get("StringDecoder#53"));
        assertEquals("extras-1", OrderManager.getInstance().getOrderTempInfo().get("StringDecoder2#232"));
    }

    // an order map without the pipeline entry is still ordered
    @Test
    public void payAsMap_withoutThePipelineIsStillOrdered() {
        HashMap<String, String> pay = new HashMap<>();
        for (String key : new String[] {"StringDecoder2#233", "StringDecoder2#85", "StringDecoder#172", "StringDecoder2#65",
                "StringDecoder#54", "StringDecoder#128", "StringDecoder#149", "StringDecoder#64"}) {
            pay.put(key, "1");
        }
        pay.put("StringDecoder2#14", "caption-2");
        OrderManager.getInstance().orderPayTJ(pay);
        assertEquals("caption-2", OrderManager.getInstance().getOrderTempInfo().get("StringDecoder#53"));
    }

    // From the start: the SDK's activity callbacks (registered after the start's stop at a hidden service
    // name, README "Start") hand the game's activity to SplashAdManager and the channel; the test makes
    // that call. The game's activity is the SDK's current activity and an in-app page, so the channel runs
    // its full start-up, which stops at the union SDK's privacy step: the union SDK was never started.
    @Test
    public void gameActivity_isTheCurrentActivityAndStartsTheChannelUpToTheUnstartedUnionSdk() throws Exception {
        ActivityController<UnityGameActivity> game = StartTest.launch();
        try {
            // the legacy back-end of an unstarted union SDK has no plugin
            assertThrows(NullPointerException.class, () -> AnalyticsSdk.dispatchActivityCreate(game.get()));
            assertSame(game.get(), SplashAdManager.getInstance().getCurrentActivity());
        } finally {
            game.pause().stop().destroy();
            StartTest.forgetCachedChannel();
        }
    }

    // An order left "in progress" (as buildOrderId's stop leaves it, README); the game resumes.
    @Test
    public void resume_reportsAPayStillRunningAsAbandoned() throws Exception {
        ActivityController<UnityGameActivity> game = StartTest.launch();
        try {
            // showAd keeps the order running (VivoChannel.java:644, 659); a pay ends at VivoChannel.java:645 (fee-point file hidden)
            channel.currentOrder = new ActivityTracker2();
            channel.payInProgress = Boolean.TRUE;
            // the SDK's resume callback, registered after AnalyticsSdk.java:97 (ProcessUtils.isMainProcess)
            AnalyticsSdk.onActivityResume(game.get());
            Thread.sleep(2000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, done.size());
            assertEquals(-2, done.get(0).getErrorCode());
        } finally {
            game.pause().stop().destroy();
            StartTest.forgetCachedChannel();
        }
    }

    // The jobs' one test: the vendor's client app answers a legacy pay, and its privilege entry launches
    // the game, under extra keys the code names by hidden strings; decoder labels stand for them here.
    @Test
    public void legacyPayResultAndLaunchAction() {
        channel.currentOrder = new ActivityTracker2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("StringDecoder2#179", true);
        Intent data = new Intent().putExtra("StringDecoder#113", bundle);
        payManager.activityOnActivityResult(activity, 10086, Activity.RESULT_OK, data);
        assertEquals(1, done.size());
        assertEquals(0, done.get(0).getErrorCode());

        final boolean[] privileged = {false};
        OrderManager.getInstance().setvivoPrivilegeGame(() -> privileged[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        payManager.activityOnNewIntent(new Intent().putExtra("StringDecoder2#134", "other"));
        assertFalse(privileged[0]);
        payManager.activityOnNewIntent(new Intent().putExtra("StringDecoder2#134", "StringDecoder#44"));
        assertTrue(privileged[0]);
    }

    @Test
    public void foregroundWatchdog_stopsAtTheHiddenServiceName() {
        // started on pause (VivoChannel.java:290) by the SDK's pause callback, registered after AnalyticsSdk.java:97
        VivoChannel.ForegroundChecker checker = new VivoChannel.ForegroundChecker(activity, 1);
        // getSystemService(hidden name) answers null
        StackTraceElement stop = assertThrows(NullPointerException.class, checker::run).getStackTrace()[0];
        assertEquals(VivoChannel.ForegroundChecker.class.getName() + ".checkTopActivity", stop.getClassName() + "." + stop.getMethodName());
    }
}
