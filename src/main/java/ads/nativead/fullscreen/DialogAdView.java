/*
 * Builds a native ad shown as a centred dialog-style overlay and sizes it from the ad's
 * parameters. createView must run first: it sets msgType, dialogView, mediaLayout and the close
 * buttons, and every other method here reads them. For one ad type it builds a white FrameLayout
 * holding only a MediaView. For any other type it inflates a layout that has an ad container and
 * two close buttons. setImageViewParams and setMediaViewParams put the creative into mediaLayout.
 * setShowLayoutParams then reads the size and position parameters, styles and places the view, and
 * returns false so the ad is not shown when they are invalid.
 */
package ads.nativead.fullscreen;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutIds;
import app.config5.AppConfig;
import app.android.helpers.AppLog;
import com.gg.config.DeviceInfo2;
import app.android.helpers.IntPair;
import sdk.core.util.ui.DensityUtil;
import ad.manager.AdHost;
import ad.manager.AdManager;
import app.ad.nativead.NativeAdData;
import app.ad.nativead.ViewBinder;
import ads.nativead.view.NativeAdView2;
import app.ads.helper.AdViewSizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gg.widget.MediaView;

public class DialogAdView extends NativeAdView2 {

    /**
     * Decoded tag used by both AppLog calls in setShowLayoutParams.
     */
    private String TAG = StringDecoder2.decode(new byte[]{}, 137);

    private RelativeLayout adLayout;
    private ViewGroup dialogView;
    private ImageView closeView1,closeView2;
    private MediaView mediaLayout;
    /**
     * Ad type captured in createView and compared in setShowLayoutParams; the last branch there
     * overwrites it.
     */
    private String msgType;

    //广告栏位和广告容器
    private AdHost adContainer;

    public DialogAdView(Context context, NativeAdData adParam) {
        super(context, adParam);
    }

    @Override
    public String adType() {
        return adParam.getAdType();
    }

