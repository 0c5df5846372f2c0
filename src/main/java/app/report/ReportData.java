/*
 * Base report record holding a name and a count, which putFields writes into a string map under
 * two decoded keys. Subclasses override putFields, call super first, then add their own entries.
 */
package app.report;

import app.strings.StringDecoder2;

import java.util.HashMap;

public class ReportData {
    public String  name = "";
    public int count = 0;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void putFields(HashMap<String, String> map) {
        map.put(
                StringDecoder2.decode(new byte[]{},0xe5),
                String.valueOf(getCount()));

        map.put(
                StringDecoder2.decode(new byte[]{},0x5e),
                getName());
    }

    /**
     * putFields is dispatched on the runtime type, so subclass entries are included too.
     * HashMap.toString gives {key=value, ...} in no fixed order, and a count of 3 appears as "3".
     */
    public String toText() {
        final HashMap<String, String> map = new HashMap<>();
        this.putFields(map);
        return map.toString();
    }
}
