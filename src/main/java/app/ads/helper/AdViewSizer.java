/*
 * Tracks the ad view width in dp: a layout listener measures a view once and saves the width, and
 * the getter prefers a saved nonzero value over the in-memory one, which starts at 320. It also
 * tests a phrase by comparing its digest with two stored keys.
 */
package app.ads.helper;

import ad.manager.AdManager;
import app.android.helpers.DigestUtil;
import app.android.helpers.PrefsStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.ui.DensityUtil;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

public class AdViewSizer {

    public static String primaryKey = "";
    public static String secondaryKey = "";

    public static int cachedWidth = 320;

    public static boolean matchesKey(String phrase) {
        // Null or empty phrases never match; both keys start empty and must be assigned elsewhere.
        if (TextUtils.isEmpty(phrase)) {
            return false;
        }
        String digest = DigestUtil.digest(phrase);
        return primaryKey.equals(digest) || secondaryKey.equals(digest);
    }

    public static void listenForLayout(final View target) {
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measure once after the first layout pass, then cache and persist the width.
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The pixel width is converted to dp using the current activity from the ad
                // manager.
                int dpWidth = DensityUtil.calculateWidth(AdManager.sharedInstance().getCurrentActivity(), target.getWidth());
                cachedWidth = dpWidth;
                PrefsStore.putInt2(StringDecoder2.decode(new byte[]{}, 250), StringDecoder2.decode(new byte[]{}, 36), dpWidth);
            }
        });
    }

    public static int getCachedWidth() {
        int stored = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 213), 0);
        // A stored 0 means nothing was saved, so the in-memory width, 320 by default, is returned.
        if (stored != 0) {
            cachedWidth = stored;
        }
        return cachedWidth;
    }
}