    /**
     * Both close buttons call closeAd. The null checks matter because the programmatic branch of
     * createView never assigns either button.
     */
    private void setViewListener() {
        if(closeView1 != null){
            closeView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAd();
                }
            });
        }
        if(closeView2 != null){
            closeView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAd();
                }
            });
        }

        // An empty listener still makes the root view clickable, so taps on the overlay are
        // consumed here rather than doing nothing useful.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 创建AD页面
     */
    @Override
    public void createView(){

        // LayoutParams
        FrameLayout.LayoutParams layoutParams;

        // The ad type chooses between building the view in code and inflating the custom layout.
        msgType = adParam.getAdType();
        if (TextUtils.equals(msgType, StringDecoder2.decode(new byte[]{} , 10))) {
            // In this branch adLayout, closeView1 and closeView2 stay unassigned.
            dialogView = new FrameLayout(getContext());
            dialogView.setBackgroundColor(Color.WHITE);

            mediaLayout = new MediaView(getContext());
            mediaLayout.setId(IdRes.mediaViewId);
            dialogView.addView(mediaLayout);

            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        } else {
            //自定义布局控件
            dialogView = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutIds.adDialogLayout, null);
            adLayout = (RelativeLayout) dialogView.findViewById(IdRes.adLayoutId);
            mediaLayout = dialogView.findViewById(IdRes.mediaViewId);
            closeView1 = (ImageView) dialogView.findViewById(IdRes.closeButton1Id);
            closeView2 = (ImageView) dialogView.findViewById(IdRes.closeButton2Id);

            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        // Binder rooted at dialogView, telling it which child id is the media view.
        builder = new ViewBinder.Builder(dialogView).setMediaViewId(IdRes.mediaViewId);
        setViewListener();
        mClickViewlist.add(adLayout);
        mClickViewlist.add(mediaLayout);

        // Centres dialogView inside this view whichever branch built it.
        layoutParams.gravity = Gravity.CENTER;
        addView(dialogView, layoutParams);
    }

    /**
     * 显示图片
     */
    @Override
    public void setImageViewParams(Bitmap imgBitmap) {
        // FIT_CENTER scales the bitmap to fit while keeping its aspect ratio; the full-width,
        // wrap-height params centre it in mediaLayout.
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setImageBitmap(imgBitmap);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imgParams.gravity = Gravity.CENTER;
        mediaLayout.addView(imgView, imgParams);
    }

    /**
     * 显示广告视频
     */
    @Override
    public void setMediaViewParams(final View videoView) {
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        videoParams.gravity = Gravity.CENTER;
        mediaLayout.addView(videoView, videoParams);
        // Hands the video view to AdViewSizer once it is attached, so its size can follow layout.
        AdViewSizer.listenForLayout(videoView);
    }

    /**
     * 设置广告尺寸大小和位置
     * 参数无效时上报错误并返回false，广告不展示
     */
    @Override
    public boolean setShowLayoutParams() {
        // Screen size of the application, used for the square style and the bounds checks below.
        IntPair screenSize = DeviceInfo2.getScreenSize(AdManager.sharedInstance().getApplication());
        try {
            // All four values go through Integer.parseInt. A missing or non-numeric value throws,
            // which the catch at the end turns into an error report and a false return.
            int width = Integer.parseInt(adParam.getParam(StringDecoder2.decode(new byte[]{} , 16)));
            int height = Integer.parseInt(adParam.getParam(StringDecoder2.decode(new byte[]{} , 30)));
            int y = Integer.parseInt(adParam.getParam(StringDecoder.decode(new byte[]{} , 156)));
            int x = Integer.parseInt(adParam.getParam(StringDecoder2.decode(new byte[]{} , 40)));

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            AppLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{} , 22) + adParam.getAdId());

            String style="";
            if(!TextUtils.isEmpty(adParam.getStyle())) {
                style = adParam.getStyle().toLowerCase();
            }

            // First type: a full-height overlay with a coloured background behind the dialog.
            if (msgType.equals(StringDecoder2.decode(new byte[]{} , 98))) {
                int space = DensityUtil.dpToPx(getContext(),10);
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                this.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{} , 229)));
                if (TextUtils.equals(style, StringDecoder2.decode(new byte[]{} , 148))) {
                    ViewGroup.LayoutParams adParams = adLayout.getLayoutParams();
                    // Makes the ad container square with a side equal to the screen width, e.g.
                    // 1080 px gives 1080x1080.
                    adParams.height = adParams.width = screenSize.getWidth();
                    adLayout.setLayoutParams(adParams);
                }

                if (TextUtils.equals(style, StringDecoder2.decode(new byte[]{} , 243)) || TextUtils.equals(style, StringDecoder.decode(new byte[]{} , 223))){
                    adLayout.setPadding(space,space,space,space);
                    adLayout.setBackgroundResource(DrawableIds.adDialogBg);
                    // A version code of 0 shows only closeView2. Any other version shows the close
                    // row together with closeView1.
                    if(AppConfig.getInstance().getVersionCode() == 0) {
                        closeView2.setVisibility(View.VISIBLE);
                    }else {
                        dialogView.findViewById(IdRes.closeRowId).setVisibility(View.VISIBLE);
                        closeView1.setVisibility(View.VISIBLE);
                    }
                }
            } else if (msgType.equals(StringDecoder.decode(new byte[]{} , 19))) {
                // Second type: replaces the earlier params with full width, wrapped height,
                // centred.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                msgType = StringDecoder2.decode(new byte[]{} , 30);
                // The bound here is the screen height. Example: height 1920, x 1000, ad height
                // 1200 gives 2200 > 1920, so actualWidth becomes 920, and with a screen width of
                // 1080, y becomes (1080 - 920) / 2 = 80. The else-if reports an error and returns
                // false, so the ad is not shown.
                int screenWidth = screenSize.getHeight();
                int actualWidth = width;
                if (x + height > screenWidth) {
                    actualWidth = screenWidth - x;
                    y = (screenSize.getWidth() - actualWidth) / 2;
                } else if (x > screenWidth) {
                    adParam.reportError(StringDecoder.decode(new byte[]{} , 185), StringDecoder.decode(new byte[]{} , 200), "", "");
                    return false;
                }

                layoutParams.width = actualWidth;
                // x is applied as the top margin and y as the left margin.
                layoutParams.topMargin=x;
                layoutParams.leftMargin=y;

                if (TextUtils.equals(style, StringDecoder.decode(new byte[]{} , 145))) {
                    FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
                    // Height is 90% of the width, e.g. 920 gives 828. It is written both to the
                    // params for this view and to dialogView's params, which addView in createView
                    // set as FrameLayout.LayoutParams.
                    layoutParams.height = (int) (actualWidth * 0.9);
                    fl.height = (int) (actualWidth * 0.9);
                    dialogView.setLayoutParams(fl);
                }

                // Writes the adjusted width, the height and both offsets back into adParam so
                // later readers see the values actually used.
                adParam.putParam(StringDecoder2.decode(new byte[]{} , 81), actualWidth + "");
                adParam.putParam(StringDecoder2.decode(new byte[]{} , 202), height + "");
                adParam.putParam(StringDecoder.decode(new byte[]{} , 121), y + "");
                adParam.putParam(StringDecoder.decode(new byte[]{} , 7), x + "");

                if (TextUtils.equals(style, StringDecoder2.decode(new byte[]{} , 38)) || TextUtils.equals(style, StringDecoder2.decode(new byte[]{} , 109)) || TextUtils.equals(style, StringDecoder.decode(new byte[]{} , 29))) {
                    // Framed styles get 5 dp padding, the dialog background and the second close
                    // button.
                    int space = DensityUtil.dpToPx(getContext(),5);
                    adLayout.setPadding(space,space,space,space);
                    adLayout.setBackgroundResource(DrawableIds.adDialogBg);
                    closeView2.setVisibility(View.VISIBLE);
                }

                // The media view is stretched to the container width.
                ViewGroup.LayoutParams mLayoutParams = mediaLayout.getLayoutParams();
                mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                mediaLayout.setLayoutParams(mLayoutParams);
            }

            // Applies the chosen params to this view itself; all branches reach here except the
            // error return.
            this.setLayoutParams(layoutParams);

            return true;
        } catch (Exception e) {
            adParam.reportError(StringDecoder.decode(new byte[]{} , 234), StringDecoder.decode(new byte[]{} , 212), "", "");
            AppLog.logDebugException(TAG, StringDecoder.decode(new byte[]{} , 132) + adParam.getAdId() + StringDecoder.decode(new byte[]{} , 122), e);
            return false;
        }
    }
}
