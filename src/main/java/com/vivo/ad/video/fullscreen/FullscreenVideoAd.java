/*
 * Runs a full-screen video ad inside a host Activity. show() builds a MediaPlayer view, attaches
 * it to the window's decor view, can preload an end card, and starts playback. The player calls
 * back through the VideoPlayerListener methods for start, exposure, clicks, completion, errors and
 * close. Each callback informs the VideoAdListener, sends platform and third-party reports, and
 * sends clicks through JumpUtil with the clickCallback interceptor. When playback ends, openAdPage
 * picks a rendered HTML page, a go-where dialog, the end card, an H5 page or the player's end
 * view. The flags completed, error, closeRequired and h5Shown let onResume finish the Activity
 * when the user comes back from a landing page.
 */
package com.vivo.ad.video.fullscreen;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.ad.feedback.dialog.AdDialogBuilder;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.ADMarkInfo;
import com.vivo.ad.model.BaseAppInfo;
import com.vivo.ad.model.Deeplink;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.model.Video;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.video.MediaPlayer;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.listener.IGoWhereListener;
import com.vivo.mobilead.listener.OnViewClickListener;
import com.vivo.mobilead.manager.FPSetting;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.parser.ParserField;
import com.vivo.mobilead.unified.base.view.endcard.page.EndCardListener;
import com.vivo.mobilead.unified.base.view.endcard.page.EndCardView;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.AdViewUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.EndCardUtil;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ThirdReportUtil;
import com.vivo.mobilead.util.VADLog;

public class FullscreenVideoAd implements MediaPlayer.VideoPlayerListener, VideoAdActions {

  private static final String TAG = StringDecoder.decode(new byte[]{}, 61);
  /**
   * Result of the latest JumpUtil.dealClick call; the next reportAdClick sends it along.
   */
  private int clickResult;
  /**
   * Jump category set by getButtonText or showGoWhereDialog. It is 1 for an app that is not
   * installed, 2 for an installed app or appointment package without an active deeplink, 3 for
   * rpk, web, or an installed app with an active deeplink, and 4 for an appointment whose package
   * is missing. It stays -1 until one of those methods runs.
   */
  private int jumpType = -1;
  public Activity activity;
  public MediaPlayer player;
  public ADItemData adData;
  public VideoAdListener listener;
  public String sourceId;
  private String requestId;
  public BackUrlInfo backUrlInfo;
  public int sourceType;
  /**
   * True only when the ad config's play-end-interaction value is 2. When it is false, a web ad
   * with incomplete material and no active deeplink jumps straight away at video end instead of
   * showing the go-where dialog.
   */
  private boolean endInteractionEnabled = true;
  /**
   * Cache filled by getButtonText. Once it is non-empty it is returned as is, so jumpType is
   * derived only on the first successful call.
   */
  private String buttonText = "";//按钮文案
  /**
   * Set once in the constructor by checkVideoInfo and sent with every exposure report.
   */
  private int exposureType = 1; //曝光上报类型，素材不全时为0

  public boolean started;//是否已经启动
  private boolean clicked = false;
  public boolean completed = false;
  private boolean exposed = false;
  public boolean attached = false;//是否已经挂载
  /**
   * Set when the video end leads to a jump or an external page. While it is true, clickCallback
   * lets every click through, and onResume closes the Activity if playback completed or failed.
   */
  private boolean closeRequired = false;
  /**
   * Makes the third-party start-play event fire once, and only for a start at position 0.
   */
  private volatile boolean startReported = false;
  private boolean paused = false;//弹框出现时的暂停标记
  /**
   * Set only when onError receives one specific decoded message. It makes openH5Page treat
   * playback as finished and lets onResume close the Activity.
   */
  private boolean error = false;

  public boolean muted = false;
  /**
   * Decided once in the constructor. It routes video-end and click handling to the EndCardView
   * instead of the player's own end views.
   */
  private boolean useEndCardView = false;
  /**
   * Set when the end card page is first shown. Together with closeEnabled, it decides whether the
   * close button appears at once when a close delay is configured.
   */
  private boolean hasCloseView = false;
  private boolean closeEnabled = false;
  private EndCardView endCardView;
  /**
   * Runs the delayed end-card dismiss and close-button reveal on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Delay from the ad config before the end card's close button is forced visible, in seconds. For
   * example, 3 becomes a 3000 ms post.
   */
  private long h5CloseDelaySec = 0;
  private boolean h5Shown = false;//是否已经展示H5
  /**
   * While it is true, onClose reports a close of type 16 with a close-type string, then clears it.
   */
  private boolean closeReported = false;//结束卡片是否已点击关闭

