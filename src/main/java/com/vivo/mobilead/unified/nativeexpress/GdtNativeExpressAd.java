/*
 * Loads one template ad through the GDT NativeExpressAD SDK and passes its lifecycle on to the
 * shared BaseNativeAd result and listener plumbing. loadAd checks the parameters, sets size and
 * video options and starts the request, and every later outcome arrives asynchronously in
 * nativeAdListener. A loaded view is rendered at once, and success goes to notifyResult only from
 * onRenderSuccess. renderAd must run after that, because it wraps the stored nativeAdView in the
 * expressView that the click, exposure and close callbacks need before they reach the listener.
 */
package com.vivo.mobilead.unified.nativeexpress;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.parser.ParserField;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.error.ErrorCodeMapper;
import com.vivo.mobilead.unified.base.view.nativeexpress.GdtExpressView;
import com.vivo.mobilead.unified.nativead.BaseNativeAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ResponseBean;

import java.util.List;

public class GdtNativeExpressAd extends BaseNativeAd {
    /**
     * Set in onADLoaded from the first returned view; renderAd uses it only when it is non-null.
     */
    private NativeExpressADView nativeAdView;
    public GdtNativeExpressAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void loadAd() {
        // A missing context, missing params or empty position id fails at once with code 402116,
        // and no request is sent or reported.
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            notifyResult(new ResponseBean()
                    .setMediaSource(ParserField.MediaSource.GDT)
                    .setCode(402116)
                    .setError(StringDecoder2.decode(new byte[]{}, 169))
                    .setSuccess(false));
            return;
        }


        // Both dimensions must be positive for the configured size to be used. For example, width
        // 360 with height 0 keeps the defaults -1 and -2.
        int width = -1, height = -2;
        if (adParams.getNativeExpressHegiht() > 0 && adParams.getNativeExpressWidth() > 0){
            width = adParams.getNativeExpressWidth();
            height = adParams.getNativeExpressHegiht();
        }

        ADSize size = new ADSize(width, height);
        // The listener field is already assigned by the time this constructor runs, because field
        // initializers run before the constructor body.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, size, adParams.getPositionId(), nativeAdListener);

        // Allows user control, starts muted, and passes the caller's autoplay policy to the SDK
        // unchanged.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setEnableUserControl(true)
                .setAutoPlayPolicy(adParams.getVideoPolicy())
                .setAutoPlayMuted(true);
        VideoOption option = builder.build();
        nativeExpressAD.setVideoOption(option);
        // 拉取广告
        nativeExpressAD.loadAD(1);


