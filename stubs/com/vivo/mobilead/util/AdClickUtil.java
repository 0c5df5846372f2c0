// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.AdClickUtil: the SDK's default click rules.
package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.ad.model.ADItemData;

public class AdClickUtil {

    public static boolean buildClickInfo(View view, ADItemData adData) {
        return view != null && "9".equals(String.valueOf(view.getTag()));
    }

    public static boolean isInteractionArea(View view, ADItemData adData) {
        return buildClickInfo(view, adData);
    }

    public static boolean isVideoClickInterface(ADItemData adData) {
        return false;
    }

    public static boolean isDialogClickInterface(ADItemData adData) {
        return false;
    }

    public static boolean isBannerFeedbackShown(ADItemData adData) {
        return adData.getFeedbacks() != null && !adData.getFeedbacks().isEmpty();
    }

    public static boolean isEndFeedbackShown(ADItemData adData) {
        return isBannerFeedbackShown(adData);
    }

    public static boolean isBannerLogoShown(ADItemData adData) {
        return adData.getAdLogo() != null;
    }

    public static boolean isEndLogoShown(ADItemData adData) {
        return isBannerLogoShown(adData);
    }

    public static boolean isBottomSkipShown(ADItemData adData) {
        return false;
    }
}
