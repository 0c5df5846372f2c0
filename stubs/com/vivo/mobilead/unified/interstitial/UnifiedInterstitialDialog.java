// Stand-in for the vivo ad SDK's video interstitial dialog com.vivo.mobilead.unified.interstitial.UnifiedInterstitialDialog:
// a dialog with a clickable area standing for the video (no playback) and the ad title.
package com.vivo.mobilead.unified.interstitial;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.interstitial.AdModel;
import com.vivo.ad.interstitial.BaseAdDialog;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.view.AdClickListener;
import com.vivo.ad.view.ClickableRelativeLayout;

public class UnifiedInterstitialDialog extends BaseAdDialog {

    private TextView titleView;

    public UnifiedInterstitialDialog(Context context, ADItemData adData, NormalAppInfo appInfo, AdModel adModel,
                                     String posId, AdClickListener clickListener, int type) {
        super(context, adData, appInfo, adModel, posId, clickListener, type);
        setContentView(contentLayoutId);
    }

    @Override
    public void initViews() {
        contentView = new ClickableRelativeLayout(getContext());
        contentView.setTag(8);
        contentView.setOnADWidgetClickListener(clickListener);
        titleView = new TextView(getContext());
        contentView.addView(titleView);
        rootLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
    }

    @Override
    public void bindData() {
        prepareViews();
        titleView.setText(adData.getVideo() == null ? null : adData.getVideo().getTitle());
    }

    public void setReportInfo(String sourceAppend, String reportAdType) {
    }
}
