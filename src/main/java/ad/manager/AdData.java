/*
 * Holds one ad's identifiers, format and payload plus its display details (title, click and image
 * URLs, status), and turns them into a JSON string. The constructor sets the identifying fields,
 * setDetails fills the rest later, and toJson reads whatever is set at call time.
 */
package ad.manager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import org.json.JSONException;
import org.json.JSONObject;

public class AdData {
    public String adUnitId;
    public String adType;
    public String format;
    public String payload;
    public String title;
    public String clickUrl;
    public String imageUrl;
    public int status;

    /**
     * Title, clickUrl and imageUrl stay null and status stays 0 until setDetails is called.
     */
    public AdData(String adUnitId, String adType, String format, String payload) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.format = format;
        this.payload = payload;
    }

    public String getPayload() { return payload; }
    public String getAdType() { return adType; }
    public String getFormat() { return format; }
    public String getTitle() { return title; }
    public String getAdUnitId() { return adUnitId; }

    /**
     * Writes all eight fields under decoded keys; org.json drops a key whose value is null, so
     * unset details are simply absent. On JSONException it prints the trace and returns an empty
     * string instead of partial JSON.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder2.decode(new byte[]{}, 88), status);
            json.put(StringDecoder.decode(new byte[]{}, 4), title);
            json.put(StringDecoder2.decode(new byte[]{}, 250), clickUrl);
            json.put(StringDecoder.decode(new byte[]{}, 37), imageUrl);
            json.put(StringDecoder2.decode(new byte[]{}, 56), adUnitId);
            json.put(StringDecoder.decode(new byte[]{}, 67), adType);
            json.put(StringDecoder2.decode(new byte[]{}, 158), format);
            json.put(StringDecoder2.decode(new byte[]{}, 90), payload);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    /**
     * Overwrites all four details at once, so pass current values for any that should not change.
     */
    public void setDetails(String title, String clickUrl, String imageUrl, int status) {
        this.title = title;
        this.clickUrl = clickUrl;
        this.imageUrl = imageUrl;
        this.status = status;
    }
}
