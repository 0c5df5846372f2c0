package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import app.ads.splash.SplashAdManager;
import app.android.helpers.Prefs;
import app.android.helpers.PrefsStore;
import app.config5.AppConfig;
import app.res.IdRes;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sdk.core.util.singleton.Singleton;

// Order helpers of the pay facade: trade-id map, order status check, fee points, limits, dialogs
@RunWith(RobolectricTestRunner.class)
public class OrderHelpersTest {
    Application app;
    Activity activity;

    @Before
    public void setUp() {
        Singleton.InstanceRegistry.instances.clear();
        PayManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdManager.getInstance().application = app;
        SplashAdManager.getInstance().currentActivity = activity;
    }

    @Test
    public void orderPayTJ_keepsTheOrderParamsUnderItsTradeId() {
        HashMap<String, String> params = new HashMap<>();
        // the (hidden) keys orderPayTJ tests and the ones it reads the values from
        params.put("StringDecoder2#233", "x");
        params.put("StringDecoder2#85", "5");
        params.put("StringDecoder#172", "x");
        params.put("StringDecoder2#65", "600");
        params.put("StringDecoder#5", "x");
        params.put("StringDecoder2#27", "107");
        params.put("StringDecoder#54", "x");
        params.put("StringDecoder#128", "0");
        params.put("StringDecoder2#166", "order-77");
        OrderManager manager = OrderManager.getInstance();
        manager.orderPayTJ(params);

        HashMap<String, String> kept = manager.getPayGiftParam("order-77", true);
        assertNotNull(kept);
        assertEquals("order-77", kept.get("StringDecoder2#148"));
        assertNull(manager.getPayGiftParam("order-77", false));
    }

    @Test
    public void checkOrderId_asksTheStatusServerAndRecordsTheOrder() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"StringDecoder2#118\":1,\"StringDecoder2#42\":\"StringDecoder2#252\","
                + "\"StringDecoder2#207\":1,\"StringDecoder#152\":\"{\\\"StringDecoder2#109\\\":1,"
                + "\\\"StringDecoder2#30\\\":\\\"StringDecoder2#25\\\"}\"}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppConfig.getInstance().configMap.put("StringDecoder#73", server.url("/order?q=").toString());
        final java.util.concurrent.LinkedBlockingQueue<ActivityTracker2> recorded = new java.util.concurrent.LinkedBlockingQueue<>();
        PayManager.getInstance2().setOrderHandler(recorded::add);
        try {
            OrderManager.getInstance().checkOrderId("order-1");
            ActivityTracker2 paid = recorded.poll(10, TimeUnit.SECONDS);
            assertEquals(0, paid.getErrorCode());
            assertEquals("order-1", paid.getCaption());
            RecordedRequest request = server.takeRequest();
            assertTrue(request.getPath().startsWith("/order?q="));

            OrderManager.getInstance().checkOrderId("order-2");
            assertEquals(1, recorded.poll(10, TimeUnit.SECONDS).getErrorCode());
        } finally {
            server.shutdown();
            AppConfig.getInstance().configMap.remove("StringDecoder#73");
        }
    }

    @Test
    public void showPayFailDialog_stopsAtTheHiddenLayoutName() {
        try {
            OrderManager.getInstance().showPayFailDialog(activity, new ActivityTracker2());
            fail();
        } catch (Resources.NotFoundException expected) {
            // PopupDialog looks its layout up by a hidden name
        }
    }

    @Test
    public void configLoader_readsFilesDirThenAssets() throws Exception {
        ConfigLoader loader = new ConfigLoader();
        loader.parseConfig(app, "fee_missing.xml");
        assertNull(loader.getRawXml());
        try (FileOutputStream out = app.openFileOutput("fee.xml", 0)) {
            out.write("<fee><appKey> k1 </appKey><currency>CNY</currency></fee>".getBytes());
        }
        loader.parseConfig(app, "fee.xml");
        assertEquals("k1", loader.getSetting("appKey"));
        assertEquals("CNY", loader.getSetting("currency"));
        assertEquals(0, loader.getItemCount());
    }

    @Test
    public void quotaGuard_limitsMinorsByTierAndMonthlyTotal() {
        QuotaGuard guard = new QuotaGuard("quota");
        // the age tier where Prefs.getString reads it (hidden store and key)
        PrefsStore.putString("StringDecoder2#73", "StringDecoder2#230", "12");
        assertFalse(guard.enforceLimit(1000));
        assertTrue(guard.enforceLimit(6000));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("StringDecoder#45200.0StringDecoder#64",
                ((TextView) dialog.findViewById(IdRes.message)).getText().toString());
        dialog.findViewById(IdRes.close).performClick();
        assertFalse(dialog.isShowing());

        guard.total = 19500;
        assertTrue(guard.enforceLimit(1000));
        guard.tier = 5;
        assertTrue(guard.enforceLimit(1));
        guard.tier = 20;
        assertFalse(guard.enforceLimit(100000));
    }

    @Test
    public void confirmDialog_savesItsFlag() {
        PrefsStore.init(app);
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();
        dialog.findViewById(IdRes.confirmButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsStore.getBoolean("StringDecoder#215", "StringTable#156", false));
    }

    @Test
    public void simUtils_airplaneModeAndHiddenServiceName() {
        assertFalse(SimUtils.isAirplaneModeOn(app));
        Settings.System.putInt(app.getContentResolver(), "StringDecoder2#20", 1);
        assertTrue(SimUtils.isAirplaneModeOn(app));
        try {
            SimUtils.getSimType(app);
            fail();
        } catch (NullPointerException expected) {
            // the telephony service is named by a hidden string
        }
    }
}
