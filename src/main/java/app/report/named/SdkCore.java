/*
 * Adds a description and a title to ProcessStarter's entries, and overrides getDescription to
 * return the description field instead of an empty string. Both fields are null until assigned, so
 * getDescription, getTitle and putFields can yield null.
 */
package app.report.named;

import app.report.ProcessStarter;
import app.strings.StringDecoder;

import java.util.HashMap;

public class SdkCore extends ProcessStarter {
    public String description;
    public String getTitle() {
        return title;
    }
    public String title;
    @Override
    public void putFields(HashMap<String, String> map) {
        super.putFields(map);
        map.put(
                StringDecoder.decode(new byte[]{},0xbe),
                description);
        map.put(
                StringDecoder.decode(new byte[]{},0x14),
                title);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
