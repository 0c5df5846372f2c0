/*
 * Starts the SDK in init with an app id and a default config, then checks public VivoUnionSDK
 * entry points. These are the back-end that init picks and how consent turns reporting on, the
 * exit dialog's two buttons, and the real-name calls. State is read through the SdkInitializer and
 * ReportConfig singletons or through each test's own callbacks.
 */
package com.vivo.unionsdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.unionsdk.account.ReportConfig;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.impl.UnionSdkImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VivoUnionSdkTest {
    private Application app;
    private Activity activity;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The start stops at ProcessUtils.java:25, then AppStartupInitializer.java:46 (hidden names): the SDK is started here
        VivoUnionSDK.initSdk(app, "10001", false, new VivoConfigInfo());
    }

    @Test
    public void initChoosesTheWebBackEndAndConsentOpensReporting() {
        // init reports no process mismatch and picks UnionSdkImpl as the channel. Reporting stays
        // off until onPrivacyAgreed.
        assertFalse(SdkInitializer.getInstance().isProcessMismatch());
        assertTrue(SdkInitializer.getInstance().getChannel() instanceof UnionSdkImpl);
        assertFalse(ReportConfig.getInstance().isEnabled());
        VivoUnionSDK.onPrivacyAgreed(app);
        assertTrue(ReportConfig.getInstance().isEnabled());
    }

    @Test
    public void exitDialogCancelsThenConfirms() {
        final List<String> calls = new ArrayList<>();
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                calls.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                calls.add("confirm");
            }
        };
        VivoUnionSDK.exit(activity, callback);
        // The first exit dialog is closed with its negative button, giving cancel. The second exit
        // opens a new dialog, and its positive button gives confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        VivoUnionSDK.exit(activity, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the confirm click posted, so the callback and the dialog's
        // dismissal are done before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, confirm]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void realNameQueryFailsWithoutTheServerAndStatusIsUnsupported() throws Exception {
        // Consent comes first so the query goes on to the network. The latch then waits up to five
        // seconds for onGetRealNameInfoFailed.
        VivoUnionSDK.onPrivacyAgreed(app);
        final CountDownLatch failed = new CountDownLatch(1);
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
            }

            @Override
            public void onGetRealNameInfoFailed() {
                failed.countDown();
            }
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));

        // status starts at -1, so an unchanged value would show that no callback ran. The 5 is
        // read with no idle, so it must arrive synchronously.
        final int[] status = {-1};
        SdkInitializer.getInstance().getChannel().checkRealNameStatus(activity, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int s) {
                status[0] = s;
            }
        });
        assertEquals(5, status[0]);
    }
}
