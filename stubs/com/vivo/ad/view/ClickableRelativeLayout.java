// Stand-in for the vivo ad SDK's view com.vivo.ad.view.ClickableRelativeLayout: a plain RelativeLayout that reports clicks to the ad listeners.
package com.vivo.ad.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class ClickableRelativeLayout extends RelativeLayout {

    public ClickableRelativeLayout(Context context) {
        super(context);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        AdWidgets.bind(this, listener, null);
    }

    public void setOnADWidgetClickListener(AdClickListener listener) {
        AdWidgets.bind(this, null, listener);
    }
}
