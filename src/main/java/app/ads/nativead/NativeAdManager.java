/*
 * Builds, shows and tracks native ad views. dispatchNativeAd fetches the creative from AdManager
 * and picks a view class by open type; one open type is resolved further by message type and
 * subtype in getMsgViewByOpentype. show then attaches a close listener, stores the view under the
 * ad id and displays it in the caller's host or the one AdManager supplies. Creatives and views
 * sit in two SparseArrays keyed by ad id: the close paths look a view up and call closeAd, and its
 * listener removes both entries. A separate field holds the single splash view, and ads with id -1
 * are cleared through that field instead of the arrays.
 */
package app.ads.nativead;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import ad.manager.AdInfo;
import ad.manager.AdManager;
import ad.manager.AdHost;
import app.ad.nativead.AdCreative;
import app.ad.nativead.NativeAdData;
import ads.nativead.view.AdView;
import ads.nativead.view.CloseListener;
import ads.nativead.view.NativeAdView2;
import ads.nativead.fullscreen.GifOverlayAdView;
import ads.nativead.fullscreen.JsonLayoutAdView;
import ads.nativead.fullscreen.InflatedAdView;
import ads.nativead.fullscreen.DialogAdView;
import ads.nativead.fullscreen.NativeSplashAd;
import ads.nativead.fullscreen.NativeBannerAdView;
import ads.nativead.fullscreen.NativeAdTemplateView;
import ads.nativead.fullscreen.NativeDialogAdView;
import ads.nativead.fullscreen.NativeTemplateAdView;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

public class NativeAdManager {

    /**
     * Log tag built from a decoded string and passed to the AppLog calls in this class.
     */
    public String TAG = StringDecoder.decode(new byte[] {}, 177);
    /**
     * The current splash view: showNatSplash replaces it, and the close listener clears it for ads
     * whose id is -1.
     */
    private NativeSplashAd nativeSplashView;
    /**
     * Creatives keyed by ad id; putNativeData keeps the first one stored for an id.
     */
    private SparseArray<AdCreative> nativeDataArray = new SparseArray<>();
    /**
     * Views keyed by ad id, filled by show and emptied by the close listener.
     */
    private SparseArray<AdView> nativeViewArray = new SparseArray<>();

    /**
     * Compares the message type against decoded strings, then uses the subtype to choose the
     * class. Returns null when no branch matches, which dispatchNativeAd reports as a failure.
     */
    private AdView getMsgViewByOpentype(Context context, AdInfo adInfo, NativeAdData nativeAdData) {
        NativeAdView2 adView = null;
        String msgType = adInfo.getMsgType();
        int subType = adInfo.getSubType();
        if (msgType.equals(StringDecoder.decode(new byte[] {}, 68))) {
            adView = new GifOverlayAdView(context, nativeAdData);
        } else if (msgType.equals(StringDecoder2.decode(new byte[] {}, 9))) {
            adView = new NativeAdTemplateView(context, nativeAdData);
        } else if (msgType.equals(StringDecoder2.decode(new byte[] {}, 242))) {
            // Subtype 5 gives a banner view, 6 to 8 an inflated view, and any other value the
            // template view.
            if (5 == subType)
                adView = new NativeBannerAdView(context, nativeAdData);
            else if (subType > 5 && subType < 9)
                adView = new InflatedAdView(context, nativeAdData);
            else
                adView = new NativeAdTemplateView(context, nativeAdData);
        } else if (msgType.equals(StringDecoder2.decode(new byte[] {}, 43))) {
            // Subtypes 16, 17 and 18 use the template view; every other subtype uses the dialog
            // view.
            switch (subType) {
                case 16:
                case 17:
                case 18:
                    adView = new NativeTemplateAdView(context, nativeAdData);
                    break;
                default:
                    adView = new NativeDialogAdView(context, nativeAdData);
                    break;
            }
        }
        return adView;
    }

