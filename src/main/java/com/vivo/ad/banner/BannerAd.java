/*
 * Builds a self-refreshing banner ad view and drives its load, display, refresh and report cycle.
 * The constructor builds a fixed view tree inside a ClickableRelativeLayout and keeps it hidden
 * until an ad is shown. Attaching the root view to a window starts the first fetch and posts
 * refreshRunnable on the main thread handler. fetchADSuccess checks the first returned ad and
 * loads its material; on success it moves the old ad into previousAdData and calls notifyReceive.
 * resume binds the cached bitmap into either the icon, title and description layout or the
 * image-only layout, then schedules the next refresh. Every load failure goes through
 * handleLoadError, and the destroyed flag stops further refreshes and callbacks.
 */
package com.vivo.ad.banner;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.feedback.dialog.AdDialogBuilder;
import com.vivo.ad.feedback.dialog.AdDialogCallback;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.Deeplink;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.view.ADWidgetClickListener;
import com.vivo.ad.view.ActionButton;
import com.vivo.ad.view.BannerImageView;
import com.vivo.ad.view.ClickableRelativeLayout;
import com.vivo.ad.view.CornerMaskView;
import com.vivo.ad.view.RoundImageView;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.ViewClickListener;
import com.vivo.mobilead.manager.FPSetting;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.parser.ParserField;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdViewUtil;
import com.vivo.mobilead.util.AssetsTool;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.MainHandlerManager;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ResponseBean;
import com.vivo.mobilead.util.Utils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.List;

public class BannerAd extends BaseBannerAd2 implements ADWidgetClickListener {
    /**
     * Generated once per class and shared by every instance; the title and description layout
     * rules use these ids as RIGHT_OF and LEFT_OF anchors.
     */
    private static final int imageViewId = Utils.getGenerateViewId();
    private static final int buttonId = Utils.getGenerateViewId();
    /**
     * The same instance is returned by createView, and its attach and detach events start and stop
     * the fetch cycle.
     */
    public ClickableRelativeLayout rootView;
    public ImageView logoView;
    private RoundImageView iconImage;
    private TextView titleView;
    private TextView descView;
    private ActionButton actionButton;
    private BannerImageView bannerImage;
    /**
     * The ad currently bound to the views; it is replaced only after its material loads
     * successfully.
     */
    public ADItemData adData;
    /**
     * The ad that adData replaced; reportViewPosition reports exposure code 5 for it on each
     * pre-draw pass.
     */
    public ADItemData previousAdData;
    private CornerMaskView adInfoView;
    private RelativeLayout.LayoutParams actionLayoutParams;
    public LinearLayout feedbackLayout;
    private RelativeLayout.LayoutParams feedbackLayoutParams;
    /**
     * Read by both layout paths to decide whether the logo inside feedbackLayout is shown.
     */
    private boolean showLogo = true;

    /**
     * Starts from the global setting and can only grow, through updateRefreshSeconds or refresh.
     */
    private int refreshIntervalSeconds = FPSetting.getInstance().getBannerRefreshSeconds();
    public boolean destroyed = false;
    /**
     * The delay used by scheduleRefresh; refreshRunnable switches it between the full interval and
     * a 5-second retry.
     */
    private int refreshDelaySeconds = FPSetting.getInstance().getBannerRefreshSeconds();
    private int adWidth = 0;
    private int adHeight = 0;
    /**
     * Taken from the banner style of a loaded ad's AdConfig and exposed through getFetchRound.
     */
    private int fetchRound = 0;
    /**
     * Cleared by every resetNoAdFlag call and set from outside through setMaterialReady.
     */
    private boolean materialReady = false;

    // Loads a new ad while the banner is visible, otherwise checks again after 5 seconds.
    public Runnable refreshRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // Builds a debug message that includes the destroyed flag and the inherited visible
            // flag.
            String sb = StringDecoder2.decode(new byte[]{}, 150) +
                    destroyed +
                    StringDecoder2.decode(new byte[]{}, 151) +
                    visible;
            VADLog.d(StringDecoder.decode(new byte[]{}, 110), sb);

