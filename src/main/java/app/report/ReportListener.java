/*
 * Callback interface whose single method receives a ReportData or any subclass of it.
 */
package app.report;

public interface ReportListener {
    public void onReport(ReportData data);
}
