// Stand-in for the vivo ad SDK's per-ad display settings (com.vivo.ad.model.AdConfig): plain data, filled by whoever builds it.
package com.vivo.ad.model;

public class AdConfig {

    public int bannerStyle;
    public int interstitialStyle;
    public long h5CloseBtnDelayShowTime;
    public int playEndInteraction;
    public int videoBtnStyle;
    public int incentiveVideoGetRewardSec;

    public int getBannerStyle() {
        return bannerStyle;
    }

    public int getInterstitialStyle() {
        return interstitialStyle;
    }

    public long getH5CloseBtnDelayShowTime() {
        return h5CloseBtnDelayShowTime;
    }

    public int getPlayEndInteraction() {
        return playEndInteraction;
    }

    public int getVideoBtnStyle() {
        return videoBtnStyle;
    }

    public int getIncentiveVideoGetRewardSec() {
        return incentiveVideoGetRewardSec;
    }
}
