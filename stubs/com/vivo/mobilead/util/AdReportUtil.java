// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.AdReportUtil: reports are logged by ReportUtil.
package com.vivo.mobilead.util;

public class AdReportUtil {

    public static void report(String... args) { ReportUtil.send("report", (Object[]) args); }

    public static void reportAdRequestFailed(String... args) { ReportUtil.send("reportAdRequestFailed", (Object[]) args); }
}
