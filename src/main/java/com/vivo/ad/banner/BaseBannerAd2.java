/*
 * Base for banner ad views that turns ad events into listener callbacks plus reports through
 * BaseAd's reporting methods. Exposure and close are reported once per ad item, guarded by flags
 * in its mark info. Each click goes through dealClick and, when there is a listener and an item,
 * is reported and forwarded to the listener; only the third-party click event is limited to once.
 * No-ad reaches the listener at most once until resetNoAdFlag clears the guard. Subclasses supply
 * view creation, refresh, resume and destroy.
 */
package com.vivo.ad.banner;

import app.strings.StringDecoder2;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.BaseAd;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.util.AdClickUtil;

public abstract class BaseBannerAd2 extends BaseAd {

    public BannerAdListener listener;

    private boolean noAdNotified = false;

    /**
     * Starts true and is set from window focus by BannerContainer.
     */
    public boolean visible = true;

    public BaseBannerAd2(Activity activity, BannerAdParams adParams, BannerAdListener listener) {
        super(activity, adParams);
        this.listener = listener;
    }

    public void notifyNoAd(AdError error) {
        if (listener != null && !noAdNotified){
            noAdNotified = true;
            listener.onNoAD(error);
        }

    }

    public void notifyReceive() {
        if (listener != null){
            listener.onADReceive();
        }

    }

    public void resetNoAdFlag() {
        noAdNotified = false;
    }

    /**
     * 广告曝光
     * @param adItemData
     */
    public void reportExposure(ADItemData adItemData, int areaWidth, int areaHeight, int hScrollDistance, int vScrollDistance) {
        // Without a listener the whole exposure path is skipped, including setting the reported
        // mark, so a later call with a listener still reports.
        if (listener != null && adItemData != null && !adItemData.getADMarkInfo().isReportShow()) {
            adItemData.getADMarkInfo().setReportShow(true);
            // 第三方监测曝光
            reportAdThirdPartyEvent(adItemData, Constants.AdEventType.SHOW, -999, -999, -999, -999, areaWidth
                    , areaHeight, hScrollDistance, vScrollDistance);
            reportAdShow(adItemData, areaWidth, areaHeight, hScrollDistance, vScrollDistance);
            listener.onADExposure();
        }

    }

    /**
     * 广告点击
     * @param adItemData
     * @param view 点击的view
     */
    public void reportClick(ADItemData adItemData, int areaWidth, int areaHeight, int hScrollDistance, int vScrollDistance,
                            boolean isButton, View view) {
        // dealClick runs before the null checks, so it is called even with a null item or no
        // listener.
        dealClick(adItemData, AdClickUtil.buildClickInfo(view, adItemData));
        if (listener != null && adItemData != null) {
            reportAdClick(adItemData, isButton,areaWidth, areaHeight, hScrollDistance, vScrollDistance);
            if (!adItemData.getADMarkInfo().isReportClick()) {
                // 监测点击
                reportAdThirdPartyEvent(adItemData, Constants.AdEventType.CLICK, areaWidth, areaHeight, hScrollDistance,
                        vScrollDistance, -999, -999, -999, -999);
                // 标记已报点击
                adItemData.getADMarkInfo().setReportClick(true);
            }
            // onADClicked fires on every click, unlike the once-only third-party report.
            listener.onADClicked();
        }

    }

    /**
     * The listener hears onADClosed before the close report with type 4 and before destroy; the
     * report itself is once-only through reportCloseEvent.
     */
    public void close(ADItemData adItemData) {
        if (listener != null){
            listener.onADClosed();
        }
        reportCloseEvent(adItemData,4);
        destroy();
    }

    public void reportCloseEvent(ADItemData adItemData,int closeType) {
        if (adItemData != null && !adItemData.getADMarkInfo().isReportClose()) {
            reportAdClosed(adItemData,closeType);
            adItemData.getADMarkInfo().setReportClose(true);
        }
    }

    // 窗口焦点变化时设置可见状态
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String getReportAdType() {
        return StringDecoder2.decode(new byte[]{}, 144);
    }

    public abstract View createView();

    public abstract void refresh(int time);

    public abstract void resume();

    public abstract void destroy();

}
