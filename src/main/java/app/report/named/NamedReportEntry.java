/*
 * Adds label, owner and source to the entries of app.report.SdkCore, which is named in full
 * because SdkCore alone would mean the class in this package. The three fields start as null, and
 * putFields stores them as they are.
 */
package app.report.named;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class NamedReportEntry extends app.report.SdkCore {
    public String source;
    public String owner;
    public String label;
    @Override
    public void putFields(HashMap<String, String> map) {
        super.putFields(map);
        map.put(
                StringDecoder2.decode(new byte[]{},0xc6),
                label);
        map.put(
                StringDecoder2.decode(new byte[]{},0xe3),
                owner);
        map.put(
                StringDecoder.decode(new byte[]{},0x5),
                source);
    }

}
