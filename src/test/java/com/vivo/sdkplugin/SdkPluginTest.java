package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.sdkplugin.config.PhoneNumberMasker;
import com.vivo.sdkplugin.dialog.TipDialog;
import com.vivo.secboxsdk.util.FileDigest;
import com.vivo.secboxsdk.util.UrlParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The union SDK plugin's phone masking and tip page, and the security-box utilities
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

    @Test
    public void secBox_digestAndQueryStopAtHiddenNames() throws Exception {
        File file = File.createTempFile("digest", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        // the digest algorithm is named by a hidden string
        assertEquals("", FileDigest.computeFileDigest(file));
        assertTrue(UrlParams.parseQuery("http://127.0.0.1/x?a=1").isEmpty());
        try {
            UrlParams.buildQuery(Collections.singletonMap("a", "1"));
            fail();
        } catch (UnsupportedEncodingException expected) {
            // the charset is named by a hidden string
        }
        file.delete();
    }
}
