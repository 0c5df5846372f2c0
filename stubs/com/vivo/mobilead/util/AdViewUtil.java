// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.AdViewUtil: the SDK's default view rules.
package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.ad.model.ADItemData;

public class AdViewUtil {

    public static boolean shouldIgnoreClick(View view, ADItemData adData) {
        return adData == null;
    }

    public static boolean canClickAnywhere(ADItemData adData) {
        return false;
    }

    public static boolean isImageClickable(ADItemData adData) {
        return true;
    }

    public static boolean isVideoClickable(ADItemData adData) {
        return adData != null;
    }

    public static boolean isBannerTipsShown(ADItemData adData) {
        return false;
    }

    public static boolean isEndTipsShown(ADItemData adData) {
        return false;
    }
}
