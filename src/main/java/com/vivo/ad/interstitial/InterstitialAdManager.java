/*
 * Loads one interstitial ad and shows it in a dialog, reporting each load, show, click and close
 * outcome to the status listener and to the optional extended callback. fetchADSuccess checks the
 * first returned item: a video item is kept in adItemData and announced as loaded at once, while
 * an image item has its material fetched asynchronously and is appended to adQueue when that
 * succeeds. showAd then either builds the video dialog from adItemData or removes the head of
 * adQueue and builds an image dialog from it. Both dialogs route dismissal through onDismiss to
 * onAdClosed with closeType, which a counted click sets from 6 to 14 just before dismissing.
 */
package com.vivo.ad.interstitial;

import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.feedback.dialog.AdDialogBuilder;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.Deeplink;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.view.ActionButton;
import com.vivo.ad.view.AdClickableView;
import com.vivo.ad.view.AdClickListener;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.listener.DismissListenerProxy;
import com.vivo.mobilead.listener.OnViewClickListener;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.parser.ParserField;
import com.vivo.mobilead.unified.interstitial.UnifiedInterstitialDialog;
import com.vivo.mobilead.util.AdClickCheckUtil;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdViewUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ResponseBean;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own dismiss listener; each dialog it creates gets this instance wrapped in a
 * DismissListenerProxy, so every dismissal ends in onAdClosed.
 */
public class InterstitialAdManager extends BaseAdManager implements DialogInterface.OnDismissListener {

    /**
     * Holds image ads whose material has loaded; the material callback appends and showAd removes
     * index 0, so queued ads are shown in the order they finished loading.
     */
    public List<ADItemData> adQueue = Collections.synchronizedList(new ArrayList<ADItemData>());
    private Activity activity;
    /**
     * The dialog most recently built by showAd or showInterstitialDialog; it is replaced on each
     * show, and the isShowing checks on it stop a second dialog while one is on screen.
     */
    private BaseAdDialog dialog;
    /**
     * Close reason handed to onAdClosed from onDismiss; the click handlers set it to 14 right
     * before they dismiss, so a dismissal caused by a click reports a different value from one
     * that was not.
     */
    private int closeType = 6;

    public InterstitialAdManager(Activity context, InterstitialAdParams params, AdStatusListener listener) {
        super(context, params, listener);
        this.activity = context;
    }

    @Override
    public int getAdType() {
        // The same value loadAd passes to fetchAd, and reportMaterialRequestFailed sends it as its
        // last field.
        return 4;
    }

