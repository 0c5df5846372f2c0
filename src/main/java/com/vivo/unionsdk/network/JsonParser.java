package com.vivo.unionsdk.network;

import org.json.JSONException;
import org.json.JSONObject;

// Turns a server answer into a Response; subclasses override parse or parseResponse
public abstract class JsonParser {
    public Response parse(JSONObject json) throws JSONException {
        return parseResponse(json);
    }

    public Response parseResponse(JSONObject json) throws JSONException {
        return null;
    }
}
