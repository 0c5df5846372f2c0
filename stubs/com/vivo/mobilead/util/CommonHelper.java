// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.CommonHelper. The SDK's web landing page is not
// here: openUrlInWebView only logs the request.
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public class CommonHelper {

    public static boolean isAppInstalled(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isViewVisible(Context context, View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static void openUrlInWebView(Object... args) {
        Log.d("CommonHelper", "landing page not available");
    }
}
