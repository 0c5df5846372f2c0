/*
 * Holds one record of eleven fields plus a derived label, and keeps a parallel map of the same
 * data under decoded string keys. Either constructor fills the fields and the map together, one
 * from arguments and one by reading an existing map, then calls buildLabel, which sets the label
 * only in mode 0 and stores it in the map. Getters and setters work on the fields alone, a second
 * set of getters returns the same fields under ad-event names, and toString serializes the map as
 * JSON, so the output shows field values as of construction plus the latest label.
 */
package sdk.bridge;

import ad.manager.AdInfo;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfo {

    public static final String ENABLED_KEY = null;
    public static final String HOST_KEY = null;
    public static final String INDEX_KEY = null;
    public static final String LABEL_KEY = null;
    public static final String LABEL_TYPE = null;
    public static final int LEVEL_KEY = 0;
    public static final int MODE_NONE = 0;
    public static final int MODE_THREE = 3;
    public static final int MODE_TWO = 2;
    public static final String NAME_KEY = null;
    public static final String SUBTITLE_KEY = null;
    public static final String TITLE_KEY = null;
    public static final String TOKEN_KEY = null;
    public static final String TYPE_KEY = null;
    public static final String VALUES_KEY = null;
    public static final int VALUE_KEY = 1;
    public int enabled = 1;
    public int index;
    public int level;
    public String host;
    public int mode;
    public String label;
    public String name;
    public String subtitle;
    public String title;
    public String token;
    public int value;
    public String type;
    /**
     * Mirror of the fields under decoded keys and the only source for toString. Setters never
     * write to it, and after the map constructor it is the caller's own map object, not a copy.
     */
    public Map<String, Object> values = new HashMap<>();

    /**
     * Takes the fields in the order the ad-event getters name them; the last flag is inverted into
     * enabled, so disabled=false gives 1 and disabled=true gives 0.
     */
    public UserInfo(String name, int value, String title, String subtitle, String host, String type, int mode, int level, int index, String token, boolean disabled) {
        this.name = name;
        this.value = value;
        this.title = title;
        this.subtitle = subtitle;
        this.host = host;
        this.type = type;
        this.mode = mode;
        this.level = level;
        this.index = index;
        this.token = token;
        this.enabled = disabled ? 0 : 1;
        // Each field goes into the map right after assignment; int fields are boxed as Integer,
        // the type the map constructor casts back to.
        this.values.put(StringDecoder.decode(new byte[]{}, 93), name);
        this.values.put(StringDecoder.decode(new byte[]{}, 121), Integer.valueOf(this.value));
        this.values.put(StringDecoder2.decode(new byte[]{}, 60), title);
        this.values.put(StringDecoder2.decode(new byte[]{}, 109), subtitle);
        this.values.put(StringDecoder.decode(new byte[]{}, 135), this.host);
        this.values.put(StringDecoder2.decode(new byte[]{}, 230), this.type);
        this.values.put(StringDecoder.decode(new byte[]{}, 14), Integer.valueOf(this.mode));
        this.values.put(StringDecoder.decode(new byte[]{}, 184), Integer.valueOf(this.level));
        this.values.put(StringDecoder.decode(new byte[]{}, 13), Integer.valueOf(this.index));
        this.values.put(StringDecoder.decode(new byte[]{}, 100), this.token);
        this.values.put(StringDecoder.decode(new byte[]{}, 241), Integer.valueOf(this.enabled));
        // Runs last because it reads mode, index and type and writes the label into the map filled
        // above.
        buildLabel();
    }

    /**
     * Reads every field from the given map by key; the label is not read but recomputed by
     * buildLabel.
     */
    public UserInfo(Map<String, Object> map) {
        // The map is kept by reference, so buildLabel's write of the label lands in the caller's
        // map too.
        this.values = map;
        this.name = (String) this.values.get(StringDecoder2.decode(new byte[]{}, 99));
        // The Integer casts throw NullPointerException when a key is absent and ClassCastException
        // when the value has another type, such as a Long or String; String fields become null
        // when their key is absent.
        this.value = ((Integer) this.values.get(StringDecoder.decode(new byte[]{}, 140))).intValue();
        this.title = (String) this.values.get(StringDecoder2.decode(new byte[]{}, 152));
        this.subtitle = (String) this.values.get(StringDecoder2.decode(new byte[]{}, 14));
        this.host = (String) this.values.get(StringDecoder.decode(new byte[]{}, 108));
        this.type = (String) this.values.get(StringDecoder2.decode(new byte[]{}, 57));
        this.mode = ((Integer) this.values.get(StringDecoder2.decode(new byte[]{}, 83))).intValue();
        this.level = ((Integer) this.values.get(StringDecoder2.decode(new byte[]{}, 172))).intValue();
        this.index = ((Integer) this.values.get(StringDecoder2.decode(new byte[]{}, 38))).intValue();
        this.token = (String) this.values.get(StringDecoder.decode(new byte[]{}, 152));
        this.enabled = ((Integer) this.values.get(StringDecoder.decode(new byte[]{}, 153))).intValue();
        buildLabel();
    }

    // In mode 0 the label is picked by index and wrapped in a prefix and suffix chosen by type.
    public void buildLabel() {
        // Outside mode 0 the label is left untouched: null right after construction, or whatever
        // setLabel last stored.
        if (this.mode == 0) {
            // Same comparison as isSpecialIndex, choosing between the two base labels.
            if (this.index == AdInfo.SPECIAL_INDEX) {
                this.label = StringDecoder.decode(new byte[]{}, 153);
            } else {
                this.label = StringDecoder.decode(new byte[]{}, 19);
            }
            // The type is compared against each candidate in order and the first match wins; a
            // type matching none keeps the bare base label, and a null type throws
            // NullPointerException here, but only in mode 0.
            if (this.type.equals(StringDecoder2.decode(new byte[]{}, 119))) {
                this.label = StringDecoder2.decode(new byte[]{}, 34) + this.label + StringDecoder.decode(new byte[]{}, 200);
            } else if (this.type.equals(StringDecoder.decode(new byte[]{}, 142))) {
                this.label = StringDecoder2.decode(new byte[]{}, 223) + this.label + StringDecoder2.decode(new byte[]{}, 126);
            } else if (this.type.equals(StringDecoder.decode(new byte[]{}, 198))) {
                this.label = StringDecoder.decode(new byte[]{}, 117) + this.label + StringDecoder2.decode(new byte[]{}, 124);
            } else if (this.type.equals(StringDecoder2.decode(new byte[]{}, 144))) {
                this.label = StringDecoder2.decode(new byte[]{}, 150) + this.label + StringDecoder2.decode(new byte[]{}, 5);
            } else if (this.type.equals(StringDecoder.decode(new byte[]{}, 144))) {
                this.label = StringDecoder2.decode(new byte[]{}, 225) + this.label + StringDecoder2.decode(new byte[]{}, 167);
            } else if (this.type.equals(StringDecoder.decode(new byte[]{}, 18))) {
                this.label = StringDecoder2.decode(new byte[]{}, 35) + this.label + StringDecoder.decode(new byte[]{}, 231);
            } else if (this.type.equals(StringDecoder.decode(new byte[]{}, 117))) {
                this.label = StringDecoder.decode(new byte[]{}, 225) + this.label + StringDecoder.decode(new byte[]{}, 125);
            } else if (this.type.equals(StringDecoder.decode(new byte[]{}, 4))) {
                this.label = StringDecoder.decode(new byte[]{}, 155) + this.label + StringDecoder.decode(new byte[]{}, 39);
            } else if (this.type.equals(StringDecoder2.decode(new byte[]{}, 152))) {
                this.label = StringDecoder.decode(new byte[]{}, 253) + this.label + StringDecoder.decode(new byte[]{}, 82);
            } else if (this.type.equals(StringDecoder2.decode(new byte[]{}, 214))) {
                this.label = StringDecoder2.decode(new byte[]{}, 214) + this.label + StringDecoder2.decode(new byte[]{}, 90);
            } else if (this.type.equals(StringDecoder.decode(new byte[]{}, 77))) {
                this.label = StringDecoder2.decode(new byte[]{}, 56) + this.label + StringDecoder2.decode(new byte[]{}, 209);
            }
        }
        // Runs in every mode, so the map always gets a label entry, possibly null; this is the
        // only write to the map after construction.
        this.values.put(StringDecoder2.decode(new byte[]{}, 165), this.label);
    }

    public String getHost() {
        return this.host;
    }

    public int getEnabled() {
        return this.enabled;
    }

    public int getIndex() {
        return this.index;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLabel() {
        return this.label;
    }

    public String getName() {
        return this.name;
    }

    public int getMode() {
        return this.mode;
    }

    public String getType() {
        return this.type;
    }

    public int getValue() {
        return this.value;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Like every setter below, this changes only the field; neither the map nor the label is
     * refreshed, so toString keeps the old value. After changing mode, index or type, call
     * buildLabel to recompute the label.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True exactly when buildLabel would pick the first of its two base labels in mode 0.
     */
    public boolean isSpecialIndex() {
        return this.index == AdInfo.SPECIAL_INDEX;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A label set here lasts until the next buildLabel in mode 0, which replaces it; in any other
     * mode buildLabel copies it into the map unchanged.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // The names the game activity reads an ad event by (constructor order: position, reward amount,
    // agent, ad id, extra info, ad type, result code, event type, error message, error code).
    public String getPositionId() {
        return this.name;
    }

    public int getRewardAmount() {
        return this.value;
    }

    public String getAgentName() {
        return this.title;
    }

    public String getAdId() {
        return this.subtitle;
    }

    public String getExtraInfo() {
        return this.host;
    }

    public String getAdType() {
        return this.type;
    }

    public int getResultCode() {
        return this.mode;
    }

    public int getEventType() {
        return this.level;
    }

    public int getErrorMessage() {
        return this.index;
    }

    public String getErrorCode() {
        return this.token;
    }

    @Override
    public String toString() {
        // Serializes the map, not the fields: after setName, for example, the JSON still carries
        // the name given at construction.
        return new JSONObject(this.values).toString();
    }
}
