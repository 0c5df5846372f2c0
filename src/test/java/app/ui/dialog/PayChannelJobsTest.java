package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;

import app.ads.splash.AnalyticsSdk;
import app.ads.splash.SplashAdManager;
import app.android.helpers.Prefs;
import app.sdk.AdSdkHolder;

import com.gg.channel.vivo.VivoChannel;
import com.gg.core.plugin.PluginBase;
import com.gg.gjtcha.StartTest;
import com.gg.gjtcha.UnityGameActivity;
import com.gg.pay.dialog.PayDialogHelper;
import com.pay.vivo.LoginDialog;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import sdk.core.util.singleton.Singleton;

// The pay channel jobs through OrderManager / PayManager / VivoChannel / PayDialogHelper
@RunWith(RobolectricTestRunner.class)
public class PayChannelJobsTest {
    Application app;
    Activity activity;
    PayManager payManager;
    VivoChannel channel;
    final List<ActivityTracker2> done = new ArrayList<>();
    final List<PluginBase> added = new ArrayList<>();

    Field unionSdk;
    Object startedUnionSdk;

    @Before
    public void setUp() throws Exception {
        // as at the program's start, the union SDK is not started (none kept from another test class)
        unionSdk = SdkInitializer.class.getDeclaredField("instance");
        unionSdk.setAccessible(true);
        startedUnionSdk = unionSdk.get(null);
        unionSdk.set(null, null);
        Singleton.InstanceRegistry.instances.clear();
        PayManager.instance = null;
        VivoChannel.payStarted = false;
        VivoChannel.exiting = false;
        app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdManager.getInstance().application = app;
        SplashAdManager.getInstance().currentActivity = activity;
        payManager = PayManager.getInstance2();
        channel = (VivoChannel) payManager.findPlugin(VivoChannel.LOAD_PRIORITY);
        OrderManager.getInstance().setPayResultCallback(new PayManager.OrderListener() {
            @Override
            public void onOrderDone(ActivityTracker2 order) {
                done.add(order);
            }

            @Override
            public void onPluginAdded(PluginBase plugin) {
                added.add(plugin);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        unionSdk.set(null, startedUnionSdk);
        AdSdkHolder.bannerCallbacks = null;
    }

    // the channel's fee-point file, named by its (hidden) placement id
    void writeConfig(PluginBase plugin) throws Exception {
        try (FileOutputStream out = app.openFileOutput(plugin.getPlacementId(), 0)) {
            out.write("<fee><currency>CNY</currency></fee>".getBytes());
        }
    }

    void launchChannelWithItem() throws Exception {
        writeConfig(channel);
        payManager.activityOnCreate(activity);
        ConfigLoader.ConfigItem item = new ConfigLoader.ConfigItem();
        item.setType(5);
        item.setLevel(600);
        item.setLabel("gems");
        item.setDescription("60 gems");
        channel.getClient().items.add(item);
    }

    @Test
    public void lifecycleCreate_launchesConfiguredPluginsAndAnnouncesChooser() throws Exception {
        writeConfig(payManager.findPlugin(13));
        AdSdkHolder.bannerCallbacks = new AppLifecycleImpl();
        // the dispatcher reaches "create" under onActivityResumed
        AdSdkHolder.bannerCallbacks.onActivityResumed(activity);

        PluginBase chooser = payManager.findPlugin(13);
        assertTrue(chooser.getLaunched());
        assertEquals(1, added.size());
        assertSame(chooser, added.get(0));
        // no fee-point file for the vivo channel: it stays unlaunched
        assertFalse(channel.isLaunched());
        assertEquals(VivoChannel.LOAD_PRIORITY, OrderManager.getInstance().getDefaultPayType());
    }

    @Test
    public void orderPay_reachesTheChannelAndStopsAtTheHiddenOrderIdFormat() throws Exception {
        launchChannelWithItem();
        Prefs.getMMKV().putString("StringDecoder2#176", "open-1");
        try {
            OrderManager.getInstance().orderPay(5, "tag-1");
            fail();
        } catch (IllegalArgumentException expected) {
            // buildOrderId's date pattern is hidden
        }
        assertTrue(channel.payInProgress);
        assertEquals("gems", channel.currentOrder.getTitle());
        assertEquals(600, channel.currentOrder.getPosition());
        assertEquals("tag-1", channel.currentOrder.getTag());
    }

    @Test
    public void payCallback_mapsTheUnionSdkResultForTheListeners() throws Exception {
        launchChannelWithItem();
        OrderResultInfo info = new OrderResultInfo.Builder().transNo("t-1").cpOrderNumber("cp-1").productPrice("600").build();
        int[] codes = {-1, 1, 0};
        for (int code : codes) {
            channel.currentOrder = new ActivityTracker2();
            channel.payInProgress = Boolean.TRUE;
            VivoChannel.getPayCallback(channel).onVivoPayResult(code, info);
        }
        assertEquals(3, done.size());
        assertEquals(2, done.get(0).getErrorCode());
        assertEquals(1, done.get(1).getErrorCode());
        assertEquals(0, done.get(2).getErrorCode());
        assertEquals(VivoChannel.LOAD_PRIORITY, done.get(2).getQuality());
        assertFalse(channel.payInProgress);
    }

    @Test
    public void payResults_reachListenersWithTheirCodes() throws Exception {
        // unknown product, unlaunched channel, unknown pay type
        launchChannelWithItem();
        OrderManager.getInstance().orderPay(9, 100, VivoChannel.LOAD_PRIORITY, "");
        channel.launched = false;
        OrderManager.getInstance().orderPay(5, 600, VivoChannel.LOAD_PRIORITY, "");
        OrderManager.getInstance().orderPay(5, 600, 42, "");
        assertEquals(3, done.size());
        assertEquals(-3, done.get(0).getErrorCode());
        assertEquals(VivoChannel.LOAD_PRIORITY, done.get(0).getQuality());
        assertEquals(-2, done.get(1).getErrorCode());
        assertEquals(-1, done.get(2).getErrorCode());
        assertFalse(channel.payInProgress);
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
            assertTrue(channel.initStarted);

            // after a cancelled login: retry logs in again, cancel leaves the game
            LoginDialog dialog = new LoginDialog(game.get());
            dialog.setCallback(VivoChannel.getLoginCallback(channel));
            dialog.show();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(game.get().isFinishing());
            dialog.show();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(game.get().isFinishing());
        } finally {
            game.pause().stop().destroy();
            StartTest.forgetCachedChannel();
        }
    }

    @Test
    public void resume_reportsAPayStillRunningAsAbandoned() throws Exception {
        launchChannelWithItem();
        ActivityTracker2 order = new ActivityTracker2();
        channel.currentOrder = order;
        channel.payInProgress = Boolean.TRUE;
        payManager.activityOnResume(activity);
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.size());
        assertEquals(-2, done.get(0).getErrorCode());
        // the missed-order query is due 8 s after the first resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, channel.resumeCount);
    }

    @Test
    public void legacyPayResultAndLaunchAction() throws Exception {
        launchChannelWithItem();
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
        VivoChannel.ForegroundChecker checker = new VivoChannel.ForegroundChecker(activity, 1);
        try {
            checker.run();
            fail();
        } catch (NullPointerException expected) {
            // getSystemService(hidden name) answers null
        }
        VivoChannel.setPayStarted(true);
        checker.run();
    }

    @Test
    public void payChooser_closedWithoutChannelGivesMinusTwo_andDialogStopsAtHiddenLayout() throws Exception {
        PayDialogHelper chooser = (PayDialogHelper) payManager.findPlugin(13);
        ActivityTracker2 order = new ActivityTracker2();
        chooser.showAd(activity, order);
        assertEquals(-2, order.getErrorCode());
        assertEquals(1, done.size());

        writeConfig(chooser);
        assertTrue(chooser.checkAvailable(activity));
        try {
            chooser.showAd(activity, new ActivityTracker2());
            fail();
        } catch (Resources.NotFoundException expected) {
            // the InfoDialog's layout name is hidden
        }
    }
}
