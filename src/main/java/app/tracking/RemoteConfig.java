/*
 * Holds settings read from a JSONObject. parseJson reads each field through JsonUtils under a
 * decoded key and reports whether the result is usable, and the getters return the stored values.
 * No other method in the class assigns the fields, so until parseJson runs they keep Java
 * defaults: null for the strings and 0 for the ints. The CONFIG constants are static and do not
 * depend on any parsed values.
 */
package app.tracking;

import app.android.helpers.JsonUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.text.TextUtils;

import org.json.JSONObject;

public class RemoteConfig {
    public String url;
    public int interval;
    public int delay;
    public int retryCount;
    public int limit;
    public int pageSize;
    public int maxSize;
    public int priority;
    public int batchSize;
    public String token;
    public int version;
    public String endpoint;
    public int timeoutMs;
    /**
     * Compile-time int constants from 1 to 14, several sharing one value. The compiler copies them
     * into the code that uses them, so changing one means recompiling its users.
     */
    public static final int CONFIG_01 = 0x000000d;
    public static final int CONFIG_02 = 0x0000004;
    public static final int CONFIG_03 = 0x0000001;
    public static final int CONFIG_04 = 0x0000001;
    public static final int CONFIG_05 = 0x0000001;
    public static final int CONFIG_06 = 0x0000006;
    public static final int CONFIG_07 = 0x0000001;
    public static final int CONFIG_08 = 0x0000003;
    public static final int CONFIG_09 = 0x0000003;
    public static final int CONFIG_10 = 0x0000005;
    public static final int CONFIG_11 = 0x0000005;
    public static final int CONFIG_12 = 0x0000005;
    public static final int CONFIG_13 = 0x0000003;
    public static final int CONFIG_14 = 0x0000003;
    public static final int CONFIG_15 = 0x0000001;
    public static final int CONFIG_16 = 0x0000002;
    public static final int CONFIG_17 = 0x0000001;
    public static final int CONFIG_18 = 0x000000c;
    public static final int CONFIG_19 = 0x0000004;
    public static final int CONFIG_20 = 0x0000002;
    public static final int CONFIG_21 = 0x000000e;
    public static final int CONFIG_22 = 0x000000b;
    public static final int CONFIG_23 = 0x0000002;
    public static final int CONFIG_24 = 0x0000004;
    public static final int CONFIG_25 = 0x0000003;
    public static final int CONFIG_26 = 0x0000002;
    public static final int CONFIG_27 = 0x0000006;
    public static final int CONFIG_28 = 0x0000003;
    public static final int CONFIG_29 = 0x0000002;
    public static final int CONFIG_30 = 0x0000004;
    public static final int CONFIG_31 = 0x0000002;
    public static final int CONFIG_32 = 0x0000006;
    public static final int CONFIG_33 = 0x0000004;
    public static final int CONFIG_34 = 0x0000004;
    // Fills the fields from the JSON; valid only when a url is present
    public boolean parseJson(JSONObject json) {
        // Every field is assigned on each call, so a second call replaces all earlier values
        // rather than merging them. The fallback passed as the third argument is an empty string
        // for url, token and endpoint, and 0 for the ints.
        this.url = JsonUtils.getStringOrDefault(json,StringDecoder.decode(new byte[]{},0x51) , "");
        this.interval = JsonUtils.getIntOrDefault(json,StringDecoder2.decode(new byte[]{},0x35), 0);
        this.retryCount = JsonUtils.getIntOrDefault(json, StringDecoder.decode(new byte[]{},0xb8), 0);
        this.pageSize = JsonUtils.getIntOrDefault(json,StringDecoder2.decode(new byte[]{},0xbc), 0);
        this.delay = JsonUtils.getIntOrDefault(json,StringDecoder2.decode(new byte[]{},0xb), 0);
        this.maxSize = JsonUtils.getIntOrDefault(json,StringDecoder2.decode(new byte[]{},0xbc), 0);
        this.limit = JsonUtils.getIntOrDefault(json,StringDecoder2.decode(new byte[]{},0x8a), 0);
        this.batchSize = JsonUtils.getIntOrDefault(json,StringDecoder2.decode(new byte[]{},0x8a), 0);
        this.token = JsonUtils.getStringOrDefault(json, StringDecoder.decode(new byte[]{},0x56), "");
        this.priority = JsonUtils.getIntOrDefault(json,StringDecoder2.decode(new byte[]{},0x88), 0);
        this.version = JsonUtils.getIntOrDefault(json, StringDecoder2.decode(new byte[]{},0x73), 0);
        this.timeoutMs = JsonUtils.getIntOrDefault(json,StringDecoder.decode(new byte[]{},0xcc), 0);
        this.endpoint = JsonUtils.getStringOrDefault(json, StringDecoder2.decode(new byte[]{},0xbc), "");
        // TextUtils.isEmpty is true for null or zero length, so a url of "" makes this return
        // false. The other twelve fields have already been set from the same JSON by then, so
        // callers should check the result before using them.
        return !TextUtils.isEmpty(url);
    }

    /**
     * The getters only return the fields without parsing or checking them, so before parseJson
     * they give 0 or null.
     */
    public int getBatchSize() {
        return batchSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getVersion() {
        return version;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getLimit() {
        return limit;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getInterval() {
        return interval;
    }

    public int getDelay() {
        return delay;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPriority() {
        return priority;
    }
}
