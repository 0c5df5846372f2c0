// Stand-in for the vivo ad SDK's third-party monitor reports com.vivo.mobilead.util.ThirdReportUtil:
// reports are logged by ReportUtil.
package com.vivo.mobilead.util;

public class ThirdReportUtil {

    public static void reportAdThirdPartyEvent(Object... args) { ReportUtil.send("reportAdThirdPartyEvent", args); }
}
