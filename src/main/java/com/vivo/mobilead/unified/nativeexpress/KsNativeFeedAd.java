/*
 * Loads one feed ad through the Kuaishou KsAdSDK load manager and connects it to the shared
 * BaseNativeAd result and listener plumbing. loadAd checks SDK readiness and parameters, builds a
 * scene from the numeric position id and an optional size, and gets its result in an anonymous
 * FeedAdListener. Unlike a render-based flow, success is reported as soon as a usable ad arrives.
 * renderAd must be called after that: it sets video playback behaviour and the interaction
 * listener on the stored feedAd and wraps its view as expressView, which the show and click
 * callbacks need before they reach the listener.
 */
package com.vivo.mobilead.unified.nativeexpress;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.mobilead.parser.ParserField;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.error.ErrorCodeMapper;
import com.vivo.mobilead.unified.base.view.nativeexpress.KsFeedView;
import com.vivo.mobilead.unified.nativead.BaseNativeAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.NetUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ResponseBean;
import com.vivo.mobilead.util.SdkUtil;

import java.util.List;

public class KsNativeFeedAd extends BaseNativeAd {

    /**
     * Set only by a successful onFeedAdLoad, and read by renderAd.
     */
    private KsFeedAd feedAd;

    public KsNativeFeedAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void loadAd() {
        // Fails at once with code 402130 when the SDK is not ready or the inputs are missing;
        // nothing is requested or reported.
        if (!SdkUtil.isReady() || context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            notifyResult(
                    new ResponseBean()
                            .setMediaSource(ParserField.MediaSource.KS)
                            .setCode(402130)
                            .setError(StringDecoder.decode(new byte[]{}, 105))
                            .setSuccess(false));
            return;
        }

        // Any exception in building the scene or starting the load goes to the catch below.
        try {
            // A non-numeric id such as "abc" throws NumberFormatException here. The catch then
            // reports failure 402130, and the request report further down is skipped.
            long positionId = Long.parseLong(adParams.getPositionId());
            KsScene.Builder sceneBuilder = new KsScene.Builder(positionId);
            // Size is applied only when both values are positive; otherwise the scene carries no
            // size.
            if(adParams.getNativeExpressWidth()>0&&adParams.getNativeExpressHegiht()>0) {
                sceneBuilder.width(adParams.getNativeExpressWidth())
                        .height(adParams.getNativeExpressHegiht());
            }
            // The callbacks below may run after loadAd has returned. The request report after this
            // call is logged first in the same thread.
            KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(),new KsLoadManager.FeedAdListener() {

                @Override
                public void onError(int code, String msg) {
                    notifyResult(
                            new ResponseBean()
                                    .setMediaSource(ParserField.MediaSource.KS)
                                    .setCode(ErrorCodeMapper.mapKsCode(code))
                                    .setError(msg)
                                    .setSuccess(false));
                    ReportUtil.reportAdResponse(adInfo.positionId, adInfo.requestId, StringDecoder.decode(new byte[]{}, 123), adInfo.token, 0, 1, 2, code, msg, ParserField.MediaSource.KS);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    // An ad counts as usable only if the first entry can give a feed view for this
                    // context. renderAd asks for the view again later.
                    if (list == null || list.size() <= 0 || list.get(0) == null || list.get(0).getFeedView(context) == null){
                        notifyResult(
                                new ResponseBean()
                                        .setMediaSource(ParserField.MediaSource.KS)
                                        .setCode(402130)
                                        .setError(StringDecoder.decode(new byte[]{}, 71))
                                        .setSuccess(false));
                        ReportUtil.reportAdResponse(adInfo.positionId, adInfo.requestId, StringDecoder2.decode(new byte[]{}, 245), adInfo.token, 0, 1, 2, 402130, StringDecoder2.decode(new byte[]{}, 81), ParserField.MediaSource.KS);
                        return;
                    }
                    // The first ad is kept and success is reported now, before any view exists,
                    // with code -10000 and an empty message.
                    feedAd = list.get(0);
                    notifyResult(
                            new ResponseBean()
                                    .setMediaSource(ParserField.MediaSource.KS)
                                    .setSuccess(true));
                    ReportUtil.reportAdResponse(adInfo.positionId, adInfo.requestId, StringDecoder.decode(new byte[]{}, 254), adInfo.token, 0, 1, 1, -10000, "", ParserField.MediaSource.KS);
                }
            });
            ReportUtil.reportAdRequest(adInfo.positionId, adInfo.requestId, StringDecoder2.decode(new byte[]{}, 63), 1, 0, 1, ParserField.MediaSource.KS.intValue(), 1);
        }catch (Exception e){
            // Notifies the caller only; no response report is sent for this failure.
            notifyResult(
                    new ResponseBean()
                            .setMediaSource(ParserField.MediaSource.KS)
                            .setCode(402130)
                            .setError(StringDecoder2.decode(new byte[]{}, 124))
                            .setSuccess(false));
        }
    }

    @Override
    public void renderAd(){
        if(feedAd!=null) {
            View view = feedAd.getFeedView(context);
            if(view!=null) {
                // Policy 0 autostarts on data only when getNetType returns 100, and policy 1
                // always does. Any other value, for example 2, turns autostart off.
                int videoPolicy = adParams.getVideoPolicy();
                boolean isAutoStart;
                // 按视频播放策略决定数据网络下是否自动播放
                if (videoPolicy == 0) {
                    isAutoStart = (NetUtils.getNetType(context) == 100);
                } else {
                    isAutoStart = videoPolicy == 1;
                }
                // Sound is always off at start; only data-network autostart depends on the policy.
                KsAdVideoPlayConfig adVideoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false)
                        .dataFlowAutoStart(isAutoStart)
                        .build();
                feedAd.setVideoPlayConfig(adVideoPlayConfig);
                // The interaction listener is attached only here, so show and click events depend
                // on renderAd having run with a non-null view.
                feedAd.setAdInteractionListener(interactionListener);
                // Wraps the view fetched above, not the one checked in onFeedAdLoad.
                expressView = new KsFeedView(context, view);
            }
        }
    }

    /**
     * Forwards show and click to the caller only when expressView exists, and reports both in
     * every case.
     */
    private KsFeedAd.AdInteractionListener interactionListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            if (listener != null && expressView != null){
                ((UnifiedVivoNativeExpressAdListener)listener).onAdClick(expressView);
            }
            ReportUtil.reportAdClick(StringDecoder2.decode(new byte[]{}, 54), String.valueOf(ParserField.MediaSource.KS), adInfo.token, adInfo.requestId, adInfo.positionId, 0);
        }

        @Override
        public void onAdShow() {
            if (listener != null && expressView != null){
                ((UnifiedVivoNativeExpressAdListener)listener).onAdShow(expressView);
            }
            ReportUtil.reportAdShow(StringDecoder2.decode(new byte[]{}, 96), String.valueOf(ParserField.MediaSource.KS), adInfo.token, adInfo.requestId, adInfo.positionId, 0);
        }

        @Override
        public void onDislikeClicked() {
            // Only the listener is checked here, and expressView is passed as it stands; dislike
            // is not reported.
            if (listener != null){
                ((UnifiedVivoNativeExpressAdListener)listener).onAdClose(expressView);
            }
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }
    };
}
