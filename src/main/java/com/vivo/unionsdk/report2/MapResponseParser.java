/*
 * Parses a report response whose payload arrives as a JSON string nested inside an object. That
 * string is parsed again as JSON, and each of its top-level keys is copied into a HashMap of
 * string values, which becomes the Response data.
 */
package com.vivo.unionsdk.report2;

import app.strings.StringDecoder;

import android.content.Context;

import com.vivo.unionsdk.network.JsonParser;
import com.vivo.unionsdk.network.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapResponseParser extends JsonParser {
    /**
     * The context argument is not kept.
     */
    public MapResponseParser(Context context) {
    }

    @Override
    public Response parse(JSONObject jsonObject) throws JSONException {
        // Throws JSONException if the outer object or the string field is missing.
        String string = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, 227)).getString(StringDecoder.decode(new byte[]{}, 119));
        JSONObject payload = new JSONObject(string);
        Map hashMap = new HashMap();
        Iterator<String> keys = payload.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            hashMap.put(key, payload.getString(key));
        }
        Response response = new Response();
        response.setData(hashMap);
        return response;
    }
}
