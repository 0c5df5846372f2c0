/*
 * Checks that two native express ad adapters reject a malformed position id by reporting a single
 * failure code to their listener. Each ad gets its own Codes listener and is loaded through load.
 * The collected list must equal exactly one expected code, so a ready callback or a second failure
 * also fails the test.
 */
package com.vivo.mobilead.unified.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.BaseNativeAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest {

    /**
     * Records callbacks in arrival order as ints: 0 for onAdReady and the error code for
     * onAdFailed. Click, show and close leave no entry.
     */
    static class Codes implements UnifiedVivoNativeExpressAdListener {
        final List<Integer> failed = new ArrayList<>();

        public void onAdReady(VivoNativeExpressView view) { failed.add(0); }

        public void onAdFailed(VivoAdError error) { failed.add(error.getCode()); }

        public void onAdClick(VivoNativeExpressView view) { }

        public void onAdShow(VivoNativeExpressView view) { }

        public void onAdClose(VivoNativeExpressView view) { }
    }

    static List<Integer> load(BaseNativeAd ad, Codes codes) {
        ad.loadAd();
        // Idling the main looper runs whatever loadAd posted there, so callbacks delivered through
        // the main thread are in the list before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return codes.failed;
    }

    // Nothing in the sources creates these adapters; the SDK that would sets their listener: the test does.
    @Test
    public void badPositionIdsFailBeforeAnyRequest() {
        Context context = RuntimeEnvironment.getApplication();
        Codes gdt = new Codes();
        // The double-brace block is an instance initializer, which runs after the adapter's
        // constructor and sets the listener before load calls loadAd.
        assertEquals(List.of(402116), load(new GdtNativeExpressAd(context, new AdParams("")) {{ listener = gdt; }}, gdt));
        Codes ks = new Codes();
        assertEquals(List.of(402130), load(new KsNativeFeedAd(context, new AdParams("not-a-number")) {{ listener = ks; }}, ks));
    }
}
