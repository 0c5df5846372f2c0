package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.vivo.sdkplugin.config.PhoneNumberMasker;
import com.vivo.sdkplugin.config.PluginConfig;
import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.sdkplugin.config.PluginRegistry;
import com.vivo.sdkplugin.dialog.TipDialog;
import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.sdkplugin.parser.OrderParser;
import com.vivo.secboxsdk.util.FileDigest;
import com.vivo.secboxsdk.util.UrlParams;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Union-SDK plugin internals and the security-box utilities
@RunWith(RobolectricTestRunner.class)
public class SdkPluginTest {

    @Test
    public void pluginEntries_parseRegisterAndResolveTheirParent() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> parentData = new HashMap<>();
        parentData.put("I1III_2#166", "1");
        parentData.put("iI11I1I1_2#131", "parent-id");
        parentData.put("iI11I1I1_2#212", "Parent title");
        parentData.put("iI11I1I1_2#63", "sig");
        parentData.put("I1III_2#38", "http://127.0.0.1/a.apk");
        PluginEntry parent = PluginEntry.fromMap(parentData);
        assertTrue(parent.enabled);
        assertEquals("sig", parent.sign);
        assertEquals("http://127.0.0.1/a.apk", parent.downloadUrl);

        Map<String, String> childData = new HashMap<>();
        childData.put("iI11I1I1_2#131", "child-id");
        childData.put("iI11I1I1_2#60", "parent-id");
        childData.put("iI11I1I1_2#212", "Child title");
        PluginEntry child = PluginEntry.fromMap(childData);
        assertFalse(child.enabled);
        assertNull(PluginEntry.fromMap(new HashMap()));

        PluginRegistry registry = PluginRegistry.getInstance();
        registry.init(app);
        registry.register("other.package", parent, child);
        assertNull(registry.findByPackage("other.package"));
        registry.register(app.getPackageName(), parent, child);
        assertSame(parent, registry.findByPackage(app.getPackageName()));
        assertEquals("Parent title", child.getSummary());
        assertEquals("parent-id", child.getDisplayName());
        assertEquals("1", parent.toParamMap().get("I1III_2#102"));
        assertEquals("0", child.toParamMap().get("I1III_2#102"));
    }

    @Test
    public void phoneNumberMasker_keepsHeadAndTail() {
        assertEquals("", PhoneNumberMasker.maskPhone(""));
        assertEquals("1381I1III_2#798", PhoneNumberMasker.maskPhone("13812345678"));
        assertEquals("1iI11I1I1_2#353", PhoneNumberMasker.maskPhone("123"));
        assertEquals("1iI11I1I1_2#35", PhoneNumberMasker.maskPhone("12"));
    }

    @Test
    public void missedOrders_areParsedAndHandedToTheHandler() throws Exception {
        final List<OrderResultInfo> received = new ArrayList<>();
        OrderManager manager = new OrderManager(RuntimeEnvironment.getApplication(), received::addAll);
        manager.handleOrderResults("[{\"StringDecoder2#145\":\"cp-1\",\"StringDecoder2#183\":\"t-1\",\"StringDecoder2#230\":\"o-1\"},"
                + "{\"StringDecoder2#145\":\"cp-2\",\"StringDecoder2#183\":\"t-2\",\"StringDecoder2#230\":\"o-2\"}]");
        assertEquals(2, received.size());
        assertEquals("cp-2", received.get(1).getCpOrderNumber());
        assertEquals("t-1", received.get(0).getTransNo());
        manager.handleOrderResults("[]");
        manager.handleOrderResults("not json");
        assertEquals(2, received.size());
        manager.sendCompleteOrders(Collections.singletonList(""));

        JSONObject answer = new JSONObject("{\"StringDecoder2#30\":{\"StringDecoder2#104\":\"n-1\",\"StringDecoder2#68\":600,"
                + "\"StringDecoder#120\":2}}");
        OrderInfo info = (OrderInfo) new OrderParser().parse(answer);
        assertEquals("n-1", info.getOrderNumber());
        assertEquals(600, info.getAmount());
        assertEquals(2, info.getStatus());
    }

    @Test
    public void payVerifyChain_stopsAtTheFirstMissingField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        AuthenticCallback callback = new AuthenticCallback() {
            @Override
            public void verifyOk() {
                results.add("ok");
            }

            @Override
            public void verifyFailed(int code) {
                results.add("failed " + code);
            }
        };
        new PayVerifyRequest(activity, "", "app", "sig", "600", callback).proceed();
        assertTrue(results.isEmpty());
    }

    @Test
    public void tipPage_showsItsContentAndClosesOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("StringDecoder#46", "Please update");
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
        assertEquals("", FileDigest.computeFileDigest(file.getParentFile()));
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
