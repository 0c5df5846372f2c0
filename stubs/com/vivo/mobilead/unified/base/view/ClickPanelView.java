// Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.base.view.ClickPanelView (its callback only).
package com.vivo.mobilead.unified.base.view;

import android.view.View;

public class ClickPanelView {
    public interface OnPanelClickListener {
        void onPointClick(double downX, double downY);

        void onExtraEvent(int what, double downX, View v, int height, int width, int anchorX, int anchorY);
    }
}
