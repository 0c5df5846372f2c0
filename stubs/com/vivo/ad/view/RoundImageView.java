// Stand-in for the vivo ad SDK's view com.vivo.ad.view.RoundImageView: a plain ImageView (corners not rounded)
// that reports clicks to the ad listeners.
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context, int radius) {
        super(context);
    }

    public void setOnADWidgetClickListener(AdClickListener listener) {
        AdWidgets.bind(this, null, listener);
    }
}
