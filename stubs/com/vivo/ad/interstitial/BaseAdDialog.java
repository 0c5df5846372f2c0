// Stand-in for the vivo ad SDK's interstitial dialog base com.vivo.ad.interstitial.BaseAdDialog: a Dialog that
// builds its views (initViews) when created and binds the ad (bindData) when shown.
package com.vivo.ad.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.view.AdClickListener;
import com.vivo.ad.view.ClickableRelativeLayout;
import com.vivo.mobilead.listener.OnViewClickListener;

public abstract class BaseAdDialog extends Dialog implements DialogInterface.OnShowListener {

    public interface OnDialogClickListener {
        void onDialogClick(DialogInterface dialog, int downX, int downY, int upX, int upY);
    }

    protected final ADItemData adData;
    protected final NormalAppInfo appInfo;
    protected final AdModel adModel;
    protected final String posId;
    protected final AdClickListener clickListener;
    protected final int type;
    protected final LinearLayout rootLayout;
    protected final LinearLayout contentLayoutId;
    protected ClickableRelativeLayout contentView;
    protected TextView subtitleText;
    protected TextView developerText;
    protected TextView sizeText;
    protected TextView appNameText;
    protected OnViewClickListener feedbackListener;

    public BaseAdDialog(Context context, ADItemData adData, NormalAppInfo appInfo, AdModel adModel, String posId,
                        AdClickListener clickListener, int type) {
        super(context);
        this.adData = adData;
        this.appInfo = appInfo;
        this.adModel = adModel;
        this.posId = posId;
        this.clickListener = clickListener;
        this.type = type;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayoutId = rootLayout;
        setOnShowListener(this);
        initViews();
    }

    public abstract void initViews();

    public abstract void bindData();

    protected void prepareViews() {
        TextView feedback = new TextView(getContext());
        feedback.setOnClickListener(v -> {
            if (feedbackListener != null) {
                feedbackListener.onClick(v);
            }
        });
        rootLayout.addView(feedback);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        bindData();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
    }

    public void setOnFeedbackListener(OnViewClickListener listener) {
        this.feedbackListener = listener;
    }

    public void setInterstitialStyle(int style) {
    }

    public void setAdShowing(boolean showing) {
    }
}
