package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.sdkplugin.config.PhoneNumberMasker;
import com.vivo.sdkplugin.dialog.TipDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The union SDK plugin's phone masking and tip page
@RunWith(RobolectricTestRunner.class)
public class SdkPluginTest {

    @Test
    public void phoneNumberMasker_keepsHeadAndTail() {
        assertEquals("", PhoneNumberMasker.maskPhone(""));
        assertEquals("1381I1III_2#798", PhoneNumberMasker.maskPhone("13812345678"));
        assertEquals("1iI11I1I1_2#353", PhoneNumberMasker.maskPhone("123"));
        assertEquals("1iI11I1I1_2#35", PhoneNumberMasker.maskPhone("12"));
    }

    @Test
    public void tipPage_showsItsContentAndClosesOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("StringDecoder#46", "Please update");
        // the content goes under the label of the hidden key the page reads it by: no input in the
        // sources gets there (nothing opens this page); kept as the tip page's one test
        TipDialog page = new TipDialog(activity, params);
        page.onCreate();
        page.onShow();
        TipDialog.TipContentDialog dialog = (TipDialog.TipContentDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please update", ((TextView) dialog.getMessageView()).getText().toString());
        assertTrue(page.onBackPressed());
        dialog.contentLayout.button.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
