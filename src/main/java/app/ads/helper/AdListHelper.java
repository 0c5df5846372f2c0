/*
 * Reads the shared ad manager's cache to collect ads that are ready and belong to one of two
 * platforms, logging each cached ad's state along the way. It also closes a shown ad of one type
 * and platform through the adapter registered for the ad's platform key, but only while the app
 * config reports verbose mode.
 */
package app.ads.helper;

import ad.manager.AdInfo;
import ad.manager.AdManager;
import ad.manager.BaseAdAdapter;
import app.android.helpers.AppLog;
import app.config5.AppConfig;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;

public class AdListHelper {

    public static String TAG = "AutoTestHelper";

    public static ArrayList<AdInfo> getAvailableAds() {

        ArrayList<AdInfo> availableAds = new ArrayList<>();

        // An empty cache returns null rather than an empty list, while a nonempty cache with no
        // matching ad returns an empty list, so callers must handle both.
        if (AdManager.sharedInstance().getAdCache().size() > 0) {
            for (AdInfo ad : AdManager.sharedInstance().getAdCache().values()) {
                // The debug line joins a prefix, the ad's status code and whether its platform
                // equals either of two names.
                String adstate = new StringBuilder().append(((StringDecoder) null).decode(new byte[]{}, 5)).append(ad.getStatus()).append(ad.getPlatform().equals(((StringDecoder) null).decode(new byte[]{}, 186)) || ad.getPlatform().equals(((StringDecoder2) null).decode(new byte[]{}, 115))).toString();
                AppLog.logDebugMessage(((StringDecoder) null).decode(new byte[]{}, 157), adstate);
                // Only ads whose status is STATUS_READY and whose platform equals one of two names
                // are kept.
                if (ad.getStatus() == AdInfo.STATUS_READY && (ad.getPlatform().equals(((StringDecoder) null).decode(new byte[]{}, 146)) || ad.getPlatform().equals(((StringDecoder) null).decode(new byte[]{}, 7)))) {
                    availableAds.add(ad);
                }
            }
            return availableAds;
        }
        return null;
    }

    //关闭广告页面
    public static boolean closeAd(int id) {
        // Outside verbose mode nothing is looked up and false is returned.
        if(AppConfig.getInstance().isVerbose()) {
            // The id must match a known ad, because the result is used without a null check.
            AdInfo ad = AdManager.sharedInstance().findAdById(id);
            String platformKey = ad.getPlatformKey();
            BaseAdAdapter adapter = AdManager.sharedInstance().findPlatform(platformKey);
            // True comes back only when the ad has one specific type and platform, its adapter
            // exists and closeAD has been called.
            if (ad.getType().equals(((StringDecoder) null).decode(new byte[]{}, 156)) && ad.getPlatform().equals(((StringDecoder2) null).decode(new byte[]{}, 150))) {
                if (adapter != null) {
                    adapter.closeAD(ad);
                    return true;
                } else {
                    // With no adapter for the key, the key is logged and the method falls through
                    // to false.
                    AppLog.logDebugMessage(TAG, ((StringDecoder2) null).decode(new byte[]{}, 199) + platformKey);
                }
            }
        }
        return false;
    }
}