  /**
   * Returns true after it has opened the end card or the H5 page itself. It returns false when the
   * click should go through JumpUtil's normal path.
   */
  private JumpUtil.ClickInterceptor clickCallback = new JumpUtil.ClickInterceptor() {
    @Override
    public boolean intercept(ADItemData adData, boolean button) {
      // After the video end has set closeRequired, clicks are never intercepted.
      if (closeRequired) {
        return false;
      }
      // A false button flag means a tap on the video or the end frame.
      if (!button) {
        //如果是点击视频或者末帧的时候：结束卡片时，弹出结束卡片；
        if (useEndCardView) {
          showEndCardView(false);
          return true;
        }
        //如果是H5类广告：直接打开H5页面。
        if (adData.isH5Style()) {
          h5Shown = true;
          openH5Page(false);
          return true;
        }
      }

      //按钮点击且需跳H5时
      NormalAppInfo appInfo = adData.getNormalAppInfo();
      // A button tap on an end-card ad whose app info asks for an H5 jump also opens the end card.
      if (button && useEndCardView && appInfo != null && appInfo.getJumpH5() == 1) {
        showEndCardView(false);
        return true;
      }
      if (button && appInfo != null && appInfo.getJumpH5() == 1 && adData.isH5Style()) {
        // An installed app is left to the normal click path, so the H5 page opens only when the
        // package is absent.
        if (CommonHelper.isAppInstalled(activity, appInfo.getAppPackage())) {
          return false;
        }
        h5Shown = true;
        openH5Page(false);
        return true;
      }
      return false;
    }
  };

  /**
   * Used by the bottom banner's dialogs. Showing one pauses both the player and the end card, and
   * paused keeps onResume from restarting the player until dismiss clears it.
   */
  private AdDialog.DialogStateListener dialogListener = new AdDialog.DialogStateListener() {
    @Override
    public void onShow() {
      paused = true;
      onPause();
    }

    @Override
    public void dismiss() {
      paused = false;
      onResume();
    }
  };

