/*
 * Sends the channel and package name to a server endpoint through HttpClient, and routes the
 * reply, parsed by ResponseParser, through ChannelResponseHandler to the given ChannelCallback.
 */
package com.vivo.unionsdk.channel;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.network.HttpClient;

import java.util.HashMap;

public class ChannelRequest {
    public ChannelRequest() {
        super();
    }

    public static void postChannelQuery(String packageName, String channel, ChannelManager.ChannelCallback callback) {
        // The map holds two entries, the channel and the package name, under fixed keys.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder2.decode(new byte[0], 44), channel);
        params.put(StringDecoder.decode(new byte[0], 65), packageName);
        ChannelResponseHandler handler = new ChannelResponseHandler(callback);
        ResponseParser parser = new ResponseParser();
        HttpClient.post(StringDecoder.decode(new byte[0], 8), params, handler, parser);
    }
}
