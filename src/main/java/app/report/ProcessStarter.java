/*
 * A ReportData whose getDescription returns an empty string and whose putFields adds nothing to
 * the parent's entries.
 */
package app.report;

import java.util.HashMap;

public class ProcessStarter extends ReportData {

    @Override
    public void putFields(HashMap<String, String> map) {
        super.putFields(map);
    }

    public String getDescription() {
        return "";
    }
}
