package core.platform.channel.model;

import app.report.ReportData;

// The player's role in the channel: token (description) and name (label)
public class RoleInfo extends ReportData {
    public String description = "";
    public String label = "";

    public void setTitle(String title) {
        setName(title);
    }
}
