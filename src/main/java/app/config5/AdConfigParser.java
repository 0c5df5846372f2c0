package app.config5;

import app.ads.helper.RandomJsonUtil;

import java.util.HashMap;

/**
 * The cached ad config: a flat JSON object kept as key/value pairs.
 */
public class AdConfigParser {
    public final HashMap<String, String> values = new HashMap<>();

    public void parse(String json) {
        values.clear();
        values.putAll(RandomJsonUtil.parseJsonToMap(json));
    }
}