    @Override
    public void fetchADSuccess(List<ADItemData> data) {
        VADLog.i(StringDecoder.decode(new byte[]{}, 245), SecondaryStringDecoder.decode(new byte[]{}, 136));
        // An empty list or a null first element counts as a failed request with code 40218; only
        // element 0 is ever used, so any further items in the list are ignored.
        if (data == null || data.size() == 0 || null == data.get(0)) {
            fetchADFailure(
                new AdError(40218,
                    StringDecoder.decode(new byte[]{}, 133),
                    null, null));
            return;
        }
        final ADItemData adItem = data.get(0);
        // Video items skip the material download: they need a non-empty video URL, otherwise the
        // load fails with 40219, and they are never added to adQueue.
        if (isVideoAd(adItem)) {
            if (TextUtils.isEmpty(adItem.getVideo().getVideoUrl())) {
                fetchADFailure(
                    new AdError(40219, SecondaryStringDecoder.decode(new byte[]{}, 81),
                        adItem.getToken(), adItem.getShowPriority()));
                return;
            } else {
                // Storing the item in adItemData is what sends showAd down the video path later,
                // since isVideoAd(adItemData) is the first check there.
                adItemData = adItem;
                reportAdRequestSuccess(adItemData, 1);

                notifyAdLoaded();
                // The extended callback is optional; when set, it gets a success ResponseBean
                // built from the item's id, request id, token and show priority.
                if (extendCallback != null && adItemData != null) {
                    ADItemData adTemp = adItemData;
                    extendCallback.onAdLoad(new ResponseBean().setMediaSource(ParserField.MediaSource.VIVO)
                        .setSuccess(true)
                        .setId(adTemp.getAdId()).setReqId(adTemp.getRequestID())
                        .setToken(adTemp.getToken()).setShowPriority(adTemp.getShowPriority()));
                }
                return;
            }
        } else if (adItem.getAdMaterial() == null) {
            fetchADFailure(
                    new AdError(40219, SecondaryStringDecoder.decode(new byte[]{}, 61),
                            adItem.getToken(), adItem.getShowPriority()));
            return;
        }
        // Request success is reported before the material download starts, so a later material
        // failure is reported separately through reportMaterialRequestFailed.
        reportAdRequestSuccess(adItem, 1);
        // The listener may fire after fetchADSuccess has returned, and only its onSuccess makes an
        // image ad available to showAd.
        fetchADMaterial(adItem, new RequestTaskUtil.ADMaterialsLoadListener() {
            @Override
            public void onFail(AdError error, long startTime) {
                ReportUtil.reportMaterialRequest(StringDecoder.decode(new byte[]{}, 137), adItem, 0);
                // If earlier loads left items in adQueue, handleLoadError reports loaded instead
                // of an error, so one failed material does not hide an ad that is ready.
                handleLoadError(translateMDLoadAdError(adItem, error));
                reportMaterialRequestFailed(adItem);
            }

            @Override
            public void onSuccess(ADItemData loadedItem) {
                // The item handed back by the loader is what gets queued, and it is the one showAd
                // later reads material and images from.
                adQueue.add(loadedItem);
                reportAdThirdPartyEvent(loadedItem, Constants.AdEventType.LOADED);
                ReportUtil.reportMaterialRequest(StringDecoder.decode(new byte[]{}, 17), adItem, 1);
                notifyAdLoaded();
                // The callback describes the head of the queue, which is the ad showAd will
                // display next, not necessarily the one that just finished loading.
                if (extendCallback != null && adQueue.size() > 0) {
                    ADItemData adTemp = adQueue.get(0);
                    extendCallback.onAdLoad(new ResponseBean().setMediaSource(ParserField.MediaSource.VIVO)
                        .setSuccess(true)
                        .setId(adTemp.getAdId()).setReqId(adTemp.getRequestID())
                        .setToken(adTemp.getToken()).setShowPriority(adTemp.getShowPriority()));
                }
            }
        });
        // The ad-mark logo is fetched only when the item names one; either outcome is only logged
        // and does not affect whether the ad counts as loaded.
        if (!TextUtils.isEmpty(adItem.getAdLogo())) {
            fetchADMarkLogo(adItem, new RequestTaskUtil.ADMarkLogoLoadListener() {
                @Override
                public void onFail(AdError error) {
                    VADLog.i(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 100));
                }

                @Override
                public void onSuccess() {
                    VADLog.i(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 52));
                }
            });
        }
    }

    @Override
    public void fetchADFailure(AdError error) {
        // Reports the failed request first, then hands the error to handleLoadError, which may
        // still report loaded if adQueue holds an earlier ad.
        reportAdRequestFailed(error, 1);
        handleLoadError(error);
    }

    private boolean isVideoAd(ADItemData item) {
        // A null item is treated as not video, so showAd with nothing loaded falls through to the
        // queue checks.
        return null != item && null != item.getVideo();
    }

    private void handleLoadError(AdError error) {
        // A non-empty queue wins over the error: the caller is told an ad is loaded, and neither
        // the error listener nor the extended callback hears of the failure.
        if (adQueue != null && adQueue.size() > 0) {
            notifyAdLoaded();
        } else {
            notifyLoadError(error);
            if (extendCallback != null) {
                // Defaults used when error is null: code 40215 and no token, show priority or
                // request id; a non-null error overrides all five fields.
                String errorMsg = SecondaryStringDecoder.decode(new byte[]{}, 21);
                int errorCode = 40215;
                String token = null;
                int[] showPriority = null;
                String reqId = null;
                if (error != null) {
                    errorMsg = error.getErrorMsg();
                    errorCode = error.getErrorCode();
                    token = error.getToken();
                    showPriority = error.getShowPriority();
                    reqId = error.getRequestId();
                }
                extendCallback.onAdLoad(new ResponseBean().setMediaSource(ParserField.MediaSource.VIVO)
                    .setToken(token).setReqId(reqId)
                    .setShowPriority(showPriority).setSuccess(false)
                    .setCode(errorCode)
                    .setError(errorMsg));
            }
        }
    }

    public void onAdClosed(int closeType) {
        // Resources are released first, then the listener is told the ad closed, then the close is
        // reported.
        releaseResources();
        if (listener != null) {
            listener.onADClosed();
        }
        // Close reports are sent from here only for image ads; a video ad closes without one from
        // this method.
        if (!isVideoAd(adItemData)) {
            reportAdClosed(adItemData, closeType);
        }
    }

    private void reportMaterialRequestFailed(ADItemData adItem) {
        // Each field falls back to an empty string, or to no deeplink, when adItem is null, so the
        // failure is still reported for a missing item.
        String sdkVersion = "";
        if (null != adItem) {
            sdkVersion = "" + adItem.getAdStyle();
        }
        String id = (adItem == null) ? "" : adItem.getAdId();
        String token = (adItem == null) ? "" : adItem.getToken();
        String contextClsName = mContext != null ? mContext.getPackageName() : "";
        Deeplink deeplink = (adItem == null) ? null : adItem.getNormalDeeplink();
        // Interaction type is sent as 1 only when a normal deeplink exists with status 1,
        // otherwise as 0.
        boolean interactType =
            (null != deeplink) && (1 == deeplink.getStatus());
        AdReportUtil.reportAdRequestFailed(
            token,
            mPosID,
            contextClsName,
            sdkVersion,
            String.valueOf(interactType ? 1 : 0),
            mRequestID,
            String.valueOf(getRequestMaterialType()),
            id,
            SecondaryStringDecoder.decode(new byte[]{}, 129),
            String.valueOf(1),
            String.valueOf(0),
            String.valueOf(getAdType()));
    }

    @Override
    public void loadAd() {
        fetchAd(4);
    }

    @Override
    public void showAd() {
        // Video ads bypass the queue and the image dialog entirely.
        if (isVideoAd(adItemData)) {
            showInterstitialDialog();
            return;
        }
        // Refuses a second image dialog while one is visible; the queued ads stay in adQueue for a
        // later call.
        if (null != dialog && dialog.isShowing()) {
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 156));
            return;
        }
        if (adQueue.size() == 0) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 217), SecondaryStringDecoder.decode(new byte[]{}, 72));
            return;
        }
        // Removing the head consumes the ad: if the bitmap check below fails, this item is not
        // returned to the queue.
        adItemData = adQueue.remove(0);
        AdMaterial adMaterial = adItemData.getAdMaterial();

        AdModel model = new AdModel();
        model.setTitle(getFitString(adMaterial.getTitle(), 5));
        model.setDescription(getFitString(adMaterial.getDescription(), 8));
        model.setAppAd(adItemData.isAppAd());
        model.setRpkAd(adItemData.isRpkAd());
        model.setAppointmentAd(adItemData.isAppointmentAd());
        model.setAdStyle(adItemData.getAdStyle());
        model.setTag(adItemData.getTag());
        model.setAdLogo(adItemData.getAdLogo());
        model.setAdText(adItemData.getAdText());
        final Deeplink normalDeeplink = adItemData.getNormalDeeplink();
        final Deeplink rpkDeeplink = adItemData.getRpkDeeplink();
        // A deeplink counts as active only when present and its status is 1; the rpk deeplink
        // follows the same rule.
        model.setNormalDeeplinkActive((null != normalDeeplink) && (1 == normalDeeplink.getStatus()));
        model.setRpkDeeplinkActive((null != rpkDeeplink) && (1 == rpkDeeplink.getStatus()));
        model.setMaterialType(adItemData.getMaterialType());
        model.setHasFeedbacks(adItemData.getFeedbacks() != null && adItemData.getFeedbacks().size() > 0);
        // Only the first image URL is used, and its bitmap is looked up through MaterialHelper
        // rather than downloaded here.
        String url = adMaterial.getImageUrls().get(0);
        Bitmap bitmap = MaterialHelper.from().getBitmap(url);
        // A missing bitmap ends the show with a 40219 error through handleLoadError, which reports
        // loaded instead when other ads are still queued.
        if (null == bitmap) {
            handleLoadError(new AdError(40219,
                    StringDecoder.decode(new byte[]{}, 111), adItemData.getRequestID(), adItemData.getToken(), adItemData.getShowPriority()));
            return;
        }
        // App, rpk and appointment ads with material type 20 show the picture as an icon; every
        // other case shows it as the main image.
        if (adItemData.isAppAd() || adItemData.isRpkAd() || adItemData.isAppointmentAd()) {
            if (adItemData.getMaterialType() == 20) {
                model.setIconBitmap(bitmap);
            } else {
                model.setImageBitmap(bitmap);
            }
        } else {
            model.setImageBitmap(bitmap);
        }
        final NormalAppInfo normalAppInfo = adItemData.getNormalAppInfo();

        // The click listener decides whether a tap counts: it is ignored unless inside the
        // clickable area or canClickAnywhere allows it, and a counted click dismisses the dialog.
        dialog = new AppAdDialog(mContext, adItemData, normalAppInfo, model, mSourceAppend, new AdClickListener() {
            @Override
            public void onClick(View view, int downX,int downY, int upX, int upY, double reqWidth, double reqHeight, boolean inArea) {
                String msg = StringDecoder.decode(new byte[]{}, 85) + upX + SecondaryStringDecoder.decode(new byte[]{}, 87) + upY +
                             StringDecoder.decode(new byte[]{}, 202) + downX + StringDecoder.decode(new byte[]{}, 238) + downY;
                VADLog.d(StringDecoder.decode(new byte[]{}, 130), msg);

                if (!(inArea || AdViewUtil.canClickAnywhere(adItemData))) {
                    return;
                }

                // An AdClickableView with area click enabled is handled with the last flag true
                // and the button flag false; otherwise the button flag tells whether an
                // ActionButton was tapped.
                if (view instanceof AdClickableView && AdClickCheckUtil.isAreaClickEnabled(adItemData)) {
                    handleClickEvent(adItemData, downX, downY, upX, upY, false, true);
                } else {
                    handleClickEvent(adItemData, downX, downY, upX, upY, view instanceof ActionButton, false);
                }

                // closeType is set before dismiss so that onDismiss, which runs from the
                // dismissal, passes 14 to onAdClosed.
                if (dialog != null && dialog.isShowing()) {
                    closeType = 14;
                    dialog.dismiss();
                }
            }
        }, 0);
        dialog.setOnDismissListener(new DismissListenerProxy<>(this));
        // Taps on the dialog itself, outside the ad click listener, go to handleDialogClick and
        // then afterDialogClick, in that order.
        dialog.setOnDialogClickListener(new BaseAdDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int downX,int downY, int upX, int upY) {
                handleDialogClick(adItemData, downX, downY, upX, upY);
                afterDialogClick();
            }
        });
        // The feedback button opens a separate feedback dialog for the same ad; unlike the video
        // path, it leaves the ad dialog's showing state alone.
        dialog.setOnFeedbackListener(new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                new AdDialogBuilder(mContext)
                    .setAdItem(adItemData).setSourceAppend(mSourceAppend).show();
            }
        });

        // The style from the ad's config is applied before show, and only when a config exists.
        AdConfig adconfig = adItemData.getAdConfig();
        if (adconfig != null) {
            if (dialog != null) {
                dialog.setInterstitialStyle(adconfig.getInterstitialStyle());
            }
        }
        // The dialog is shown only while the activity is alive; if it is finishing, the dialog is
        // built but never shown, and the ad has already left the queue.
        if (activity != null && !activity.isFinishing() && dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VADLog.d(SecondaryStringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 230));
        // Every dismissal, by click or otherwise, ends here and reports whatever closeType
        // currently holds.
        onAdClosed(closeType);
    }

    /**
     * Shows the dialog for a video interstitial ad.
     */
    private void showInterstitialDialog() {
        // Same guard as the image path: a visible dialog blocks building a second one.
        if (null != dialog && dialog.isShowing()) {
            VOpenLog.d(StringDecoder.decode(new byte[]{}, 168), SecondaryStringDecoder.decode(new byte[]{}, 137));
            return;
        }
        if (adItemData != null && adItemData.getVideo() != null) {
            // Unlike the image path, the model gets no title, description or bitmap; only flags
            // and labels are copied from adItemData.
            AdModel model = new AdModel();
            model.setAppAd(adItemData.isAppAd());
            model.setRpkAd(adItemData.isRpkAd());
            model.setAppointmentAd(adItemData.isAppointmentAd());
            model.setAdStyle(adItemData.getAdStyle());
            model.setTag(adItemData.getTag());
            model.setAdLogo(adItemData.getAdLogo());
            model.setAdText(adItemData.getAdText());
            model.setMaterialType(adItemData.getMaterialType());
            final Deeplink normalDeeplink = adItemData.getNormalDeeplink();
            final Deeplink rpkDeeplink = adItemData.getRpkDeeplink();
            model.setNormalDeeplinkActive((null != normalDeeplink) && (1 == normalDeeplink.getStatus()));
            model.setRpkDeeplinkActive((null != rpkDeeplink) && (1 == rpkDeeplink.getStatus()));
            model.setHasFeedbacks(adItemData.getFeedbacks() != null && adItemData.getFeedbacks().size() > 0);
            final NormalAppInfo normalAppInfo = adItemData.getNormalAppInfo();
            dialog = new UnifiedInterstitialDialog(mContext, adItemData, normalAppInfo, model, mSourceAppend,
                new AdClickListener() {
                    @Override
                    public void onClick(View view, int downX,int downY, int upX, int upY, double reqWidth, double reqHeight, boolean inArea) {
                        String msg = StringDecoder.decode(new byte[]{}, 84) + upX + StringDecoder.decode(new byte[]{}, 42) + upY +
                                     StringDecoder.decode(new byte[]{}, 13) + downX + StringDecoder.decode(new byte[]{}, 240) + downY;
                        VADLog.d(StringDecoder.decode(new byte[]{}, 114), msg);

                        // Taps that shouldIgnoreClick rejects lead to no report, no listener call
                        // and no dismissal.
                        if (AdViewUtil.shouldIgnoreClick(view, adItemData)) {
                            return;
                        }
                        // dealClick runs for every accepted tap, while the click reports and
                        // onADClicked follow only when a listener is set.
                        boolean interactionArea = AdClickUtil.isInteractionArea(view, adItemData);
                        dealClick(adItemData, interactionArea);
                        if (null != listener) {
                            // Area clicks are reported with the in-area flag false and the last
                            // flag true; other clicks carry the inArea value the view passed in.
                            if (view instanceof AdClickableView && AdClickCheckUtil.isAreaClickEnabled(adItemData)) {
                                ReportUtil.reportAdClick(adItemData, false, downX, downY, upX, upY, getReportAdType(),
                                    clickResponse, mSourceAppend, 0, true);
                            } else {
                                ReportUtil.reportAdClick(adItemData, inArea, downX, downY, upX, upY, getReportAdType(),
                                    clickResponse, mSourceAppend, 0, false);
                            }
                            // The third-party click event is sent once per ad: the mark info flag
                            // is set after the first report, so later clicks skip it.
                            if (adItemData != null && !adItemData.getADMarkInfo().isReportClick()) {
                                reportAdThirdPartyEvent(adItemData, Constants.AdEventType.CLICK, downX, downY, upX, upY, -999, -999, -999, -999);
                                adItemData.getADMarkInfo().setReportClick(true);
                            }
                            listener.onADClicked();
                        }
                        // As in the image path, closeType is set to 14 before dismiss so
                        // onAdClosed receives it.
                        if (null != dialog && dialog.isShowing()) {
                            closeType = 14;
                            dialog.dismiss();
                        }
                    }
                }, 0);
            dialog.setOnDismissListener(new DismissListenerProxy<>(this));
            dialog.setOnDialogClickListener(new BaseAdDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int downX,int downY, int upX, int upY) {
                    handleDialogClick(adItemData, downX, downY, upX, upY);
                    afterDialogClick();
                }
            });
            dialog.setOnFeedbackListener(new OnViewClickListener() {
                @Override
                public void onClick(View view) {
                    new AdDialogBuilder(mContext)
                        .setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface feedbackDialog) {
                                // The ad dialog is marked as showing while the feedback dialog is
                                // on screen and cleared when it closes; dialog here is the
                                // manager's field, since the callback's own parameter is named
                                // feedbackDialog.
                                if (dialog != null) {
                                    dialog.setAdShowing(true);
                                }
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface feedbackDialog) {
                                if (dialog != null) {
                                    dialog.setAdShowing(false);
                                }
                            }
                        })
                        .setAdItem(adItemData).setSourceAppend(mSourceAppend).show();
                }
            });

            AdConfig adconfig = adItemData.getAdConfig();
            if (adconfig != null) {
                if (null != dialog) {
                    dialog.setInterstitialStyle(adconfig.getInterstitialStyle());
                }
            }
            // Report info is set on the video dialog only after it is shown, and only when the
            // activity is still alive.
            if (activity != null && !activity.isFinishing() && dialog != null) {
                dialog.show();
                ((UnifiedInterstitialDialog) dialog).setReportInfo(mSourceAppend, getReportAdType());
            }
        } else {
            // Without a loaded video this call only logs and shows nothing.
            VADLog.d(SecondaryStringDecoder.decode(new byte[]{}, 3), SecondaryStringDecoder.decode(new byte[]{}, 124));
        }
    }
}