            if (destroyed) {
                VADLog.d(StringDecoder.decode(new byte[]{}, 77),
                        StringDecoder.decode(new byte[]{}, 58));
            } else {
                // Clears the no-ad state and materialReady before either branch runs, so each
                // refresh attempt starts fresh.
                resetNoAdFlag();
                // Both the on-screen check and the visible flag must pass. A banner scrolled off
                // screen takes the 5-second retry branch and sends no request.
                if (CommonHelper.isViewVisible(mContext, rootView) && visible) {
                    // Puts the full interval back after any earlier 5-second retries, so the
                    // scheduleRefresh in resume waits the full interval after this load.
                    refreshDelaySeconds = refreshIntervalSeconds;
                    fetchAd(3);
                } else {
                    refreshDelaySeconds = 5;
                    scheduleRefresh();
                }
            }
        }
    };

    /**
     * Registered on attach and removed on detach. It returns true so drawing is never cancelled,
     * and it reports position on every pre-draw pass while the root is shown.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        public boolean onPreDraw() {
            VADLog.i(StringDecoder.decode(new byte[]{}, 55),
                    StringDecoder2.decode(new byte[]{}, 70));

            if (rootView != null && rootView.isShown()) {
                VADLog.i(StringDecoder2.decode(new byte[]{}, 154),
                        StringDecoder.decode(new byte[]{}, 143));
                reportViewPosition();
            }
            return true;
        }
    };

    /**
     * initViews must run before setupListeners, because the listeners are attached to rootView and
     * feedbackLayout, which initViews creates.
     */
    public BannerAd(Activity activity, BannerAdParams adParams, BannerAdListener adListener) {
        super(activity, adParams, adListener);
        initViews();
        setupListeners();
        updateRefreshSeconds(adParams.getRefreshIntervalSeconds());
    }

    /**
     * Keeps the larger of the two values. For example, a setting of 30 with a requested 15 stays
     * 30, while a requested 60 becomes 60. refreshDelaySeconds is not changed here, so a new value
     * applies once refreshRunnable copies it.
     */
    private void updateRefreshSeconds(int second) {
        if (second > refreshIntervalSeconds) {
            refreshIntervalSeconds = second;
        }
    }

    /**
     * Extends the base reset so the material-ready flag is cleared as well.
     */
    @Override
    public void resetNoAdFlag() {
        super.resetNoAdFlag();
        materialReady = false;
    }

    public int getFetchRound() {
        return fetchRound;
    }

    /**
     * Removing the pending callback first keeps at most one refresh queued. Seconds become
     * milliseconds, so 30 is posted as 30000.
     */
    private void scheduleRefresh() {
        MainHandlerManager.getInstance().getMainThreadHandler().removeCallbacks(refreshRunnable);
        MainHandlerManager.getInstance().getMainThreadHandler().postDelayed(refreshRunnable, refreshDelaySeconds * 1000);
    }

    public boolean isMaterialReady() {
        return materialReady;
    }

    public void setMaterialReady(boolean materialReady) {
        this.materialReady = materialReady;
    }

    private void initViews() {
        // The shorter screen side is used so the banner fits in either orientation. Height keeps a
        // 108:17 ratio, so a width of 1080 px gives 170 px.
        adWidth = Math.min(DeviceInfo.getDeviceWidth(), DeviceInfo.getDeviceHeight());
        adHeight = (int) (adWidth * 17 / 108f);

        // The root, the banner image and the action button all forward clicks to onADWidgetClick.
        // The root and image carry tag 8 and the button carries tag 9.
        rootView = new ClickableRelativeLayout(mContext);
        rootView.setOnADWidgetClickListener(this);
        rootView.setTag(8);
        logoView = new ImageView(mContext);
        iconImage = new RoundImageView(mContext, DensityUtils.dp2px(mContext, 7.67f));
        titleView = new TextView(mContext);
        descView = new TextView(mContext);
        actionButton = new ActionButton(mContext);
        actionButton.setOnADWidgetClickListener(this);
        actionButton.setTag(9);
        bannerImage = new BannerImageView(mContext);
        bannerImage.setOnADWidgetClickListener(this);
        bannerImage.setTag(8);

        // Fixed pixel size centred horizontally; resetContainerLayout can later swap this for
        // match-parent.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootView.setLayoutParams(rootParams);
        rootView.setBackgroundColor(Color.WHITE);

        // FIT_XY stretches the full-width image to the banner bounds whatever its aspect ratio.
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerImage.setLayoutParams(imgParams);

        // The logo bitmap is read from the app's assets, not from downloaded material.
        logoView.setImageBitmap(AssetsTool.getBitmap(mContext,
                StringDecoder.decode(new byte[]{}, 22)));
        int logoSize = DensityUtils.dp2px(mContext, 20.0f);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        logoView.setLayoutParams(logoParams);

        // A 40x30 dp tap target in the top-left corner that holds the logo; clicking it closes the
        // banner through the listener in setupListeners.
        feedbackLayout = new LinearLayout(mContext);
        int feedbackW = DensityUtils.dp2px(mContext, 40.0f);
        int feedbackH = DensityUtils.dp2px(mContext, 30.0f);
        feedbackLayoutParams = new RelativeLayout.LayoutParams(feedbackW, feedbackH);
        feedbackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        feedbackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        feedbackLayout.setLayoutParams(feedbackLayoutParams);
        feedbackLayout.setGravity(Gravity.TOP);
        feedbackLayout.addView(logoView);

        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A 42.67 dp icon, centred vertically with a 20 dp left margin; its id lets the title and
        // description sit to its right.
        int iconSize = DensityUtils.dp2px(mContext, 42.67f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.leftMargin = DensityUtils.dp2px(mContext, 20.0f);
        iconImage.setLayoutParams(iconParams);
        iconImage.setId(imageViewId);

        // These params are not set on the button directly; they are passed to addView when the
        // button joins the root.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        btnParams.rightMargin = DensityUtils.dp2px(mContext, 23.33f);
        actionButton.setId(buttonId);

        // The ad-mark view gets all-zero corner radii, so its corners stay square. Text colour -1
        // is the ARGB int 0xFFFFFFFF, which is white.
        adInfoView = new CornerMaskView(mContext);
        adInfoView.setCornerBackground(Color.parseColor(StringDecoder.decode(new byte[]{}, 243)),
                new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        adInfoView.setTextSizeAndColor(10, -1);
        actionLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adInfoView.setLayoutParams(actionLayoutParams);

        // The title is kept to one ellipsized line between the icon and the button; its 11.67 dp
        // top margin puts it above the description, which sits at 34.33 dp.
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        titleView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 71)));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.RIGHT_OF, imageViewId);
        titleParams.addRule(RelativeLayout.LEFT_OF, buttonId);
        titleParams.leftMargin = DensityUtils.dp2px(mContext, 6.67f);
        titleParams.topMargin = DensityUtils.dp2px(mContext, 11.67f);
        titleView.setLayoutParams(titleParams);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        descView.setIncludeFontPadding(false);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
        descView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 255)));
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.addRule(RelativeLayout.RIGHT_OF, imageViewId);
        descParams.addRule(RelativeLayout.LEFT_OF, buttonId);
        descParams.leftMargin = DensityUtils.dp2px(mContext, 6.67f);
        descParams.topMargin = DensityUtils.dp2px(mContext, 34.33f);
        descView.setLayoutParams(descParams);
        descView.setMaxLines(1);
        descView.setEllipsize(TextUtils.TruncateAt.END);

        // Order of addView sets drawing order: the full banner image is at the bottom and the ad
        // mark, added last, is drawn on top.
        rootView.addView(bannerImage);
        rootView.addView(feedbackLayout);
        rootView.addView(iconImage);
        rootView.addView(actionButton, btnParams);
        rootView.addView(titleView);
        rootView.addView(descView);
        rootView.addView(adInfoView);
        // The root stays GONE until showMaterial or showBannerBitmap makes it visible.
        hideContainer();
    }

    private void hideContainer() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Material type 20 selects the icon, title and description layout; any other type shows only
     * the full banner image. Ad style 6 hides the action button in either layout.
     */
    private void updateMaterialViews() {
        rootView.setVisibility(View.VISIBLE);
        if (adData.getMaterialType() == 20) {
            iconImage.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
        }

        if (6 == adData.getAdStyle()) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }

        if (showLogo) {
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the button text from install state. Appointment ads check the appointment package.
     * Other ads check the app package and, when it is installed, whether the normal deeplink has
     * status 1. Nothing is set when there is no NormalAppInfo, so earlier text stays.
     */
    private void updateActionButton() {
        int materialType = adData.getMaterialType();
        NormalAppInfo normalAppInfo = adData.getNormalAppInfo();
        if (normalAppInfo != null) {
            if (adData.isAppointmentAd()) {
                if (CommonHelper.isAppInstalled(mContext, normalAppInfo.getAppointmentPackage())) {
                    ViewUtils.setActionText(actionButton, mContext,
                            StringDecoder.decode(new byte[]{}, 71),
                            20 == materialType);
                } else {
                    ViewUtils.setActionText(actionButton, mContext,
                            StringDecoder2.decode(new byte[]{}, 69),
                            20 == materialType);
                }
            } else {
                boolean installed = CommonHelper.isAppInstalled(mContext, normalAppInfo.getAppPackage());
                if (installed) {
                    Deeplink normalDeeplink = adData.getNormalDeeplink();
                    boolean openn = normalDeeplink != null && 1 == normalDeeplink.getStatus();
                    if (openn) {
                        ViewUtils.setActionText(actionButton, mContext,
                                StringDecoder2.decode(new byte[]{}, 55),
                                20 == materialType);
                    } else {
                        ViewUtils.setActionText(actionButton, mContext,
                                StringDecoder2.decode(new byte[]{}, 214),
                                20 == materialType);
                    }
                } else {
                    ViewUtils.setActionText(actionButton, mContext,
                            StringDecoder2.decode(new byte[]{}, 215),
                            20 == materialType);
                }
            }
        }

        // Runs after the app-info branch, so for an rpk ad whose deeplink has status 1 this text
        // replaces whatever was set above.
        Deeplink rpkDeeplink = adData.getRpkDeeplink();
        boolean openn = rpkDeeplink != null && 1 == rpkDeeplink.getStatus();
        if (adData.isRpkAd() && openn) {
            ViewUtils.setActionText(actionButton, mContext,
                    StringDecoder.decode(new byte[]{}, 55),
                    20 == materialType);
        }
    }


    public void setupListeners() {
        // Fetching is tied to window attachment: each attach registers the pre-draw listener,
        // fetches at once and queues a refresh check, unless the banner was destroyed.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View view) {
                VADLog.d(StringDecoder2.decode(new byte[]{}, 14),
                        StringDecoder.decode(new byte[]{}, 90));

                if (destroyed) {
                    VADLog.d(StringDecoder2.decode(new byte[]{}, 26),
                            StringDecoder.decode(new byte[]{}, 130));
                } else {
                    rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                    fetchAd(3);
                    // Replaces any pending refresh with a fixed 5-second check instead of
                    // refreshDelaySeconds.
                    MainHandlerManager.getInstance().getMainThreadHandler().removeCallbacks(refreshRunnable);
                    MainHandlerManager.getInstance().getMainThreadHandler().postDelayed(refreshRunnable, 5000);
                }
            }

            // Closes the current ad and stops position reporting. The refresh callback is left in
            // place here and is removed only in destroy.
            public void onViewDetachedFromWindow(View view) {
                VADLog.d(StringDecoder2.decode(new byte[]{}, 63),
                        StringDecoder.decode(new byte[]{}, 0));
                close(adData);
                rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        });

        // When the ad has feedback entries, a dialog is shown and the banner closes only on
        // submit; without entries it closes at once. Both paths set destroyed, which stops
        // refreshes and load callbacks.
        feedbackLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (adData.getFeedbacks() != null && adData.getFeedbacks().size() > 0) {
                    new AdDialogBuilder(mContext).setSourceAppend(mSourceAppend).setAdData(adData).setCallback(new AdDialogCallback() {
                        @Override
                        public void onSubmit(String token) {
                            destroyed = true;

                            close(adData);
                        }
                    }).show();
                } else {
                    destroyed = true;

                    close(adData);
                }
            }
        });
    }

    /**
     * Screen corners are reported only when both coordinate arrays have at least two entries.
     * Exposure for the previous ad is reported in either case.
     */
    public void reportViewPosition() {
        int[] leftTop = DeviceInfo.getLeftTop(rootView);
        int[] rightBottom = DeviceInfo.getRightBottom(rootView);
        if (leftTop != null && leftTop.length > 1 && rightBottom != null && rightBottom.length > 1) {
            reportShow(adData, leftTop[0], leftTop[1], rightBottom[0], rightBottom[1]);
        }
        reportExposure(previousAdData, 5);
    }

    /**
     * Each field falls back to an empty string for a null ad. The status is 1 only when the normal
     * deeplink has status 1, and otherwise 0.
     */
    private void reportAdRequest(ADItemData data) {
        String adStyle = data == null ? "" : "" + data.getAdStyle();
        String adId = data == null ? "" : data.getAdId();
        String token = data == null ? "" : data.getToken();
        String pkg = mContext != null ? mContext.getPackageName() : "";
        int status = 0;
        Deeplink normalDeeplink = data == null ? null : data.getNormalDeeplink();
        if (normalDeeplink != null && 1 == normalDeeplink.getStatus()) status = 1;
        AdReportUtil.report(token, mPosID, pkg, adStyle, String.valueOf(status), mRequestID, String.valueOf(getRequestMaterialType()), adId,
                StringDecoder2.decode(new byte[]{}, 238),
                String.valueOf(1), String.valueOf(0), String.valueOf(getAdType()));
    }

    /**
     * The ad-mark bitmap comes from the material cache; a null ad leaves the current mark
     * unchanged.
     */
    private void bindLogo(final ADItemData adItemData) {
        if (adItemData != null) {
            Bitmap logo = MaterialHelper.from().getBitmap(adItemData.getAdLogo());
            adInfoView.setAdMark(logo, adItemData.getAdText(), adItemData.getTag());
        }
    }

    /**
     * Reports the error against the current ad, which is null before the first successful load.
     */
    public void reportError(int code) {
        reportBannerError(adData, code);
    }

    /**
     * Clearing the listener and setting destroyed first stops any late callback from acting.
     * Removing the root from its parent fires the detach handler, and the pending refresh is then
     * cancelled.
     */
    @Override
    public void destroy() {
        adListener = null;
        destroyed = true;
        final ViewParent viewParent = rootView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(rootView);
        }

        MainHandlerManager.getInstance().getMainThreadHandler().removeCallbacks(refreshRunnable);
    }

    /**
     * Same rule as updateRefreshSeconds: the interval can only grow.
     */
    @Override
    public void refresh(int second) {
        if (second > refreshIntervalSeconds) {
            refreshIntervalSeconds = second;
        }
    }

    /**
     * Expects adData to be set and its material to list at least one image URL. Only the first URL
     * is read, and only from the cache. A missing material or uncached bitmap reports error 40219
     * and returns without scheduling a refresh.
     */
    @Override
    public void resume() {
        final AdMaterial adMaterial = adData.getAdMaterial();
        if (adMaterial == null) {
            handleLoadError(new AdError(40219, StringDecoder.decode(new byte[]{}, 28),
                    adData.getRequestID(), adData.getToken(), adData.getShowPriority()));
            return;
        }

        Bitmap cacheBitmap = MaterialHelper.from().getBitmap((String) adMaterial.getImageUrls().get(0));
        String msg = StringDecoder.decode(new byte[]{}, 148) + adMaterial.getImageUrls().get(0);
        VADLog.d(StringDecoder.decode(new byte[]{}, 133), msg);

        if (cacheBitmap == null) {
            handleLoadError(new AdError(40219, StringDecoder2.decode(new byte[]{}, 140),
                    adData.getRequestID(), adData.getToken(), adData.getShowPriority()));
            return;
        }

        final String title = adMaterial.getTitle();
        final String desc = adMaterial.getDescription();
        // App, rpk and appointment ads go through showMaterial, which can still pick either layout
        // by material type; all other ads always get the image-only layout.
        if (adData.isAppAd() || adData.isRpkAd() || adData.isAppointmentAd()) {
            showMaterial(cacheBitmap, title, desc);
        } else {
            showBannerBitmap(cacheBitmap);
        }

        // The ad mark is bound after the layout is chosen; then the next refresh is queued using
        // the current refreshDelaySeconds.
        bindLogo(adData);
        scheduleRefresh();
    }

    /**
     * The request failure is reported with mReqType before the shared error handling.
     */
    @Override
    public void fetchADFailure(final AdError adError) {
        VADLog.i(StringDecoder.decode(new byte[]{}, 69),
                StringDecoder2.decode(new byte[]{}, 231));

        reportAdRequestFailed(adError, mReqType);
        handleLoadError(adError);
    }

    /**
     * Does nothing after destroy. When adError is null the callback still gets a failure with code
     * 40215 and a default message, and no token, request id or priority.
     */
    private void handleLoadError(AdError adError) {
        if (destroyed) return;

        reportLoadError(carryADInfoToADError(adData, adError));

        if (extendCallback != null) {
            String msg = StringDecoder.decode(new byte[]{}, 91);
            int code = 40215;
            String token = null;
            String reqId = null;
            int[] showPriority = null;
            if (adError != null) {
                msg = adError.getErrorMsg();
                code = adError.getErrorCode();
                token = adError.getToken();
                reqId = adError.getRequestId();
                showPriority = adError.getShowPriority();
            }
            ResponseBean responseBean = new ResponseBean();
            responseBean.setMediaSource(ParserField.MediaSource.VIVO);
            responseBean.setToken(token);
            responseBean.setReqId(reqId);
            responseBean.setShowPriority(showPriority);
            extendCallback.onAdLoad(responseBean.setSuccess(false).setCode(code).setError(msg));
        }
    }

    /**
     * Type 20 puts the bitmap in the round icon and shortens title and description to 8 and 15
     * through getFitString; other types use the bitmap as the full banner.
     */
    private void showMaterial(Bitmap bitmap, String title, String desc) {
        if (adData.getMaterialType() == 20) {
            iconImage.setImageBitmap(bitmap);
            titleView.setText(getFitString(title, 8));
            descView.setText(getFitString(desc, 15));
        } else {
            bannerImage.setImageBitmap(bitmap);
        }

        // Views are shown before the button text is set, and both read the ad type from adData.
        updateMaterialViews();
        updateActionButton();
    }

    /**
     * Image-only layout: the banner image and optional logo are shown, while the button, icon and
     * both text views are hidden.
     */
    private void showImageOnlyLayout() {
        rootView.setVisibility(View.VISIBLE);
        bannerImage.setVisibility(View.VISIBLE);
        if (showLogo) {
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }

        actionButton.setVisibility(android.view.View.GONE);
        iconImage.setVisibility(android.view.View.GONE);
        titleView.setVisibility(android.view.View.GONE);
        descView.setVisibility(android.view.View.GONE);
    }

    private void showBannerBitmap(Bitmap bitmap) {
        bannerImage.setImageBitmap(bitmap);
        showImageOnlyLayout();
    }

    /**
     * Only the first ad in the list is used. A null or empty list, or a null first entry, fails
     * with 40218; a missing material fails with 40219. Material then loads asynchronously.
     */
    @Override
    public void fetchADSuccess(List<ADItemData> list) {
        VADLog.i(StringDecoder.decode(new byte[]{}, 168),
                StringDecoder.decode(new byte[]{}, 94));

        if (list == null || list.size() == 0 || list.get(0) == null) {
            fetchADFailure(new AdError(40218, StringDecoder.decode(new byte[]{}, 160), null, null));
            return;
        }

        final ADItemData adItemData = list.get(0);
        if (adItemData.getAdMaterial() == null) {
            fetchADFailure(new AdError(40219, StringDecoder.decode(new byte[]{}, 37), adItemData.getToken(), adItemData.getShowPriority()));
            return;
        }

        reportAdRequestSuccess(adItemData, mReqType);
        fetchADMaterial(adItemData, new RequestTaskUtil.ADMaterialsLoadListener() {
            public void onSuccess(ADItemData data) {
                // A load that finishes after destroy is dropped without changing state or
                // notifying anyone.
                if (destroyed) {
                    return;
                }
                // The old ad is saved before it is replaced, so the next position report sends
                // exposure for the ad that was on screen.
                previousAdData = adData;
                adData = adItemData;
                AdConfig adConfig = adData.getAdConfig();
                if (adConfig != null) {
                    // When there is no AdConfig, fetchRound keeps its previous value.
                    fetchRound = adConfig.getBannerStyle();
                }

                reportAdThirdPartyEvent(adData, Constants.AdEventType.LOADED);

                ReportUtil.reportMaterialRequest(StringDecoder2.decode(new byte[]{}, 156), adItemData, 1);
                notifyReceive();

                if (extendCallback != null) {
                    ResponseBean responseBean = new ResponseBean();
                    responseBean.setMediaSource(ParserField.MediaSource.VIVO);
                    responseBean.setSuccess(true);
                    responseBean.setId(adData.getAdId());
                    responseBean.setToken(adData.getToken());
                    responseBean.setShowPriority(adData.getShowPriority());
                    responseBean.setReqId(adData.getRequestID());
                    extendCallback.onAdLoad(responseBean);
                }
            }

            // Not guarded by destroyed, but handleLoadError returns early once destroyed; the
            // request report below is still sent.
            public void onFail(AdError adError, long l) {
                ReportUtil.reportMaterialRequest(StringDecoder.decode(new byte[]{}, 165), adItemData, 0);
                handleLoadError(translateMDLoadAdError(adItemData, adError));
                reportAdRequest(adItemData);
            }
        });

        // The ad-mark logo is fetched alongside the material whenever the ad has a logo URL; its
        // outcome only produces log lines and does not affect loading.
        String msg = StringDecoder.decode(new byte[]{}, 132) +
                !TextUtils.isEmpty(adItemData.getAdLogo());
        VADLog.i(StringDecoder.decode(new byte[]{}, 167), msg);

        if (!TextUtils.isEmpty(adItemData.getAdLogo())) {
            fetchADMarkLogo(adItemData, new RequestTaskUtil.ADMarkLogoLoadListener() {
                @Override // com.vivo.mobilead.net.RequestTaskUtil.ADMarkLogoLoadListener
                public void onSuccess() {
                    VADLog.i(StringDecoder2.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 148));
                }

                @Override // com.vivo.mobilead.net.RequestTaskUtil.ADMarkLogoLoadListener
                public void onFail(AdError adError) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder2.decode(new byte[]{}, 56)).append(adError.getErrorCode());
                    VADLog.i(StringDecoder2.decode(new byte[]{}, 188), sb.toString());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(StringDecoder2.decode(new byte[]{}, 104)).append(adError.getErrorMsg());
                    VADLog.i(StringDecoder2.decode(new byte[]{}, 0), sb2.toString());
                }
            });
        }
    }


    /**
     * Places the ad mark at the top-right and the 40x30 dp feedback area at the top-left, with the
     * logo aligned to the top.
     */
    public void setTopRightLayout() {
        actionLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        int feedbackW = DensityUtils.dp2px(mContext, 40);
        int feedbackH = DensityUtils.dp2px(mContext, 30);
        feedbackLayoutParams = new RelativeLayout.LayoutParams(feedbackW, feedbackH);
        feedbackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        feedbackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        feedbackLayout.setGravity(Gravity.TOP);

        adInfoView.setLayoutParams(actionLayoutParams);
        feedbackLayout.setLayoutParams(feedbackLayoutParams);
    }

    /**
     * Mirror of setTopRightLayout: the ad mark and the feedback area move to the bottom corners
     * and the logo aligns to the bottom.
     */
    public void setBottomRightLayout() {
        actionLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        int feedbackW = DensityUtils.dp2px(mContext, 40);
        int feedbackH = DensityUtils.dp2px(mContext, 30);
        feedbackLayoutParams = new RelativeLayout.LayoutParams(feedbackW, feedbackH);
        feedbackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        feedbackLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        feedbackLayout.setGravity(Gravity.BOTTOM);

        adInfoView.setLayoutParams(actionLayoutParams);
        feedbackLayout.setLayoutParams(feedbackLayoutParams);
    }

    /**
     * Replaces the fixed width and height from initViews so the banner fills its parent.
     */
    public void resetContainerLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
    }

    /**
     * Returns the same root every time, so the ad views can sit in only one parent at a time.
     */
    @Override
    public View createView() {
        VADLog.i(StringDecoder2.decode(new byte[]{}, 137), StringDecoder2.decode(new byte[]{}, 252));
        return rootView;
    }

    @Override
    public void onADWidgetClick(View view, int downX, int downY, int upX, int upY, boolean statReport) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(new byte[]{}, 170)).append(upX).append(StringDecoder.decode(new byte[]{},
                62)).append(upY).append(StringDecoder.decode(new byte[]{},
                160)).append(downX).append(StringDecoder2.decode(new byte[]{},
                77)).append(downY);
        VADLog.d(StringDecoder.decode(new byte[]{}, 136), sb.toString());

        if (AdViewUtil.shouldIgnoreClick(view, adData)) {
            return;
        }

        reportClick(adData, downX, downY, upX, upY, view instanceof ActionButton, view);
    }

    /**
     * The same value is sent as the ad type in reportAdRequest.
     */
    @Override
    public int getAdType() {
        return 3;
    }
}
