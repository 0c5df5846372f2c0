// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.AdClickCheckUtil.
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.ADItemData;

public class AdClickCheckUtil {

    public static boolean isAreaClickEnabled(ADItemData adData) {
        return false;
    }

    public static boolean shouldShowAppInfo(ADItemData adData) {
        return adData != null && adData.getNormalAppInfo() != null
                && !TextUtils.isEmpty(adData.getNormalAppInfo().getDeveloper());
    }
}
