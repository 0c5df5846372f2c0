/*
 * Abstract FrameLayout base for native ad views that holds one ad's data and its AdInfo and leaves
 * layout, resources and view binding to subclasses. The constructor keeps the ad data and calls
 * the subclass's createView only when that data carries an AdInfo. showAd refuses to run without
 * that AdInfo or while the view already has a parent, then calls setShowLayoutParams and, if it
 * returns true, setAdResources. closeAd tears everything down in a fixed order: animation, views,
 * close listener and reporting, then the ad data. It also clears the shared fields, so a repeated
 * call finds nothing to report or release.
 */
package ads.nativead.view;

import app.android.helpers.AppLog;
import sdk.core.util.ui.ViewRemover;
import ad.manager.AdHost;
import ad.manager.AdInfo;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import app.strings.AltStringDecoder;
import app.strings.StringDecoder;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdView extends FrameLayout implements AdView {
  public boolean adResourcesReady;
  public NativeAdData nativeAdData;
  public AdInfo adParam;
  /**
   * Emptied in closeAd along with the child views.
   */
  public List<View> mClickViewlist = new ArrayList<>();
  /**
   * Invoked once in closeAd, then set to null, so a second close does not call it again.
   */
  public CloseListener onCloseListener;
  public Bitmap iconBitmap;
  public Animator animator;

  public ViewBinder.Builder builder = null;

  /**
   * Both shorter constructors funnel into the four-argument one, with null attrs and a default
   * style of 0.
   */
  public NativeAdView(@NonNull Context context, @Nullable NativeAdData nativeAdData) {
    this(context, null, nativeAdData);
  }

  public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs,
                      @Nullable NativeAdData nativeAdData) {
    this(context, attrs, 0, nativeAdData);
  }

  public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr, @Nullable NativeAdData nativeAdData) {
    super(context, attrs, defStyleAttr);
    this.nativeAdData = nativeAdData;
    // With no data or no AdInfo, adParam stays null and createView is skipped, so a later showAd
    // only logs and returns.
    if (nativeAdData == null || nativeAdData.getAdInfo() == null) {
      return;
    }
    this.nativeAdData = nativeAdData;
    adParam = nativeAdData.getAdInfo();
    // Runs inside the superclass constructor, so a subclass's own field initializers have not run
    // yet when createView executes.
    createView();
  }


  // Each release step is guarded separately so one failure does not skip the others.
  @CallSuper
  @Override
  public void closeAd() {
    if (adParam != null) {
      AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 122) + adParam.getStatus() + StringDecoder.decode(new byte[]{}, 169) + adParam.getName());
    }
    try {
      if (animator != null) {
        animator.cancel();
        animator = null;
      }
    } catch (Exception e) {
      AppLog.logDebugException(AltStringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 194), e);
    }

    try {


      // Detaching from the parent here lets the parent check in showAd pass again, but adParam is
      // cleared below, so the view still cannot be shown.
      removeAllViews();
      ViewRemover.removeFromParent(this);
      mClickViewlist.clear();
    } catch (Exception e) {
      AppLog.logDebugException(AltStringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 122), e);
    }

    try {
      // The listener runs before adParam is reported, released and nulled.
      if (onCloseListener != null) {
        onCloseListener.onClose();
      }

      if (adParam != null) {
        // Any status other than -1 reports a normal close; status -1 reports three discard events
        // instead, for request, fill and show, each with its own event params and the same report
        // data.
        if (adParam.getStatus() != -1) {
          adParam.reportClose();
        } else {
          AdInfo.reportEvent(adParam.getEventParams(StringDecoder.decode(new byte[]{}, 68)), AdInfo.AdEvent.DISCARD_REQUEST, adParam.getReportData());
          AdInfo.reportEvent(adParam.getEventParams(StringDecoder.decode(new byte[]{}, 130)), AdInfo.AdEvent.DISCARD_FILL, adParam.getReportData());
          AdInfo.reportEvent(adParam.getEventParams(AltStringDecoder.decode(new byte[]{}, 238)), AdInfo.AdEvent.DISCARD_SHOW, adParam.getReportData());
        }

        // Runs in both branches, after the reporting.
        adParam.release();
      }

    } catch (Exception e) {
      AppLog.logDebugException(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 34), e);
    }

    try {
      if (iconBitmap != null && !iconBitmap.isRecycled()) {

        iconBitmap = null;
      }

      // Clearing these fields makes closeAd repeatable: on a second call every adParam step is
      // skipped, the animator is already null and the listener is gone.
      if (nativeAdData != null) {
        nativeAdData.destroy();
        nativeAdData = null;
      }
      onCloseListener = null;
      builder = null;
      adParam = null;
    } catch (Exception e) {
      AppLog.logDebugException(AltStringDecoder.decode(new byte[]{}, 60), AltStringDecoder.decode(new byte[]{}, 178), e);
    }
  }

  @CallSuper
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public void setOnCloseListener(CloseListener l) {
    onCloseListener = l;
  }

  public abstract String adType();

  @Override
  public void showAd(AdHost adHost) {
    if (adParam == null) {
      AppLog.logDebug(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 52));
      return;
    }
    // A view that already has a parent is refused and logged as a show failure, with empty values
    // for the last two arguments.
    if (getParent() != null) {
      AppLog.logDebug(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 38) + this);
      adParam.reportShowFailed(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 1), "", "");
      return;
    }
    // setAdResources runs only when the subclass accepts its layout params.
    if (setShowLayoutParams()) {
      setAdResources(adHost);
    }

  }

  public abstract boolean setShowLayoutParams();

  public abstract void setAdResources(AdHost adHost);

  public abstract void createView();

  public abstract void setMediaViewParams(View mainView);

  public abstract void setImageViewParams(Bitmap iconBitmap);

  public abstract void addAdView(AdHost adHost, String adType);

  public abstract void registerView(ViewBinder viewBinder);

  @Override
  public void onClick() {

  }
}
