/*
 * Turns a report response JSON object into a Response, copying a message string and an integer
 * code when they are present. A null object yields null rather than an empty Response.
 */
package com.vivo.unionsdk.report;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.network.JsonParser;
import com.vivo.unionsdk.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponseParser extends JsonParser {
    @Override
    public Response parseResponse(JSONObject jSONObject) throws JSONException {
        if (jSONObject != null) {
            Response response = new Response();
            // Each field is optional, and a skipped one keeps the Response default. getString and
            // getInt throw JSONException when the value read is absent or of the wrong type, and
            // that exception reaches the caller.
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, 103))) {
                response.setMessage(jSONObject.getString(StringDecoder2.decode(new byte[]{}, 42)));
            }
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, 170))) {
                response.setCode(jSONObject.getInt(StringDecoder2.decode(new byte[]{}, 57)));
            }
            return response;
        }
        return null;
    }
}
