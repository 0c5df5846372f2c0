// Stand-in for the vivo ad SDK's ad base class com.vivo.ad.BaseAd. Without the ad server an ad request gets no
// ad: fetchAd answers fetchADFailure on the main thread. Materials are loaded through the SDK's ImageCache;
// reports are logged by ReportUtil. An ad is where the SDK first holds a context: it starts the SDK's
// material cache (MaterialHelper, the project's own code) with it.
package com.vivo.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.IExtendCallback;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ThirdReportUtil;
import com.vivo.mobilead.util.image.cache.ImageCache;
import com.vivo.mobilead.util.image.cache.callback.ImageLoadListener;

import java.util.List;
import java.util.UUID;

public abstract class BaseAd {

    public static final int NO_AD_NETWORK = 40215;

    protected Context mContext;
    protected String mPosID;
    protected String mRequestID;
    protected String mSourceAppend = "";
    protected int mReqType;
    protected Object adListener;
    protected IExtendCallback extendCallback;

    public BaseAd(Context context, AdParams adParams) {
        this.mContext = context;
        MaterialHelper.from().init(context);
        this.mPosID = adParams == null ? null : adParams.getPositionId();
        this.mRequestID = UUID.randomUUID().toString();
    }

    public abstract void fetchADSuccess(List<ADItemData> list);

    public abstract void fetchADFailure(AdError adError);

    public abstract int getAdType();

    public String getReportAdType() {
        return String.valueOf(getAdType());
    }

    public int getRequestMaterialType() {
        return 1;
    }

    public void setReqId(String requestId) {
        this.mRequestID = requestId;
    }

    public void setExtendCallback(IExtendCallback callback) {
        this.extendCallback = callback;
    }

    public void fetchAd(int reqType) {
        mReqType = reqType;
        ReportUtil.reportAdRequest(mPosID, mRequestID, reqType);
        new Handler(Looper.getMainLooper()).post(() ->
                fetchADFailure(new AdError(NO_AD_NETWORK, "no ad: ad server not reachable", mRequestID, null, null)));
    }

    public void fetchADMaterial(final ADItemData adItemData, final RequestTaskUtil.ADMaterialsLoadListener listener) {
        final long start = System.currentTimeMillis();
        String url = adItemData.getAdMaterial() == null || adItemData.getAdMaterial().getImageUrls() == null
                || adItemData.getAdMaterial().getImageUrls().isEmpty() ? null : adItemData.getAdMaterial().getImageUrls().get(0);
        ImageCache.getInstance().load(url, new ImageLoadListener() {
            @Override
            public void onSuccess(String u, Bitmap bitmap) {
                listener.onSuccess(adItemData);
            }

            @Override
            public void onFail(VivoAdError error) {
                listener.onFail(new AdError(error.getCode(), error.getMsg(), adItemData.getRequestID(),
                        adItemData.getToken(), adItemData.getShowPriority()), start);
            }
        });
    }

    public void fetchADMarkLogo(ADItemData adItemData, final RequestTaskUtil.ADMarkLogoLoadListener listener) {
        ImageCache.getInstance().load(adItemData.getAdLogo(), new ImageLoadListener() {
            @Override
            public void onSuccess(String u, Bitmap bitmap) {
                listener.onSuccess();
            }

            @Override
            public void onFail(VivoAdError error) {
                listener.onFail(new AdError(error.getCode(), error.getMsg(), null, null));
            }
        });
    }

    public AdError translateMDLoadAdError(ADItemData adItemData, AdError adError) {
        return carryADInfoToADError(adItemData, adError);
    }

    public AdError carryADInfoToADError(ADItemData adItemData, AdError adError) {
        if (adItemData == null || adError == null) {
            return adError;
        }
        return new AdError(adError.getErrorCode(), adError.getErrorMsg(), adItemData.getRequestID(),
                adItemData.getToken(), adItemData.getShowPriority());
    }

    public String getFitString(String text, int max) {
        if (TextUtils.isEmpty(text) || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    public void dealClick(ADItemData adItemData, boolean interactionArea) {
        ReportUtil.reportAdClick(adItemData == null ? null : adItemData.getAdId(), interactionArea);
    }

    public void reportAdRequestSuccess(ADItemData adItemData, int reqType) {
        ReportUtil.reportAdResponse(mPosID, mRequestID, adItemData.getAdId(), 1, reqType);
    }

    public void reportAdRequestFailed(AdError adError, int reqType) {
        ReportUtil.reportAdResponse(mPosID, mRequestID, adError == null ? null : adError.getErrorCode(), 0, reqType);
    }

    public void reportLoadError(AdError adError) {
        ReportUtil.reportAdShowFailed(mPosID, adError == null ? null : adError.getErrorCode());
    }

    public void reportShow(ADItemData adItemData, int left, int top, int right, int bottom) {
        ReportUtil.reportAdShow(adItemData == null ? null : adItemData.getAdId(), left, top, right, bottom);
    }

    public void reportExposure(ADItemData adItemData, int type) {
        if (adItemData != null) {
            ReportUtil.reportAdShow(adItemData.getAdId(), type);
        }
    }

    public void reportAdShow(ADItemData adItemData, int w, int h, int x, int y) {
        ReportUtil.reportAdShow(adItemData.getAdId(), w, h, x, y);
    }

    public void reportAdClick(ADItemData adItemData, boolean button, int w, int h, int x, int y) {
        ReportUtil.reportAdClick(adItemData.getAdId(), button, w, h, x, y);
    }

    public void reportAdClosed(ADItemData adItemData, int closeType) {
        ReportUtil.reportAdClosed(adItemData == null ? null : adItemData.getAdId(), closeType);
    }

    public void reportBannerError(ADItemData adItemData, int code) {
        ReportUtil.reportAdShowFailed(adItemData == null ? null : adItemData.getAdId(), code);
    }

    public void reportAdThirdPartyEvent(ADItemData adItemData, Constants.AdEventType type) {
        ThirdReportUtil.reportAdThirdPartyEvent(adItemData == null ? null : adItemData.getAdId(), type);
    }

    public void reportAdThirdPartyEvent(ADItemData adItemData, Constants.AdEventType type, int a, int b, int c, int d,
                                        int e, int f, int g, int h) {
        ThirdReportUtil.reportAdThirdPartyEvent(adItemData == null ? null : adItemData.getAdId(), type, a, b, c, d, e, f, g, h);
    }
}
