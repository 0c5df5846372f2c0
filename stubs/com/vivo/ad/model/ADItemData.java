// Stand-in for the vivo ad SDK's ad item com.vivo.ad.model.ADItemData: plain data as the ad server would fill it.
package com.vivo.ad.model;

import java.util.List;

public class ADItemData {

    public String adId;
    public String token;
    public String requestID;
    public String positionId;
    public int[] showPriority;
    public int adStyle;
    public int materialType;
    public String tag;
    public String adLogo;
    public String adText;
    public String sourceAvatar;
    public String renderHtml;
    public String endCardUrl;
    public boolean appAd;
    public boolean rpkAd;
    public boolean appointmentAd;
    public boolean webAd;
    public boolean h5Style;
    public List<Object> feedbacks;
    public AdConfig adConfig;
    public AdMaterial adMaterial;
    public Video video;
    public NormalAppInfo normalAppInfo;
    public BaseAppInfo rpkAppInfo;
    public Deeplink normalDeeplink;
    public Deeplink rpkDeeplink;
    private final ADMarkInfo adMarkInfo = new ADMarkInfo();

    public String getAdId() {
        return adId;
    }

    public String getToken() {
        return token;
    }

    public String getRequestID() {
        return requestID;
    }

    public String getPositionId() {
        return positionId;
    }

    public int[] getShowPriority() {
        return showPriority;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getTag() {
        return tag;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public String getAdText() {
        return adText;
    }

    public String getSourceAvatar() {
        return sourceAvatar;
    }

    public String getRenderHtml() {
        return renderHtml;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public boolean isRpkAd() {
        return rpkAd;
    }

    public boolean isAppointmentAd() {
        return appointmentAd;
    }

    public boolean isWebAd() {
        return webAd;
    }

    public boolean isH5Style() {
        return h5Style;
    }

    public List<Object> getFeedbacks() {
        return feedbacks;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    public Video getVideo() {
        return video;
    }

    public NormalAppInfo getNormalAppInfo() {
        return normalAppInfo;
    }

    public BaseAppInfo getRpkAppInfo() {
        return rpkAppInfo;
    }

    public Deeplink getNormalDeeplink() {
        return normalDeeplink;
    }

    public Deeplink getRpkDeeplink() {
        return rpkDeeplink;
    }

    public ADMarkInfo getADMarkInfo() {
        return adMarkInfo;
    }
}
