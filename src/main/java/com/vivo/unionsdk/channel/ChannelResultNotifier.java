/*
 * Runs on the main thread through ChannelManager's handler, gives every waiting listener the same
 * channel and then clears the list.
 */
package com.vivo.unionsdk.channel;

import app.strings.StringDecoder;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LogUtils;

public class ChannelResultNotifier implements Runnable {
    public final ChannelManager manager;
    public final String result;

    public ChannelResultNotifier(ChannelManager channelManager, String result) {
        super();
        this.manager = channelManager;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result becomes an empty string, but a confirmed status of 1 overrides it with the
        // manager's channel.
        String channel = this.result == null ? "" : this.result;
        if(ChannelManager.statusOf(this.manager) == 1) {
            channel = ChannelManager.channelOf(this.manager);
        }

        for(int i = 0; i < ChannelManager.callbacksOf(this.manager).size(); ++i) {
            ((ChannelInfoCallback)ChannelManager.callbacksOf(this.manager).get(i)).onReadResult(channel);
        }

        // Clearing after the loop means each listener is called once; later requests must register
        // again.
        ChannelManager.callbacksOf(this.manager).clear();
        LogUtils.logInfo(StringDecoder.decode(new byte[0], 34), StringDecoder.decode(new byte[0], 117) + channel);
    }
}