    /**
     * The listener is set before the view is stored and shown. On close it removes the view and
     * creative entries for the ad's id, or clears the splash field when the id is -1. Because
     * putBaseNativeView ignores negative ids, a view with id -1 is never stored in the array.
     */
    private void show(final AdInfo adInfo, AdHost adHost, AdView view) {
        //监听关闭按钮
        view.setOnCloseListener(new CloseListener() {
            @Override
            public void onClose() {
                if (adInfo.getId() != -1) {
                    removeBaseNativeView(adInfo.getId());
                    removeNativeData(adInfo.getId());
                } else {
                    nativeSplashView = null;
                }
            }
        });
        putBaseNativeView(adInfo.getId(), view);

        // With no host from the caller, AdManager supplies the host for this AdInfo.
        if (adHost != null)
            view.showAd(adHost);
        else
            view.showAd(AdManager.sharedInstance().getAdHost(adInfo));

    }

    /**
     * Copies the caller's fields into the AdInfo that AdManager holds for this id, then closes the
     * view stored under that id. If AdManager has no record for the id, nothing is closed.
     */
    public boolean closeEmbeddedAd(AdInfo adInfo) {
        AdInfo closeInfo = AdManager.sharedInstance().findAdInfo(adInfo.getId());
        if (closeInfo != null) {
            closeInfo.updateFrom(adInfo);
            //执行关闭
            AdView adView = nativeViewArray.get(adInfo.getId());
            if (adView != null)
                adView.closeAd();
        }
        return false;
    }

