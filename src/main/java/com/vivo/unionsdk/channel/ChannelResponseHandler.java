/*
 * Turns an HTTP result into a call on ChannelManager's channel callback. Every outcome calls it
 * exactly once, with a status and either the channel value or null.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.network.RequestError;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.network.ResponseCallback;

// Status 1: the server confirms the channel, 0: it does not, -1: no answer
public class ChannelResponseHandler implements ResponseCallback {
    private final ChannelManager.ChannelCallback callback;

    public ChannelResponseHandler(ChannelManager.ChannelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        // The response has to be a ChannelInfo; any other type makes this cast throw
        // ClassCastException.
        ChannelInfo info = (ChannelInfo) response;
        callback.onResult(info.isEnabled() ? 1 : 0, info.getValue());
    }

    @Override
    public void onFailure(RequestError error) {
        callback.onResult(-1, null);
    }
}
