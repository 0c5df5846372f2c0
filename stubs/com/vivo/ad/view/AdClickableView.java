// Stand-in for the vivo ad SDK's view com.vivo.ad.view.AdClickableView: a plain LinearLayout that reports clicks to the ad listeners.
package com.vivo.ad.view;

import android.content.Context;
import android.widget.LinearLayout;

public class AdClickableView extends LinearLayout {

    public AdClickableView(Context context) {
        super(context);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        AdWidgets.bind(this, listener, null);
    }

    public void setOnADWidgetClickListener(AdClickListener listener) {
        AdWidgets.bind(this, null, listener);
    }
}
