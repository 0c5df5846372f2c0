package app.ui.dialog;

import app.android.helpers.AppLog;
import app.android.helpers.PrefsStore;
import sdk.core.util.ui.DensityUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PopupDialog extends Dialog {
    public ImageView closeButton;
    public View firstButton, secondButton;
    public LinearLayout bodyLayout, titleLayout, containerLayout;
    public int titleId, bodyId;
    public ImageView bannerImage;

    public int layoutMode;

    public PopupDialog(Context context) {
        super(context);
        initViews(context);
    }

    public View.OnClickListener closeListener = null;
    public View.OnClickListener firstListener = null;
    public View.OnClickListener secondListener = null;


    public void initViews(Context context) {
        Resources resources=context.getResources();
        String packageName=context.getPackageName();
        int layoutRes = resources.getIdentifier(StringDecoder2.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 220), packageName);
        
        layoutMode = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 93), 0);
        if (layoutRes == -1) {
            return;
        }
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(layoutRes, null);
        int containerId=resources.getIdentifier(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 159), packageName);
        int imageId=resources.getIdentifier(StringDecoder2.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 139), packageName);
        containerLayout=root.findViewById(containerId);
        bannerImage=root.findViewById(imageId);
        firstButton=root.findViewById(resources.getIdentifier(StringDecoder2.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 13), packageName));
        secondButton=root.findViewById(resources.getIdentifier(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 219), packageName));
        closeButton= root.findViewById(resources.getIdentifier(StringDecoder.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 13), packageName));
        titleId=resources.getIdentifier(StringDecoder.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 58), packageName);
        bodyId=resources.getIdentifier(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 228), packageName);
        titleLayout=root.findViewById(titleId);
        bodyLayout=root.findViewById(bodyId);
        if (layoutMode == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, titleId);
            params.topMargin = DensityUtil.dpToPx(context, 20.0F);
            bodyLayout.setLayoutParams(params);
        } else if (layoutMode == 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, bodyId);
            params.topMargin = DensityUtil.dpToPx(context, 20.0F);
            titleLayout.setLayoutParams(params);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
                animator.setDuration(300);
                animator.start();
                if (firstListener != null) {
                    firstListener.onClick(v);
                }
                dismiss();
            }
        });
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondListener != null) {
                    secondListener.onClick(v);
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int bannerHeight = DensityUtil.dpToPx(context, 60.0F);
        int maxSize = DensityUtil.dpToPx(context, 340.0F);
        String str = StringDecoder.decode(new byte[]{}, 41) + maxSize + StringDecoder.decode(new byte[]{}, 137) + screenWidth + StringDecoder.decode(new byte[]{}, 24) + screenHeight;
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 20), str);
        int h = 0;
        if (screenWidth > screenHeight) {
            // landscape: the dialog is limited to the smaller of screen height and the maximum size
            if (maxSize > screenHeight) {
                h = screenHeight;
            } else {
                h = maxSize;
            }
            int width = h - bannerHeight;
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, width - DensityUtil.dpToPx(context, 10.0F));
            params2.bottomMargin = bannerHeight * -1;
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            containerLayout.setLayoutParams(params2);
            String str2 = StringDecoder.decode(new byte[]{}, 228) + h;
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 25), str2);
            String str3 = StringDecoder.decode(new byte[]{}, 189) + bannerHeight;
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 70), str3);
            int margin = DensityUtil.dpToPx(context, 70.0F);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(h - (margin * 2), bannerHeight);
            params3.bottomMargin = DensityUtil.dpToPx(context, -34.0F);
            params3.topMargin = DensityUtil.dpToPx(context, 10.0F);
            params3.addRule(RelativeLayout.ABOVE, containerId);
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerImage.setLayoutParams(params3);
            int imageSize = DensityUtil.dpToPx(context, 40.0F);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(imageSize, imageSize);
            params4.addRule(RelativeLayout.RIGHT_OF, imageId);
            params4.leftMargin = DensityUtil.dpToPx(context, 10.0F);
            params4.topMargin = DensityUtil.dpToPx(context, 18.0F);
            closeButton.setLayoutParams(params4);
        } else {
            int rightMargin2 = DensityUtil.dpToPx(context, 30.0F);
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(-1, maxSize);
            params5.rightMargin = rightMargin2;
            params5.leftMargin = rightMargin2;
            params5.addRule(RelativeLayout.CENTER_IN_PARENT);
            containerLayout.setLayoutParams(params5);
            int rightMargin3 = DensityUtil.dpToPx(context, 70.0F);
            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-1, bannerHeight);
            params6.rightMargin = rightMargin3;
            params6.leftMargin = rightMargin3;
            params6.bottomMargin = DensityUtil.dpToPx(context, -22.0F);
            params6.addRule(RelativeLayout.ABOVE, containerId);
            params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerImage.setLayoutParams(params6);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setDimAmount(0f);
        }
    }

    public void setFirstListener(View.OnClickListener listener) {
        firstListener = listener;
    }

    public void setCloseListener(View.OnClickListener listener) {
        firstButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        closeListener = listener;
    }

    public void setSecondListener(View.OnClickListener listener) {
        secondButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        secondListener = listener;
    }
}
