/*
 * Collects an app id, an ad id, content and extra through setters, then serializes them into a
 * JSONObject under four decoded keys. content and extra default to empty strings, while the two
 * ids stay null until they are set.
 */
package com.vivo.mobilead.storage;

import app.strings.StringDecoder;

import com.vivo.mobilead.util.VADLog;

import org.json.JSONObject;

public class JsonPayload {

    private String appId;
    private String adId;
    private String content = "";
    private String extra = "";

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }


    public JSONObject toJson(){
        JSONObject jsonObject;
        try{
            jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so an id that was never set is
            // left out of the object.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 177), appId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 29), adId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 127), content);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 168), extra);
            return jsonObject;
        }catch (Exception e){
            VADLog.e(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 232) + e);
        }
        // Reached only after an exception is logged, so callers must handle a null result.
        return null;
    }
}
