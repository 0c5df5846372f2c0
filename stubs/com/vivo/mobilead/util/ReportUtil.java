// Stand-in for the vivo ad SDK's report sender com.vivo.mobilead.util.ReportUtil. The reports go to the ad
// server, which is not there: each report is logged (tag ReportUtil, the report's name first) and dropped.
package com.vivo.mobilead.util;

import android.util.Log;

import java.util.Arrays;

public class ReportUtil {

    static void send(String event, Object... args) {
        Log.d("ReportUtil", event + Arrays.deepToString(args));
    }

    public static void reportAdClick(Object... args) { send("reportAdClick", args); }

    public static void reportAdClosed(Object... args) { send("reportAdClosed", args); }

    public static void reportAdOver(Object... args) { send("reportAdOver", args); }

    public static void reportAdRequest(Object... args) { send("reportAdRequest", args); }

    public static void reportAdResponse(Object... args) { send("reportAdResponse", args); }

    public static void reportAdShow(Object... args) { send("reportAdShow", args); }

    public static void reportAdShowFailed(Object... args) { send("reportAdShowFailed", args); }

    public static void reportLandingPage(Object... args) { send("reportLandingPage", args); }

    public static void reportMaterialRequest(Object... args) { send("reportMaterialRequest", args); }

    public static void reportSplashAdLink(Object... args) { send("reportSplashAdLink", args); }

    public static void reportVideoAdClick(Object... args) { send("reportVideoAdClick", args); }

    public static void reportVideoPlay(Object... args) { send("reportVideoPlay", args); }

    public static void reportVideoRemove(Object... args) { send("reportVideoRemove", args); }

    public static void reportVideoStartPlay(Object... args) { send("reportVideoStartPlay", args); }
}