    /**
     * 关闭原生广告
     *
     * @param uuid 广告的唯一标志
     */
    public void closeNativeAD(String uuid) {
        // Scans every stored creative for a matching uuid. Only the first match that still has a
        // view is closed; matches without a view are skipped. Any exception during the scan is
        // logged, not thrown.
        try {
            for (int i = 0; i < nativeDataArray.size(); i++) {
                AdInfo info = nativeDataArray.valueAt(i).getAdInfo();
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 93), StringDecoder2.decode(new byte[]{}, 129) + info.getUuid());
                if (TextUtils.equals(info.getUuid(), uuid)) {
                    if (nativeViewArray.get(info.getId()) != null) {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 30) + info.getId());
                        closeNativeAdById(info.getId());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logDebugException(StringDecoder.decode(new byte[]{}, 236), StringDecoder2.decode(new byte[]{}, 66), e);
        }

    }

    /**
     * 具体关闭某个原生广告
     */
    public void closeNativeAdById(int id) {
        // A negative id or a missing view does nothing; closeAd fires the listener, which removes
        // the stored entries.
        AdView adView = getBaseNativeViewById(id);
        if (adView != null)
            adView.closeAd();
    }

    /**
     * The steps run in order: request the creative, choose a view by open type, then show it. A
     * null creative returns false without removing stored data. An unknown open type or a null
     * view reports an error, removes the creative for this id and returns false.
     */
    public boolean dispatchNativeAd(AdInfo i_AdInfo, AdHost adHost) {
        AppLog.logDebugMessage(TAG, StringDecoder2.decode(new byte[]{}, 254) + i_AdInfo.getId());
        final String openType = i_AdInfo.getOpenType();
        AdCreative request = AdManager.sharedInstance().requestAdResponse(i_AdInfo);
        Application application = SplashAdManager.getInstance().getApplication();

        AdView adView;
        // The cast comes before the null check, which is harmless because casting null does not
        // throw.
        final NativeAdData nativeAdData = (NativeAdData) request;

        String parametermapid = i_AdInfo.getParameterMapId();
        if (request == null) {
            AppLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 70));
            return false;
        }
        boolean bIsSuccess = true;
        if (openType.equals(StringDecoder.decode(new byte[]{}, 156))) {
            // This splash view is not assigned to nativeSplashView, so it is tracked only through
            // nativeViewArray.
            adView = new NativeSplashAd(application, nativeAdData);
        } else if (openType.equals(StringDecoder.decode(new byte[]{}, 94))) {
            adView = new DialogAdView(application, nativeAdData);
            // Before the dialog view is shown, the value of one parameter is copied under a second
            // key, and another key is set to a fixed value.
            i_AdInfo.putParam(StringDecoder2.decode(new byte[]{}, 232), i_AdInfo.getParam(StringDecoder.decode(new byte[]{}, 57)));
            i_AdInfo.putParam(StringDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 87));
        } else if (openType.equals(StringDecoder.decode(new byte[]{}, 235))) {
            adView = getMsgViewByOpentype(application, i_AdInfo, nativeAdData);
        } else {
            i_AdInfo.reportError(StringDecoder2.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 127) + parametermapid);
            AppLog.logDebugMessage(TAG, StringDecoder2.decode(new byte[]{}, 161) + parametermapid);
            removeNativeData(i_AdInfo.getId());
            return false;
        }

        // Only the message-type branch can yield null here.
        if (adView == null) {
            bIsSuccess = false;
            i_AdInfo.reportError(StringDecoder2.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 26));
            AppLog.logDebugMessage(TAG, StringDecoder2.decode(new byte[]{}, 98));
        } else {
            show(i_AdInfo, adHost, adView);
        }

        if (!bIsSuccess) {
            removeNativeData(i_AdInfo.getId());
        }

        return bIsSuccess;
    }

    /**
     * Looks the view up in the array keyed by ad id, so the caller must pass that id. Only event
     * type 1 is acted on.
     */
    public void eventCallBack(int adDataHashCode, int i_nEventType, Object i_Event) {
        AdView adView = nativeViewArray.get(adDataHashCode);
        // 1 为点击事件
        if (i_nEventType == 1)
            adView.onClick();
    }

    public AdView getBaseNativeViewById(int id) {
        // A negative id returns null without a lookup.
        if (id >= 0)
            return nativeViewArray.get(id);
        return null;
    }

    public Object getNativeDataById(int id) {
        // Same rule as the view lookup: a negative id gives null.
        if (id >= 0)
            return nativeDataArray.get(id);
        return null;
    }

    public boolean openEmbeddedAd(AdCreative nativeAdData, AdHost adHost) {
        // Always wraps the creative in a JsonLayoutAdView, whatever its open type. Any Throwable,
        // such as a ClassCastException when the creative is not NativeAdData, is printed and gives
        // false.
        try {
            AdInfo adInfo = nativeAdData.getAdInfo();
            show(adInfo, adHost, new JsonLayoutAdView(SplashAdManager.getInstance().getApplication(), (NativeAdData) nativeAdData));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public void putBaseNativeView(int id, AdView adView) {
        if (id >= 0)
            nativeViewArray.put(id, adView);
    }

    public void putNativeData(int id, Object object) {
        // A later put for an id that already has data is ignored until removeNativeData clears it.
        // A non-AdCreative object fails the cast.
        if (id >= 0) {
            if (nativeDataArray.get(id) == null)
                nativeDataArray.put(id, (AdCreative) object);
        }
    }

    public void removeBaseNativeView(int id) {
        if (id >= 0)
            nativeViewArray.remove(id);
    }

    /**
     * Unlike the other helpers, this does not check for a negative id. It logs the map size before
     * and after removal.
     */
    public void removeNativeData(int id) {

        AppLog.logDebugTrace(TAG, StringDecoder2.decode(new byte[]{}, 147));

        if (nativeDataArray.get(id) != null) {
            AppLog.logDebugTrace(TAG, StringDecoder.decode(new byte[]{}, 238) + id + StringDecoder.decode(new byte[]{}, 148) + nativeDataArray.size());
            nativeDataArray.remove(id);
            AppLog.logDebugTrace(TAG, StringDecoder2.decode(new byte[]{}, 122) + nativeDataArray.size());
        } else
            AppLog.logDebugTrace(TAG, StringDecoder.decode(new byte[]{}, 138) + id);
    }

    public void showNatSplash(AdCreative adCreative) {
        //目前只有一个闪屏原生广告r容器 所以需要关闭原来的
        if (nativeSplashView != null)
            nativeSplashView.closeAd();

        AdInfo adInfo = adCreative.getAdInfo();
        nativeSplashView = new NativeSplashAd(SplashAdManager.getInstance().getApplication(), (NativeAdData) adCreative);

        show(adInfo, AdManager.sharedInstance().getAdHost(adInfo), nativeSplashView);
    }
}