  /**
   * Used by the feedback dialog. It pauses only the player, not the end card, and sets paused so a
   * lifecycle onResume leaves playback stopped.
   */
  private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
    @Override
    public void onShow(DialogInterface dialog) {
      MediaPlayer mediaPlayer = player;
      if (mediaPlayer != null) {
        mediaPlayer.onPause();
      }
      paused = true;
    }
  };

  /**
   * Pair of showListener: it resumes the player and clears paused when the feedback dialog closes.
   */
  private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
    @Override
    public void onDismiss(DialogInterface dialog) {
      MediaPlayer mediaPlayer = player;
      if (mediaPlayer != null) {
        mediaPlayer.onResume();
      }
      paused = false;
    }
  };

  /**
   * checkVideoInfo runs here so exposureType is fixed before any exposure report. FPSetting then
   * gets the current clicked value, which is false on a new instance, under a decoded key.
   */
  public FullscreenVideoAd(Activity activity, ADItemData adData, VideoAdListener listener,
      String sourceId, String requestId, BackUrlInfo backUrlInfo, int type) {
    this.activity = activity;
    this.adData = adData;
    this.listener = listener;
    this.sourceId = sourceId;
    this.requestId = requestId;
    this.backUrlInfo = backUrlInfo;
    this.useEndCardView = EndCardUtil.isEndCardAd(adData);
    checkVideoInfo(adData);
    FPSetting.getInstance()
        .putBoolean(StringDecoder.decode(new byte[]{}, 93), clicked);
    if (adData.getAdConfig() != null) {
      // Without an ad config, h5CloseDelaySec stays 0 and endInteractionEnabled stays true.
      h5CloseDelaySec = adData.getAdConfig().getH5CloseBtnDelayShowTime();
      endInteractionEnabled = adData.getAdConfig().getPlayEndInteraction() == 2;
    }
    sourceType = type;
  }

  //标题、简介、图标任一为空时，exposureType=0
  private void checkVideoInfo(ADItemData adData) {
    int adStyle = adData.getAdStyle();
    Video video = adData.getVideo();
    if (video == null) {
      return;
    }
    String name = video.getTitle();
    String desc = video.getDesc();
    String iconUrl = "";
    if (adStyle == 2 || adData.isAppointmentAd() || adData.isH5Style() || adStyle == 12) {
      NormalAppInfo appInfo = adData.getNormalAppInfo();
      if (appInfo != null) {
        iconUrl = appInfo.getIconUrl();
      }
    } else if (adStyle == 8) {
      BaseAppInfo appInfo = adData.getRpkAppInfo();
      if (appInfo != null) {
        iconUrl = appInfo.getIconUrl();
      }
    } else {
      iconUrl = adData.getSourceAvatar();
    }
    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(iconUrl)) {
      exposureType = 0;
    }
  }

  /**
   * Uses the same material check as checkVideoInfo. Incomplete material, a config button style of
   * 0, or no config at all shows the plain bottom button; any other style shows the banner wired
   * to dialogListener. For example, style 1 with title, description and icon present shows the
   * banner.
   */
  private void showBottomView(String text, ADItemData adData) {
    int adStyle = adData.getAdStyle();
    Video video = adData.getVideo();
    if (video == null) {
      return;
    }
    String name = video.getTitle();
    String desc = video.getDesc();
    String iconUrl = "";
    if (adStyle == 2 || adData.isAppointmentAd() || adData.isH5Style() || adStyle == 12) {
      NormalAppInfo appInfo = adData.getNormalAppInfo();
      if (appInfo != null) {
        iconUrl = appInfo.getIconUrl();
      }
    } else if (adStyle == 8) {
      BaseAppInfo appInfo = adData.getRpkAppInfo();
      if (appInfo != null) {
        iconUrl = appInfo.getIconUrl();
      }
    } else {
      iconUrl = adData.getSourceAvatar();
    }

    boolean showFeedBack = AdClickUtil.isBannerFeedbackShown(adData);
    boolean showLogo = AdClickUtil.isBannerLogoShown(adData);
    boolean showSkip = AdClickUtil.isBottomSkipShown(adData);
    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(iconUrl)) {
      if (player != null) {
        player.showBottomButton(text, adData, showSkip);
      }
      return;
    }

    // A missing ad config counts as style 0.
    int style = adData.getAdConfig() != null ? adData.getAdConfig().getVideoBtnStyle() : 0;

    boolean showTips = AdViewUtil.isBannerTipsShown(adData);
    if (style == 0)
    {
      if (player != null) {
        player.showBottomButton(text, adData, showSkip);
      }
    } else
    {
      if (player != null) {
        player.showBottomBanner(adData, showTips, showFeedBack, showLogo, dialogListener, sourceId);
      }
    }

  }

  //视频结束时展示末帧视图
  private void showEndView(String text, ADItemData adData) {
    // Unlike the bottom view, this also needs the preview cover. Incomplete material is handled
    // first, then the end card, then H5 style, and only then the player's own end view.
    int adStyle = adData.getAdStyle();
    Video video = adData.getVideo();
    if (video == null) {
      return;
    }
    String name = video.getTitle();
    String desc = video.getDesc();
    String cover = video.getPreviewImgUrl();
    NormalAppInfo appInfo = adData.getNormalAppInfo();
    BaseAppInfo rpkAppInfo = adData.getRpkAppInfo();
    String appIcon = "";
    if (adStyle == 2 || adData.isAppointmentAd() || adData.isH5Style() || adStyle == 12) {
      if (appInfo != null) {
        appIcon = appInfo.getIconUrl();
      }
    } else if (adStyle == 8) {
      if (rpkAppInfo != null) {
        appIcon = rpkAppInfo.getIconUrl();
      }
    } else {
      appIcon = adData.getSourceAvatar();
    }

    //素材不全时直接跳转或弹出去向确认框
    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(appIcon)
        || TextUtils.isEmpty(cover)) {
      // closeRequired makes onResume close the Activity on return and stops clickCallback from
      // intercepting.
      closeRequired = true;
      Deeplink deeplink = adData.getNormalDeeplink();
      // A deeplink counts as active only when its status is 1.
      boolean isDeep = deeplink != null && 1 == deeplink.getStatus();
      // Example: a web ad with endInteractionEnabled false and no active deeplink jumps at once
      // with click area 3 and style 1, and is reported with -999 for every coordinate. Every other
      // case shows the go-where dialog.
      if (adData.isWebAd() && !endInteractionEnabled && !isDeep) {
        clickResult = JumpUtil.dealClick(activity, adData, true, 3,
            1, sourceId, requestId, backUrlInfo, 0, sourceType);
        reportAdClick(-999, -999, -999, -999, 3, 1, false, "");
      } else {
        showGoWhereDialog();
      }
      return;
    }
    if (useEndCardView) {
      //结束卡片模式
      showEndCardView(true);
      return;
    }
    if (adData.isH5Style()) {
      h5Shown = true;
      openH5Page(true);
      return;
    }
    // Full material keeps the Activity open when the user returns from a click on the end view.
    closeRequired = false;
    boolean showTip = AdViewUtil.isEndTipsShown(adData);
    boolean showFeedBack = AdClickUtil.isEndFeedbackShown(adData);
    boolean showLogo = AdClickUtil.isEndLogoShown(adData);

    Bitmap appIconBitmap = MaterialHelper.from().getBitmap(appIcon);
    Bitmap coverBitmap = MaterialHelper.from().getBitmap(cover);
    String downloadCount = "";
    // A score of -1 and an empty download count go to the end view for style 8, and for style 2
    // when it has no app info.
    float score = -1;

    if (adStyle == 2) {
      if (appInfo != null) {
        score = appInfo.getScore();
        downloadCount = appInfo.getDownloadCount();
      }
      if (player != null) {
        player.showEndView(coverBitmap, appIconBitmap, name, desc, score, downloadCount, text,
            adData.getAdLogo(),
            adData.getAdText(), adData.getTag(), showTip, showFeedBack, showLogo, completed);
      }
    } else if (adStyle == 8) {
      if (player != null) {
        player.showEndView(coverBitmap, appIconBitmap, name, desc, score, downloadCount, text,
            adData.getAdLogo(), adData.getAdText(),
            adData.getTag(), showTip, showFeedBack, showLogo, completed);
      }
    } else {
      // Styles other than 2 and 8 use the dialog variant, which takes no score or download count.
      if (player != null) {
        player.showDialogView(coverBitmap, appIconBitmap, name, desc, text, adData.getAdLogo(),
            adData.getAdText(),
            adData.getTag(), showTip, showFeedBack, showLogo, completed);
      }
    }
    ReportUtil.reportLandingPage(adData, StringDecoder.decode(new byte[]{}, 101), sourceId,
        "");
  }

  /**
   * 视频播放结束后的处理
   */
  private void openAdPage() {
    // Does nothing while the Activity or ad data is missing.
    if (activity != null && adData != null) {
      // An empty render HTML leads to the end view; otherwise the rendered page opens in a web
      // view.
      if (TextUtils.isEmpty(adData.getRenderHtml())) {
        showEndView(getButtonText(), adData);
      } else {
        //视频结束必定设置关闭
        closeRequired = true;
        CommonHelper.openUrlInWebView(activity, adData, false, true, backUrlInfo, sourceId, 0,
            sourceType);
        ADMarkInfo adMarkInfo = adData.getADMarkInfo();
        if (adMarkInfo != null) {
          // Marks the ad mark info so that a later close of the web page is reported.
          adMarkInfo.setReportClose(true);
        }

      }
    }
  }

  /**
   * Picks the dialog text and jumpType from the ad kind and install state; the rpk check wins over
   * the app check. The continue button runs dealClick with click area 4 and style 2 and reports
   * it, while the close button has an empty handler.
   */
  private void showGoWhereDialog() {
    if (adData == null) {
      VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 83));
      return;
    }
    String text;
    Deeplink deeplink = adData.getNormalDeeplink();
    NormalAppInfo appInfo = adData.getNormalAppInfo();
    // An rpk ad, an installed app with a status-1 deeplink, and any ad outside the three kinds all
    // use jumpType 3, each with its own text.
    if (adData.isRpkAd()) {
      jumpType = 3;
      text = StringDecoder2.decode(new byte[]{}, 255);
    } else if (adData.isAppAd()) {
      if (appInfo != null && CommonHelper.isAppInstalled(activity, appInfo.getAppPackage())) {
        if (deeplink != null && 1 == deeplink.getStatus()) {
          jumpType = 3;
          text = StringDecoder.decode(new byte[]{}, 218);
        } else {
          jumpType = 2;
          text = StringDecoder.decode(new byte[]{}, 240);
        }
      } else {
        jumpType = 1;
        text = StringDecoder2.decode(new byte[]{}, 75);
      }
    } else if (adData.isAppointmentAd()) {
      if (appInfo != null && CommonHelper
          .isAppInstalled(activity, appInfo.getAppointmentPackage())) {
        jumpType = 2;
        text = StringDecoder2.decode(new byte[]{}, 182);
      } else {
        jumpType = 4;
        text = StringDecoder.decode(new byte[]{}, 157);
      }
    } else {
      jumpType = 3;
      text = StringDecoder.decode(new byte[]{}, 52);
    }
    if (player != null) {
      player.showGoWhereConfirmDialog(text, completed, new IGoWhereListener() {
        @Override
        public void continueButton(int downX, int downY, int upX, int upY) {
          boolean showDefaultBrowser = AdClickUtil.isDialogClickInterface(adData);
          clickResult = JumpUtil
              .dealClick(activity, adData, showDefaultBrowser, 4, 2,
                  sourceId, requestId, backUrlInfo, 0, sourceType);
          reportAdClick(downX, downY, upX, upY, 4, 2, false, "");
        }

        @Override
        public void closeButton(int downX, int downY, int upX, int upY) {
        }
      });
    }
  }

  /**
   * Besides choosing the text, this sets jumpType as a side effect. When normal app info is
   * missing it returns an empty string without caching, so a later call tries again.
   */
  private String getButtonText() {
    String text = "";
    if (TextUtils.isEmpty(buttonText)) {
      if (adData.isWebAd() || adData.isRpkAd()) {
        text = StringDecoder.decode(new byte[]{}, 150);
        jumpType = 3;
      } else {
        NormalAppInfo appInfo = adData.getNormalAppInfo();
        if (appInfo == null) {
          return text;
        }
        if (adData.isAppointmentAd()) {
          if (CommonHelper.isAppInstalled(activity, appInfo.getAppointmentPackage())) {
            text = StringDecoder2.decode(new byte[]{}, 9);
            jumpType = 2;
          } else {
            text = StringDecoder2.decode(new byte[]{}, 223);
            jumpType = 4;
          }
        } else {
          if (CommonHelper.isAppInstalled(activity, appInfo.getAppPackage())) {
            Deeplink deeplink = adData.getNormalDeeplink();
            if (deeplink == null || 1 != deeplink.getStatus()) {
              text = StringDecoder2.decode(new byte[]{}, 41);
              jumpType = 2;
            } else {
              text = StringDecoder.decode(new byte[]{}, 173);
              jumpType = 3;
            }
          } else {
            text = StringDecoder.decode(new byte[]{}, 163);
            jumpType = 1;
          }
        }
      }
      buttonText = text;
    }
    return buttonText;
  }

  private void showFeedback() {
    // No tag is added unless the ad carries at least one feedback entry. player must already
    // exist, which show() ensures by calling this after creating it.
    if (adData == null || adData.getFeedbacks() == null || adData.getFeedbacks().size() <= 0) {
      return;
    }
    player.showFeedbackTag(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        new AdDialogBuilder(activity)
            .setSourceId(sourceId)
            .setAdData(adData)
            .setOnDismissListener(dismissListener)
            .setOnShowListener(showListener)
            .show();
      }
    });
  }

  /**
   * 打开H5落地页，isSkip 传给页面
   */
  private void openH5Page(boolean isSkip) {
    // The default close type is used while playback is still running. Only completion without
    // error switches to the second decoded type, and allFinish is true after completion or any
    // flagged error.
    String closeType = StringDecoder.decode(new byte[]{}, 94);
    boolean allFinish = error || completed;
    if (error) {
      allFinish = true;
    } else if (!completed) {
      allFinish = false;
    } else {
      allFinish = true;
      closeType = StringDecoder.decode(new byte[]{}, 212);
    }
    // Without a player, position 0 is passed to the page.
    int currentPosition = 0;
    if (player != null) {
      currentPosition = player.getCurrentPosition();
    }
    CommonHelper.openUrlInWebView(activity, adData, false, false, backUrlInfo, sourceId,
        -1, 0, sourceType, allFinish, closeType, currentPosition, isSkip);
  }

  public static String getTag() {
    return TAG;
  }

  /**
   * Passing clickCallback lets a button tap open the end card or H5 page instead of the normal
   * jump. The report is sent with clickInterface false and the caller's extra data.
   */
  @Override
  public void onADBtnClick(int xDownInView, int yDownInView, int xEndInView, int yEndInView,
      boolean clickInterface, int clickArea, int style, String insideExtra) {
    if (activity != null) {
      clickResult = JumpUtil.dealClick(
          activity, adData, clickInterface, clickArea, style, sourceId, requestId, backUrlInfo, 0,
          sourceType, clickCallback);
      reportAdClick(xDownInView, yDownInView, xEndInView, yEndInView, clickArea, style, false,
          insideExtra);
    }
  }

  /**
   * Runs dealClick without the interceptor and reports with clickInterface true and no extra data.
   */
  @Override
  public void onADBtnClickFive(int xDownInView, int yDownInView, int xEndInView, int yEndInView,
      boolean clickInterface, int clickArea, int style, boolean isH5Click) {
    if (activity != null) {
      clickResult = JumpUtil.dealClick(
          activity, adData, clickInterface, clickArea, style, sourceId, requestId, backUrlInfo,
          0, sourceType);
      reportAdClick(xDownInView, yDownInView, xEndInView, yEndInView, clickArea, style, true, "");
    }
  }


  @Override
  public void onClose(int currentPosition) {
    VADLog.d(TAG, StringDecoder2.decode(new byte[]{}, 86));
    ReportUtil.reportVideoPlay(
        adData, currentPosition, -1, 0, sourceId, requestId);
    if (!h5Shown && !closeReported) {
      ReportUtil.reportAdClosed(adData, sourceId, requestId, 1, currentPosition, 7);
    } else {
      String closeType = StringDecoder.decode(new byte[]{}, 151);
      if (completed && !error) {
        closeType = StringDecoder.decode(new byte[]{}, 240);
      }
      ReportUtil.reportAdClosed(adData, sourceId, requestId, -1, currentPosition, 16, closeType);
      closeReported = false;
    }
    if (listener != null) {
      listener.onVideoClose(currentPosition);
    }
    close();
  }

  @Override
  public void onCloseWhenFinish() {
    VADLog.d(TAG, StringDecoder2.decode(new byte[]{}, 3));
    if (listener != null) {
      listener.onVideoCloseAfterComplete();
    }
    ReportUtil.reportVideoRemove(adData, sourceId);
    close();
  }

  @Override
  public void onCompletion(int currentPosition) {
    if (listener != null) {
      listener.onVideoCompletion();
    }
    ReportUtil.reportVideoPlay(
        adData, currentPosition, -1, 1, sourceId, requestId);
    //播放完成
    if (!completed) {
      completed = true;
      //汇报播放完成
      ThirdReportUtil.reportAdThirdPartyEvent(adData, Constants.AdEventType.PLAYEND, sourceId);
    }
    openAdPage();
  }

  @Override
  public void onError(String msgWhat) {
    if (StringDecoder2.decode(new byte[]{}, 188)
        .equals(msgWhat)) {
      error = true;
      openAdPage();
    }
    if (listener != null) {
      listener.onVideoError(msgWhat);
    }
    ReportUtil.reportAdShowFailed(adData, 1, sourceId, requestId);
  }

  @Override
  public void onErrorClickClose() {
    VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 79));
    //错误提示框的取消按钮点击之后，直接关闭页面
    close();
  }

  @Override
  public void onPause() {
    if (player != null) {
      player.onPause();
    }
    if (endCardView != null) {
      endCardView.pause();
    }
  }

  @Override
  public void onRelease() {
    if (player != null) {
      player.onDestroy();
    }
    clicked = false;
    completed = false;
    exposed = false;
    attached = false;

    if (endCardView != null) {
      endCardView.destroy();
    }
  }

  @Override
  public void onResume() {
    if (player != null && !paused) {
      if (endCardView == null || !endCardView.isShowing(player)) {
        player.onResume();
      }
    }
    //从跳转页或H5返回时，已完成或出错则关闭
    if (closeRequired || h5Shown) {
      if (completed || error) {
        if (listener != null) {
          if (completed) {
            listener.onVideoCloseAfterComplete();
          } else {
            int currentPosition = 0;
            if (player != null) {
              currentPosition = player.getCurrentPosition();
            }
            listener.onVideoClose(currentPosition);
          }
        }

        close();
      }
      h5Shown = false;
    }

    if (endCardView != null) {
      endCardView.resume();
    }
  }

  @Override
  public boolean onBackPressed() {
    return true;
  }

  @Override
  public void onRewardVerify() {
    if (listener != null) {
      listener.onRewardVerify();
    }
  }

  @Override
  public void onStart(final int currentPosition) {
    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 237) + currentPosition);
    if (listener != null) {
      listener.onVideoStart();
    }
    ReportUtil.reportVideoStartPlay(
        adData, sourceId, requestId, "" + ParserField.MediaSource.VIVO);
    if (currentPosition == 0 && !startReported) {
      startReported = true;
      //汇报播放开始
      ThirdReportUtil.reportAdThirdPartyEvent(adData, Constants.AdEventType.STARTPLAY, sourceId);
    }
  }

  @Override
  public void muteClick() {
    if (player != null) {
      muted = !muted;
      player.rewardMuteClick();
    }
  }

  @Override
  public void onVideoClick(int xDownInView, int yDownInView, int xEndInView, int yEndInView) {
    //视频不可点击时直接返回
    if (activity == null || !AdViewUtil.isVideoClickable(adData)) {
      return;
    }
    boolean clickInterface = AdClickUtil.isVideoClickInterface(adData);
    clickResult = JumpUtil.dealClick(
        activity, adData, clickInterface, sourceId, requestId, backUrlInfo, 0, sourceType,
        clickCallback);
    reportAdClick(xDownInView, yDownInView, xEndInView, yEndInView, 1, 3, false, "");
  }

  @Override
  public void onVideoExposure() {
    ReportUtil.reportAdShow(adData, exposureType, sourceId, requestId,
        "" + ParserField.MediaSource.VIVO, 0, -999);
    if (!exposed) {
      exposed = true;
      //汇报曝光
      ThirdReportUtil.reportAdThirdPartyEvent(adData, Constants.AdEventType.SHOW, sourceId);
    }
  }

  public void reportAdClick(int xDownInView, int yDownInView, int xEndInView, int yEndInView,
      int clickArea, int style, boolean clickInterface, String insideExtra) {
    if (!clicked && !FPSetting.getInstance()
        .getBoolean(StringDecoder.decode(new byte[]{}, 211), false)) {
      clicked = true;
      ThirdReportUtil.reportAdThirdPartyEvent(adData,
          Constants.AdEventType.CLICK, xDownInView, yDownInView, xEndInView, yEndInView, -999,
          -999, -999, -999, sourceId);
      FPSetting.getInstance()
          .putBoolean(StringDecoder.decode(new byte[]{}, 22), clicked);
    }
    ReportUtil.reportVideoAdClick(adData, jumpType, clickArea, style, xDownInView,
        yDownInView,
        xEndInView, yEndInView, clickResult, sourceId, requestId, "" + ParserField.MediaSource.VIVO, 0,
        clickInterface, insideExtra);
  }

  /**
   * needClose is true at video end. It is false for clicks during playback, which pause the player
   * first. Any exception, including one from a null player or end card, is caught and logged.
   */
  private void showEndCardView(boolean needClose) {
    try {
      if (!needClose) {
        player.onPause();
      }
      if (endCardView != null) {
        endCardView.setAdMarks(adData.getAdLogo(), adData.getAdText(), adData.getTag());
        endCardView.setOnCloseClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              // At video end, a close click records closeReported for onClose, tells the player,
              // and dismisses the card 500 ms later. A close click during playback resumes the
              // video and dismisses at once.
              if (needClose) {
                closeReported = true;
                player.onCloseViewClick();
                mainHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    endCardView.dismiss(player);
                  }
                }, 500);
              } else {
                player.onResume();
                endCardView.dismiss(player);
              }
            } catch (Exception e) {
              VADLog
                  .w(getTag(), StringDecoder2.decode(new byte[]{}, 70) + e.getMessage());
            }
          }
        });

        // With a delay, the card shows its close button at once only if the page is ready but not
        // yet shown; a post then forces the button visible. For example, a delay of 2 posts after
        // 2000 ms.
        if (h5CloseDelaySec > 0) {
          endCardView.show(player, !hasCloseView && closeEnabled);
          //延迟后显示关闭按钮
          mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              endCardView.show(player, true);
            }
          }, h5CloseDelaySec * 1000);
        } else {
          endCardView.show(player, true);
        }
      }
    } catch (Exception e) {
      VADLog.w(TAG, StringDecoder.decode(new byte[]{}, 159) + e.getMessage());
    }
  }

  private void loadVideo() {
    // started is set before the player check, so show() will not run again even if the player is
    // null.
    started = true;
    String url = "";
    Video video = adData.getVideo();
    if (video != null) {
      url = video.getVideoUrl();
    }
    // The reward time defaults to 30 seconds when there is no ad config.
    int incentiveVideoGetRewardSec = 30;
    if (adData.getAdConfig() != null) {
      incentiveVideoGetRewardSec = adData.getAdConfig().getIncentiveVideoGetRewardSec();
    }
    if (player != null) {
      player
          .setVideoSource(url, StringDecoder2.decode(new byte[]{}, 75), false,
              adData.getPositionId(), adData.getRequestID(), incentiveVideoGetRewardSec);
    }
  }

  @Override
  public void show() {
    if (!started && !attached) {
      attached = true;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      player = new MediaPlayer(activity, adData);
      player.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
          VADLog.d(getTag(), StringDecoder2.decode(new byte[]{}, 73));
          // Detaching the player clears attached.
          attached = false;
        }
      });
      player.setVideoPlayerListener(this);
      player.setLayoutParams(layoutParams);
      player.setClickable(true);

      showFeedback();
      showBottomView(getButtonText(), adData);
      ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
      // When the manager reports isNeed, the player keeps the navigation bar clear. It reserves
      // the bar height at the bottom in portrait and on the right in landscape.
      if (VivoAdManager.getInstance().isNeed()) {
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //横竖屏适配
        if (!DeviceInfo.isLandscape(activity)) {
          layoutParams4.bottomMargin = DeviceInfo.getNavigationBarHeight(activity);
        } else {
          layoutParams4.rightMargin = DeviceInfo.getNavigationBarHeight(activity);
        }

        viewGroup.addView(player, layoutParams4);
      } else {
        viewGroup.addView(player);
      }

      if (useEndCardView) {
        if (endCardView == null) {
          endCardView = new EndCardView(activity);
          endCardView.setListener(new EndCardListener() {
            // Makes this listener report the landing page only once, even if the page is shown
            // again.
            private boolean landingReported = false;

            @Override
            public void onPageShown(String url) {
              hasCloseView = true;
              if (!landingReported) {
                ReportUtil
                    .reportLandingPage(adData, StringDecoder2.decode(new byte[]{}, 236),
                        sourceId, "");
                landingReported = true;
              }
            }

            @Override
            public void onPageReady() {
              // A ready page lets a delayed-close end card show its close button before the delay
              // ends.
              closeEnabled = true;
            }
          });
        }
        // load runs on every show of an end-card ad, while the EndCardView and its listener are
        // created only once.
        endCardView.load(adData, sourceId, backUrlInfo, 0, sourceType);
      }

      loadVideo();
    }
  }

  public void close() {
    // Clears started, removes the player from the decor view, drops the reference and finishes the
    // Activity. Without an Activity only started is cleared.
    started = false;
    if (activity != null) {
      ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
      if (player != null) {
        viewGroup.removeView(player);
      }
      player = null;
      activity.finish();
    }
  }
}
