/*
 * Drives LegacySdkImpl after init with the application, an app id and a default config. The tests
 * cover exit, the sign-in-gated requests, a pay repeated while signed in, and the real-name
 * result. Each test calls the implementation and then idles the main looper, so posted work runs
 * before the asserts read the calls list or Robolectric's dialog and log records. The pay test
 * changes private login state by reflection and restores it in finally, so the change does not
 * stay in the SdkManager singleton.
 */
package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.strings.StringDecoder2;

import com.vivo.unionsdk.impl.LegacySdkImpl;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.plugin.PluginController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// The legacy back-end works through the vendor's client app, which is not installed: the sign-in
// stand-in says "not logged in", so requests wait behind a progress dialog, and exit confirms at once
@RunWith(RobolectricTestRunner.class)
public class LegacySdkTest {
    /**
     * JUnit builds a new test instance per method, so each test starts with a fresh LegacySdkImpl
     * and an empty calls list.
     */
    private final LegacySdkImpl legacy = new LegacySdkImpl();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The start stops at ProcessUtils.java:25, then AppStartupInitializer.java:46 (hidden names): the back-end of a vivo device is started here
        legacy.init(app, "10001", false, new VivoConfigInfo());
    }

    /**
     * Runs everything queued on the main looper, so work the calls posted to the main thread is
     * done before the next step or assert.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitConfirmsAtOnceWithoutTheClient() {
        legacy.showExitDialog(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                calls.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                calls.add("confirm");
            }
        });
        idle();
        // Idling before the check means a confirm posted to the main thread is counted. A single
        // entry shows the callback fired exactly once and cancel never did.
        assertEquals("[confirm]", calls.toString());
    }

    @Test
    public void loginPayRechargeAndSignPayWaitForTheSignIn() {
        VivoPayCallback payCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                calls.add("pay " + code);
            }
        };
        // Counting the dialogs shown beforehand lets the check below ignore any dialog from init.
        int before = ShadowDialog.getShownDialogs().size();
        legacy.login(activity);
        idle();
        legacy.pay(activity, new VivoPayInfo.Builder().setCpOrderNo("cp-1").setOrderAmount("100").build(), payCallback);
        idle();
        legacy.recharge(activity, new VivoRechargeInfo("10001"), payCallback);
        idle();
        legacy.signPay(activity, new SignPayInfo("10001", "agr-1"), new SignPayResultCallback() {
            @Override
            public void onSignPayResult(int code, String detail) {
                calls.add("sign " + code);
            }
        });
        idle();
        // The four requests together added four shown dialogs, and the newest is a progress dialog
        // that is still showing.
        assertEquals(before + 4, ShadowDialog.getShownDialogs().size());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof ProgressDialog && latest.isShowing());
        // No pay or sign result reached the callbacks: the requests are still waiting, not failed.
        assertEquals("[]", calls.toString());
    }

    @Test
    public void aSecondPayWhileTheFirstIsAtTheClientSendsAPayCommand() throws Exception {
        // signed in (the sign-in stand-in never is), and the client that PayLauncher.resetState asks after is there
        Field helperField = SdkManager.class.getDeclaredField("loginHelper");
        helperField.setAccessible(true);
        // getDeclaredField is called on PluginController, the class that declares loginStatus, and
        // the field is then set on the helper object read from SdkManager's loginHelper.
        Field status = PluginController.class.getDeclaredField("loginStatus");
        status.setAccessible(true);
        Object helper = helperField.get(SdkManager.getInstance());
        PackageInfo client = new PackageInfo();
        // Installs a package named by StringDecoder2 for index 233, with version code 1000, so a
        // package-manager lookup by that name finds it.
        client.packageName = StringDecoder2.decode(new byte[]{}, 233);
        client.setLongVersionCode(1000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);
        // finally writes -1 back, so an exception inside try still leaves the helper's status as
        // the other tests find it.
        status.set(helper, 0);
        try {
            VivoPayCallback payCallback = new VivoPayCallback() {
                @Override
                public void onVivoPayResult(int code, OrderResultInfo info) {
                    calls.add("pay " + code);
                }
            };
            legacy.pay(activity, new VivoPayInfo.Builder().setCpOrderNo("cp-1").setOrderAmount("100").build(), payCallback);
            idle();
            // The second pay, cp-2, is made while the first is still outstanding, and the command
            // it causes is the one checked last.
            legacy.pay(activity, new VivoPayInfo.Builder().setCpOrderNo("cp-2").setOrderAmount("100").build(), payCallback);
            idle();
        } finally {
            status.set(helper, -1);
        }
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("CommandClient");
        // If nothing was logged under the tag, sent.size() - 1 is -1 and get throws instead of
        // asserting. Passing the message as the assert text prints it when the jump check fails.
        String last = sent.get(sent.size() - 1).msg;
        assertTrue(last, last.contains(" jump{"));
    }

    // the client's answer to a real-name fill: success is its success flag, whatever its description says
    @Test
    public void aCompletedRealNameFillReachesTheGameAsDone() {
        legacy.checkRealNameStatus(activity, status -> calls.add("real-name " + status));
        idle();
        // No idle comes before the assert, so onRealNameResult must deliver status 1 synchronously
        // to the callback that checkRealNameStatus left waiting.
        SdkManager.getInstance().onRealNameResult("true", "filled in");
        assertEquals("[real-name 1]", calls.toString());
    }
}
