// Stand-in for the vivo ad SDK's interstitial play tracker com.vivo.ad.view.ProgressTracker: no video is
// played in the image dialog, so there is no view and every time is 0.
package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.ADItemData;
import com.vivo.mobilead.unified.base.view.ClickPanelView;

public class ProgressTracker {

    public ProgressTracker(Context context, ADItemData adData, AdClickListener clickListener,
                           ClickPanelView.OnPanelClickListener panelListener) {
    }

    public View getView() {
        return null;
    }

    public double getPlayTime() {
        return 0;
    }

    public double getMaxPlayTime() {
        return 0;
    }

    public double getVolume() {
        return 0;
    }
}
