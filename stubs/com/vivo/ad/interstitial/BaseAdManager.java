// Stand-in for the vivo ad SDK's interstitial base com.vivo.ad.interstitial.BaseAdManager.
package com.vivo.ad.interstitial;

import android.app.Activity;

import com.vivo.ad.BaseAd;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.util.ReportUtil;

public abstract class BaseAdManager extends BaseAd {

    protected AdStatusListener listener;
    protected ADItemData adItemData;
    protected int clickResponse;

    public BaseAdManager(Activity activity, InterstitialAdParams params, AdStatusListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public abstract void loadAd();

    public abstract void showAd();

    public void notifyAdLoaded() {
        if (listener != null) {
            listener.onADReady();
        }
    }

    public void notifyLoadError(AdError error) {
        if (listener != null) {
            listener.onADFailed(error);
        }
    }

    public void releaseResources() {
    }

    public void handleClickEvent(ADItemData adItemData, int downX, int downY, int upX, int upY, boolean button, boolean area) {
        dealClick(adItemData, area);
        ReportUtil.reportAdClick(adItemData == null ? null : adItemData.getAdId(), button, downX, downY, upX, upY);
        if (listener != null) {
            listener.onADClicked();
        }
    }

    public void handleDialogClick(ADItemData adItemData, int downX, int downY, int upX, int upY) {
        handleClickEvent(adItemData, downX, downY, upX, upY, false, false);
    }

    public void afterDialogClick() {
    }
}
