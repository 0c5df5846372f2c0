/*
 * Extends ReportData with an integer index that putFields adds as a decimal string after the
 * parent's count and name entries; for example, index 7 is stored as "7".
 */
package app.report;

import app.strings.StringDecoder;

import java.util.HashMap;

public class SdkCore extends ReportData {
    public int index = 0;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void putFields(HashMap<String, String> map) {
        super.putFields(map);
        map.put(
                StringDecoder.decode(new byte[]{},0x23),
                String.valueOf(index));
    }

    public int getIndex() {
        return index;
    }
}
