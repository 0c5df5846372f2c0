package core.platform.channel.model;

import app.report.ReportData;

// The channel account after login: open id (owner), name (label) and token (source)
public class AccountSession extends ReportData {
    public String owner = "";
    public String label = "";
    public String source = "";

    public void setTitle(String title) {
        setName(title);
    }
}
