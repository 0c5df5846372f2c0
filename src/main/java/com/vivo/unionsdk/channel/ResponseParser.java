/*
 * Turns a JSON object into a ChannelInfo response. The name is read with getString, the value with
 * optString and the enabled flag with getBoolean, each under a key decoded at runtime.
 */
package com.vivo.unionsdk.channel;

import app.strings.StringDecoder2;

import com.vivo.unionsdk.network.JsonParser;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

public class ResponseParser extends JsonParser {
    @Override
    public Response parse(JSONObject jsonObject) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setName(JsonUtils.getString(jsonObject, StringDecoder2.decode(new byte[]{}, 179)));
        channelInfo.setValue(JsonUtils.optString(jsonObject, StringDecoder2.decode(new byte[]{}, 229)));
        channelInfo.setEnabled(JsonUtils.getBoolean(jsonObject, StringDecoder2.decode(new byte[]{}, 19)).booleanValue());
        return channelInfo;
    }
}
