package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.vivo.unionsdk.impl.LegacySdkImpl;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

// The legacy back-end works through the vendor's client app, which is not installed: the sign-in
// stand-in says "not logged in", so requests wait behind a progress dialog, and exit confirms at once
@RunWith(RobolectricTestRunner.class)
public class LegacySdkTest {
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
        assertEquals(before + 4, ShadowDialog.getShownDialogs().size());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof ProgressDialog && latest.isShowing());
        assertEquals("[]", calls.toString());
    }
}
