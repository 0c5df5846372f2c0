// Stand-in for the vivo ad SDK's click jumps com.vivo.mobilead.util.JumpUtil: an interceptor may take the
// click; otherwise an installed app of the ad is launched (1), else nothing happens (0; no store or web page here).
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Intent;

import com.vivo.ad.model.ADItemData;
import com.vivo.mobilead.model.BackUrlInfo;

public class JumpUtil {

    public interface ClickInterceptor {
        boolean intercept(ADItemData adData, boolean button);
    }

    public static int dealClick(Activity activity, ADItemData adData, boolean clickInterface, int clickArea, int style,
                                String sourceId, String requestId, BackUrlInfo backUrlInfo, int a, int sourceType) {
        return dealClick(activity, adData, clickInterface, clickArea, style, sourceId, requestId, backUrlInfo, a, sourceType, null);
    }

    public static int dealClick(Activity activity, ADItemData adData, boolean clickInterface, int clickArea, int style,
                                String sourceId, String requestId, BackUrlInfo backUrlInfo, int a, int sourceType,
                                ClickInterceptor interceptor) {
        return jump(activity, adData, true, interceptor);
    }

    public static int dealClick(Activity activity, ADItemData adData, boolean clickInterface, String sourceId,
                                String requestId, BackUrlInfo backUrlInfo, int a, int sourceType, ClickInterceptor interceptor) {
        return jump(activity, adData, false, interceptor);
    }

    private static int jump(Activity activity, ADItemData adData, boolean button, ClickInterceptor interceptor) {
        if (interceptor != null && interceptor.intercept(adData, button)) {
            return 2;
        }
        if (adData.getNormalAppInfo() != null && CommonHelper.isAppInstalled(activity, adData.getNormalAppInfo().getAppPackage())) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(adData.getNormalAppInfo().getAppPackage());
            if (intent != null) {
                activity.startActivity(intent);
                return 1;
            }
        }
        return 0;
    }
}
