// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.EndCardUtil.
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.ADItemData;

public class EndCardUtil {
    public static boolean isEndCardAd(ADItemData adData) {
        return adData != null && !TextUtils.isEmpty(adData.endCardUrl);
    }
}
