/*
 * Hosts a banner ad view inside a RelativeLayout and checks whether the host has laid the banner
 * out at the expected size. The constructor takes the expected width and height from the screen's
 * short side and builds the BannerAd view. Attaching to a window registers a pre-draw listener. On
 * the first pre-draw where the container is shown and the ad's material-ready flag is still false,
 * it copies the ad's fetch round into state. It then places the ad's layout by whether the parent
 * sits high or low on screen, and compares the parent's bounds to the expected size, either
 * resetting the layout or reporting an error. The other public methods forward to the wrapped ad
 * view.
 */
package com.vivo.ad.banner;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IExtendCallback;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

public class BannerContainer extends RelativeLayout {
    /**
     * Created in the constructor as a BannerAd; the instanceof checks below gate every
     * BannerAd-specific call.
     */
    public BaseBannerAd2 adView;

    public BannerAdParams params;
    public BannerAdListener listener;

    /**
     * Expected height-to-width ratio, targetHeight / screenSize, roughly 17/108 (about 0.157)
     * apart from truncation of targetHeight.
     */
    private float ratio;

    /**
     * Copied from the ad's fetch round by fetchState; layout adjustment, the portrait reset and
     * the error log run only when it is 1.
     */
    private int state = 0;

    /**
     * Expected banner height in pixels, screenSize * 17 / 108 truncated to int; a 1080 px short
     * side gives 170.
     */
    private int targetHeight ;

    /**
     * Short side of the screen in pixels, used as the expected banner width so rotation does not
     * change it.
     */
    private int screenSize ;


    public BannerContainer(Activity activity, BannerAdParams params, BannerAdListener listener) {
        super(activity, null, -1);
        this.listener = listener;
        this.params = params;
        // 取短边，由于屏幕高宽会因横竖屏而变，所以这里取短边让方向变换不影响ad位置
        screenSize = Math.min(DeviceInfo.getDeviceWidth(), DeviceInfo.getDeviceHeight());
        targetHeight = (int) (screenSize * 17 / 108.0f);
        ratio = targetHeight / (float) screenSize;
        // getContext() returns the Activity passed to super, so the cast holds.
        adView = new BannerAd((Activity) getContext(),this.params, this.listener);
        View view = adView.createView();
        addView(view);
    }