        // The request is reported right after loadAD is called, not after it returns a result, so
        // it is logged even if the fetch later fails.
        ReportUtil.reportAdRequest(adInfo.positionId, adInfo.requestId, StringDecoder.decode(new byte[]{}, 81), 1, 0, 1, ParserField.MediaSource.GDT.intValue(), 1);
    }

    @Override
    public void renderAd() {
        // Does nothing until onADLoaded has stored a view. Calling it earlier leaves expressView
        // unset, so show, click and close events are not forwarded.
        if (nativeAdView != null){
            expressView = new GdtExpressView(context, nativeAdView, adInfo.token, adInfo.requestId, adInfo.positionId);
        }
    }


    /**
     * Carries out the asynchronous steps that loadAd starts: load, render, and then user
     * interaction. Each result branch calls notifyResult and reports with status 1 on success or 2
     * on failure.
     */
    private NativeExpressAD.NativeExpressADListener nativeAdListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            // Keeps code -1 and an empty message when the SDK passes no error object. The caller
            // gets the mapped code, while the report gets the raw SDK code.
            String errorMsg = "";
            int errorCode = -1;
            if (adError != null) {
                errorCode = adError.getErrorCode();
                errorMsg = adError.getErrorMsg();
            }
            notifyResult(
                    new ResponseBean()
                            .setMediaSource(ParserField.MediaSource.GDT)
                            .setCode(ErrorCodeMapper.mapGdtCode(errorCode))
                            .setError(errorMsg)
                            .setSuccess(false)
            );
            ReportUtil.reportAdResponse(adInfo.positionId, adInfo.requestId, StringDecoder.decode(new byte[]{}, 199), adInfo.token, 0, 1, 2, errorCode, errorMsg, ParserField.MediaSource.GDT);
        }

        /**
         * 媒体触发广告加载的时候，就会回调该方法
         */
        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // Only the first view is used, which matches the single ad requested by loadAD(1). A
            // null or empty list, or a null first entry, counts as failure with code 402116.
            if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                // The view is stored before render so that renderAd can wrap it; success is
                // reported later by onRenderSuccess.
                nativeAdView = adList.get(0);
                //渲染
                nativeAdView.render();
            } else {
                notifyResult(
                        new ResponseBean()
                                .setMediaSource(ParserField.MediaSource.GDT)
                                .setCode(402116)
                                .setError(StringDecoder2.decode(new byte[]{}, 107))
                                .setSuccess(false)
                );

                ReportUtil.reportAdResponse(adInfo.positionId, adInfo.requestId, StringDecoder.decode(new byte[]{}, 76), adInfo.token, 0, 1, 2, 402116, StringDecoder2.decode(new byte[]{}, 212), ParserField.MediaSource.GDT);
            }
        }

        /**
         * 模版广告渲染成功的回调
         */
        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            // This is the only place success is reported for this source. The report uses code
            // -10000 with an empty message.
            notifyResult(
                    new ResponseBean()
                            .setMediaSource(ParserField.MediaSource.GDT)
                            .setSuccess(true)
            );

            ReportUtil.reportAdResponse(adInfo.positionId, adInfo.requestId, StringDecoder2.decode(new byte[]{}, 187), adInfo.token, 0, 1, 1, -10000, "", ParserField.MediaSource.GDT);
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            notifyResult(
                    new ResponseBean()
                            .setError(StringDecoder.decode(new byte[]{}, 125))
                            .setCode(402116)
                            .setSuccess(false)
                            .setMediaSource(ParserField.MediaSource.GDT)
            );

            // The view that failed to render is destroyed after the caller has been told of the
            // failure.
            if (adView != null) {
                adView.destroy();
            }
            ReportUtil.reportAdResponse(adInfo.positionId, adInfo.requestId, StringDecoder.decode(new byte[]{}, 253), adInfo.token, 0, 1, 2, 402116, StringDecoder2.decode(new byte[]{}, 92), ParserField.MediaSource.GDT);
        }

        /**
         * 模版广告被点击的回调
         */
        @Override
        public void onADClicked(NativeExpressADView adView) {
            // Forwarded only after renderAd has built expressView; the click is reported in every
            // case.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(expressView);
            }
            ReportUtil.reportAdClick(StringDecoder.decode(new byte[]{}, 3), String.valueOf(ParserField.MediaSource.GDT), adInfo.token, adInfo.requestId, adInfo.positionId, 0);
        }

        /**
         * 广告View被曝光的回调
         */
        @Override
        public void onADExposure(NativeExpressADView adView) {
            // The exposure is reported whether or not the listener was notified.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(expressView);
            }
            ReportUtil.reportAdShow(StringDecoder2.decode(new byte[]{}, 156), String.valueOf(ParserField.MediaSource.GDT), adInfo.token, adInfo.requestId, adInfo.positionId, 0);

        }

        /**
         * 广告展开全屏的回调
         */
        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {

        }

        /**
         * 广告关闭全屏的回调
         */
        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {
        }

        /**
         * 广告点击以后将要离开应用程序时回调
         */
        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
        }


        @Override
        public void onADClosed(NativeExpressADView adView) {
            // A close is forwarded to the listener but is not reported.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
            }
        }
    };
}
