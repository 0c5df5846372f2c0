/*
 * Forwards lifecycle callbacks to an AdInfo, logging each one and skipping a null AdInfo, while
 * keeping per-ad objects in a SparseArray keyed by the AdInfo id. onRestoreState stores an object
 * under that id, getValue reads it, and onLoad or onRestore remove it. The stopped flag is shared
 * state: onReset sets it after stopping the ad, onLoad then skips start for the matching page, and
 * getValue clears it when pageName matches a fixed value. pageName is set by onInit, so getValue's
 * check depends on onInit having run first.
 */
package app.screen.handlers;

import ad.manager.AdData;
import ad.manager.AdInfo;
import app.ad.nativead.NativeAdData;
import app.android.helpers.AppLog;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.util.SparseArray;

public class BaseScreen {

    /**
     * Used as the log tag for every trace; each message also carries the runtime subclass name.
     */
    public String tag = BaseScreen.class.getSimpleName();
    /**
     * Set only by onReset and cleared only by getValue; while true, onLoad does not call start.
     */
    public boolean stopped = false;
    public String pageName = "";
    /**
     * Maps AdInfo ids to objects stored by onRestoreState; a SparseArray keeps int keys without
     * boxing.
     */
    public SparseArray<Object> values = new SparseArray<>();

    public void onResume(AdInfo adInfo) {
        if (adInfo == null){
            return;
        }
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 252));
        adInfo.resume();
    }

    public void onPause(AdInfo adInfo) {
        if (adInfo == null){
            return;
        }
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 37));
        adInfo.pause();
    }


    public void onLoad(AdInfo adInfo) {
        if (adInfo == null){
            return;
        }
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder2.decode(new byte[]{}, 123));
        // This local shadows the field, so the comparison below uses the AdInfo's current page,
        // not the one saved by onInit.
        String pageName = adInfo.getPageName();
        // Any other page is stopped; the matching one is started unless it was stopped
        if (!StringDecoder2.decode(new byte[]{}, 65).equals(pageName)) {
            adInfo.stop();
        } else {
            if (!stopped) {
                adInfo.start(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 84));
            }

        }
        // load runs after stop or start in every branch, and then any object stored for this ad id
        // is dropped.
        adInfo.load();

        removeValue(adInfo.getId());
    }

    public void onInit(AdInfo adInfo) {
        if (adInfo == null){
            return;
        }
        // Saved for getValue, which compares it before reading a value.
        pageName = adInfo.getPageName();
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder2.decode(new byte[]{}, 29));
        adInfo.init();
    }

    public void onNavigate(AdInfo adInfo, final AdData adData) {
        if (adInfo == null){
            return;
        }
        // Logs the ad unit id and type before attaching adData and showing it with its format and
        // payload.
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder2.decode(new byte[]{}, 131) + adData.getAdUnitId() + StringDecoder.decode(new byte[]{}, 128) + adData.getAdType());
        adInfo.setAdData(adData);
        adInfo.show(
                adData.getFormat(),
                adData.payload
        );
    }

    public void onRestore(AdInfo adInfo, AdData adData) {
        if (adInfo == null){
            return;
        }
        // Drops the stored object for this id before attaching the new AdData.
        removeValue(adInfo.getId());
        adInfo.setAdData(adData);
    }

    public Object getValue(int key) {
        // Reading any key while pageName equals this fixed value clears stopped, so a later onLoad
        // may start the ad again.
        if (pageName.equals(StringDecoder.decode(new byte[]{}, 240))) {
            stopped = false;
        }
        // values is public and can be set to null, in which case null is returned; a missing key
        // also yields null.
        if (values != null) {
            return values.get(key);
        }
        return null;
    }

    public void onRestoreState(AdInfo adInfo, Object interstitialAdData) {
        if (adInfo == null){
            return;
        }
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 105));
        // A null object is not stored, so any earlier value for this id stays in place.
        if (interstitialAdData != null) {
            putValue(adInfo.getId(), interstitialAdData);
        }
        adInfo.restoreState();
    }


    public void onEvent(NativeAdData banner) {
        // The AdInfo comes from the banner itself, and the whole banner is then handed to
        // handleEvent.
        AdInfo adInfo = banner.getAdInfo();
        if (adInfo == null){
            return;
        }
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder2.decode(new byte[]{}, 238));
        adInfo.handleEvent(banner);
    }

    public void putValue(int key, Object value) {
        // put replaces any value already stored under the same key; the log reports the resulting
        // size.
        values.put(key, value);
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder2.decode(new byte[]{}, 107) + key + StringDecoder.decode(new byte[]{}, 38) + values.size());
    }

    public void onReset(AdInfo adInfo) {
        if (adInfo == null){
            return;
        }
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 172));
        adInfo.stop();
        // Set after stop so the next onLoad for the matching page leaves the ad stopped until
        // getValue clears the flag.
        stopped = true;
    }

    public void clearTimeout(int timeout) {
        // Only writes a log line with the given value.
        AppLog.logDebugTrace(tag, getClass().getSimpleName() + " clearTimeout " + timeout);
    }

    public void removeValue(int key) {
        // Removes only when a non-null value is stored; otherwise the miss is logged with the key.
        if (values != null && values.get(key) != null) {
            values.remove(key);
            AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 20) + key + StringDecoder2.decode(new byte[]{}, 51) + values.size());
        } else {
            AppLog.logDebugTrace(tag, getClass().getSimpleName() + StringDecoder2.decode(new byte[]{}, 240) + key);
        }
    }
}
