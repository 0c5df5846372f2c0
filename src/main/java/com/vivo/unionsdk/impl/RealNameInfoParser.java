/*
 * Builds a RealNameInfo response from the JSON body of the real-name query that
 * UnionSdkImpl.queryRealNameInfo sends. It copies two string fields, each looked up under a
 * decoded key.
 */
package com.vivo.unionsdk.impl;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.network.JsonParser;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

public class RealNameInfoParser extends JsonParser {
    public final UnionSdkImpl sdk;

    public RealNameInfoParser(UnionSdkImpl sdk) {
        this.sdk = sdk;
    }

    @Override
    public Response parseResponse(JSONObject json) {
        // The result is returned as a Response, so RealNameInfo has to be a Response subtype for
        // the override to compile.
        RealNameInfo ret = new RealNameInfo();
        ret.setStatus(JsonUtils.getString(json, StringDecoder2.decode(new byte[]{}, 63)));
        ret.setInfo(JsonUtils.getString(json, StringDecoder.decode(new byte[]{}, 236)));

        return ret;
    }

}
