// Stand-in for the vivo ad SDK's widget click callback com.vivo.ad.view.ADWidgetClickListener.
package com.vivo.ad.view;

import android.view.View;

public interface ADWidgetClickListener {
    void onADWidgetClick(View view, int downX, int downY, int upX, int upY, boolean statReport);
}
