// Stand-in for the vivo ad SDK's click callback com.vivo.ad.view.AdClickListener; callers use it under two
// names (onClick, onAdClick), so onAdClick hands on to onClick.
package com.vivo.ad.view;

import android.view.View;

public interface AdClickListener {
    void onClick(View view, int downX, int downY, int upX, int upY, double reqWidth, double reqHeight, boolean inArea);

    default void onAdClick(View view, int downX, int downY, int upX, int upY, double reqWidth, double reqHeight, boolean inArea) {
        onClick(view, downX, downY, upX, upY, reqWidth, reqHeight, inArea);
    }
}
