// Stand-in for the vivo ad SDK's express ad adapter base com.vivo.mobilead.unified.nativead.BaseNativeAd: holds
// the request info and turns a load result into the listener's onAdReady (after renderAd) or onAdFailed.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.ResponseBean;

import java.util.UUID;

public abstract class BaseNativeAd {

    public static class AdInfo {
        public String token;
        public String requestId;
        public String positionId;
    }

    protected final Context context;
    protected final AdParams adParams;
    protected final AdInfo adInfo = new AdInfo();
    protected Object listener;
    protected VivoNativeExpressView expressView;

    public BaseNativeAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        adInfo.positionId = adParams == null ? null : adParams.getPositionId();
        adInfo.requestId = UUID.randomUUID().toString();
    }

    public abstract void loadAd();

    public abstract void renderAd();

    public void notifyResult(ResponseBean bean) {
        if (!(listener instanceof UnifiedVivoNativeExpressAdListener)) {
            return;
        }
        UnifiedVivoNativeExpressAdListener l = (UnifiedVivoNativeExpressAdListener) listener;
        if (bean.isSuccess()) {
            renderAd();
            l.onAdReady(expressView);
        } else {
            l.onAdFailed(new VivoAdError(bean.getError(), bean.getCode()));
        }
    }
}
