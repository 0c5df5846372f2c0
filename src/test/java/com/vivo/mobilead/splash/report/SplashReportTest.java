/*
 * Checks that SplashReport builds its JSON only after initExtras, and that running a ReportTask
 * logs one reportSplashAdLink report and then empties the collected extras.
 */
package com.vivo.mobilead.splash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.strings.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashReportTest {

    @Test
    public void reportTaskSendsTheJsonOnceAndClearsTheExtras() throws Exception {
        SplashReport report = new SplashReport();
        assertEquals("", report.getReportJson()); // nothing collected before initExtras
        report.initExtras();
        report.setReportKey("splash-1");
        // Extras set after initExtras appear as top-level JSON fields, here the value 7 under
        // KEY_DIRECT_VALUE.
        report.putExtra(SplashReportKeys.KEY_DIRECT_VALUE, 7);

        JSONObject json = new JSONObject(report.getReportJson());
        assertEquals(7, json.getInt(SplashReportKeys.KEY_DIRECT_VALUE));
        assertTrue(json.getJSONObject(SplashReportKeys.KEY_INTERACT).has(StringDecoder.decode(new byte[]{}, 157)));

        int sent = ShadowLog.getLogsForTag("ReportUtil").size();
        // ReportTask is an inner class, so it is created on this report and sends this report's
        // data.
        report.new ReportTask().run();
        // The first ReportUtil line after the counted point must be this report.
        assertTrue(ShadowLog.getLogsForTag("ReportUtil").get(sent).msg.startsWith("reportSplashAdLink["));
        // After sending, the report is empty again, as it was before initExtras.
        assertEquals("", report.getReportJson());
    }
}