    /**
     * Returns true in every branch, so drawing is never cancelled; while the material-ready flag
     * stays true, later passes return at once, so the checks run at most once per unset flag.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (adView instanceof BannerAd) {
                if (((BannerAd) adView).isMaterialReady()) {
                    return true;
                }
                // A hidden container leaves the flag false, so the checks still run on a later
                // draw once it is shown.
                if (!isShown()) {
                    return true;
                }
                ((BannerAd) adView).setMaterialReady(true);
                // State is refreshed first because both checks below read it.
                refreshState(BannerContainer.this);
                // Both checks measure the parent, not this container; adjustForPosition returns
                // early if the parent is null.
                ViewGroup adParent = (ViewGroup) getParent();
                dispatchVisibility(BannerContainer.this,adParent);
                dispatchLayout(BannerContainer.this,adParent);
            }
            return true;
        }
    };

    public static  void  refreshState(BannerContainer bannerContainer){
        bannerContainer.fetchState();
    }

    private void fetchState(){
        if (adView instanceof BannerAd){
            state = ((BannerAd) adView).getFetchRound();
        }
    }

    private boolean isPortrait() {
        int orientation = getContext().getResources().getConfiguration().orientation;
        // 1 is Configuration.ORIENTATION_PORTRAIT.
        return orientation == 1;
    }

    public static void dispatchVisibility(BannerContainer container,ViewGroup adParent) {
        container.handleVisibility(adParent);
    }

    public static void dispatchLayout(BannerContainer container,ViewGroup adParent){
        container.handleLayout(adParent);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed again on detach and in destroy, so the listener does not outlive the window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus marks the ad invisible through BaseBannerAd2.visible.
        adView.setVisible(hasWindowFocus);
        VADLog.i(StringDecoder.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 186) + hasWindowFocus);
    }


    public void setExtendCallback(IExtendCallback callback) {
        adView.setExtendCallback(callback);
    }

    public void setRefresh(int i) {
        adView.refresh(i);
    }

    public void setReqId(String requestId){
        if (adView != null) {
            adView.setReqId(requestId);
        }
    }

    public void resume() {
        adView.resume();
    }

    private void handleVisibility(ViewGroup adParent){
        // 根据广告所在位置调整布局
        if (state == 1) {
            adjustForPosition(adParent);
        }
    }

    private void handleLayout(ViewGroup adParent) {
        if (adView instanceof BannerAd) {
            BannerAd  bannerAd = (BannerAd) adView;
            // 检测ad的位置
            int positionType = computePosition(adParent);
            // Type 1 (close but not exact, or bounds unknown) resets the container layout only in
            // portrait with state 1; type 2 (far off) always reports error 1, logging first when
            // state is 1; type 0 does nothing.
            if (positionType == 1) {
                if (state == 1 && isPortrait()) {
                    bannerAd.resetContainerLayout();
                }
            } else if (positionType == 2) {
                if (state == 1) {
                    VOpenLog.e(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 133));
                }
                bannerAd.reportError(1);
            }
        }
    }

    /**
     * Classifies the parent's on-screen rectangle: 0 for an exact match or a zero side, 1 for
     * close or unmeasurable, 2 when the aspect ratio is off by more than 7% or width or height by
     * more than 50%. With screenSize 1080 and targetHeight 170, a 1080x200 parent has ratio 0.185
     * against 0.157, about 15% off, so it gets 2.
     */
    private int computePosition(ViewGroup viewGroup) {
        int[] right = DeviceInfo.getRightBottom(viewGroup);
        int[] left = DeviceInfo.getLeftTop(viewGroup);
        if (left == null || left.length <= 1 || right == null || right.length <= 1) {
            return 1;
        }
        // abs keeps each size positive whichever corner has the larger coordinate.
        int width = Math.abs(left[0] - right[0]);
        int height = Math.abs(left[1] - right[1]);
        if (height == 0 || width == 0) {
            return 0;
        }
        float ratioAd = (float) height / (float) width;
        // 宽高比与计算的比例相差超过7%时判定为异常
        if (ratioAd != 0) {
            // The deviation is divided by the measured ratio, not the expected one.
            float deviationPer = Math.abs(ratioAd - ratio) / ratioAd;
            if (deviationPer > 0.07) {
                return 2;
            }
        }
        // 判断像素误差
        float deviationWidth = Math.abs(width - screenSize) / (float) width;
        float deviationHeight = Math.abs(height - targetHeight) / (float) height;
        // Each error is relative to the measured size; a 700x110 parent keeps the ratio but misses
        // width by 380/700, about 0.54, so it is type 2.
        if (deviationWidth > 0.5 || deviationHeight > 0.5) {
            return 2;
        }
        // Only an exact pixel match gives 0; any smaller difference falls through to 1.
        if (screenSize == width && targetHeight == height) {
            return 0;
        }
        return 1;
    }

    private void adjustForPosition(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // 检测ad的位置
        int[] left = DeviceInfo.getLeftTop(viewGroup);
        int minSize =Math.min(DeviceInfo.getDeviceHeight(), DeviceInfo.getDeviceWidth());
        if (left == null || left.length <= 1 || minSize <= 0) {
            return;
        }
        // The threshold is half the short side; in portrait on a 1080x2340 screen the short side
        // is the width, so a top edge above y=540 takes the top layout.
        if (left[1] * 2 < minSize) {
            // 广告位于屏幕上半部分
            if (adView instanceof BannerAd) {
                ((BannerAd) adView).setTopRightLayout();
            }
        } else {
            // 广告位于屏幕下半部分
            if (adView instanceof BannerAd) {
                ((BannerAd) adView).setBottomRightLayout();
            }
        }
    }

    //destroy
    public void destroy() {
        // Removes the listener here as well, since destroy can run while the view is still
        // attached.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        if (adView != null) {
            adView.destroy();
        }
    }

}
