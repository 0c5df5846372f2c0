package ad.manager;

import app.ad.nativead.AdCreative;
import app.ads.helper.RandomJsonUtil;
import app.ads.nativead.NativeAdManager;

import java.util.HashMap;

/**
 * AdManager's door to the native (self-rendered) ads: keeps the creatives and hands showing and
 * closing to NativeAdManager.
 */
public final class AdPlatformRouter {
    private static AdPlatformRouter instance;
    public final NativeAdManager nativeAdManager = new NativeAdManager();

    public static synchronized AdPlatformRouter getInstance() {
        if (instance == null) {
            instance = new AdPlatformRouter();
        }
        return instance;
    }

    /** Shows a creative the game asked for by its data (embedded layout). */
    public boolean route(AdCreative creative, AdHost host) {
        return nativeAdManager.openEmbeddedAd(creative, host);
    }

    /** Shows the stored creative of a cached native ad. */
    public boolean showCreative(AdInfo adInfo, AdHost host) {
        return nativeAdManager.dispatchNativeAd(adInfo, host);
    }

    public void storeCreative(int id, AdCreative creative) {
        nativeAdManager.putNativeData(id, creative);
    }

    public void onAdCreated(AdCreative creative) {
        storeCreative(creative.getAdInfo().getId(), creative);
    }

    public Object getCreative(int id) {
        return nativeAdManager.getNativeDataById(id);
    }

    public void resetById(int id) {
        nativeAdManager.removeNativeData(id);
    }

    public void releaseById(int id) {
        nativeAdManager.closeNativeAdById(id);
    }

    public boolean canLoad(AdInfo adInfo) {
        return nativeAdManager.closeEmbeddedAd(adInfo);
    }

    /** An app-side event for a shown native ad: {id, event} (1 = click). */
    public void dispatchEvent(String data) {
        HashMap<String, String> map = RandomJsonUtil.parseJsonToMap(data);
        try {
            int id = Integer.parseInt(map.get(AdInfo.KEY_ID));
            int event = Integer.parseInt(map.get("event"));
            if (nativeAdManager.getBaseNativeViewById(id) != null) {
                nativeAdManager.eventCallBack(id, event, data);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
