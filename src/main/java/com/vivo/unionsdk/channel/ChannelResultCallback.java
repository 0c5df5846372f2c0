/*
 * Turns the server's result code for a channel query into ChannelManager's status, then delivers
 * the returned channel to waiting listeners.
 */
package com.vivo.unionsdk.channel;

import app.strings.StringDecoder;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.report.ReportUtils;

public class ChannelResultCallback implements ChannelManager.ChannelCallback {
    public final ChannelManager manager;

    public ChannelResultCallback(ChannelManager manager) {
        super();
        this.manager = manager;
    }

    @Override  // com.vivo.unionsdk.channel.ChannelManager$ChannelCallback
    public void onResult(int status, String channel) {
        // Code 0 sets status 2. Code 1 sets status 1 and persists it, so a later init can skip the
        // query. Any other code, such as 5, resets status to 0 and reports 5.
        switch(status) {
            case 0: {
                ChannelManager.updateStatus(this.manager, 2);
                break;
            }
            case 1: {
                ChannelManager.updateStatus(this.manager, 1);
                ChannelStore.getInstance(ChannelManager.contextOf(this.manager)).setStatus(1);
                break;
            }
            default: {
                ChannelManager.updateStatus(this.manager, 0);
                Context context = ChannelManager.contextOf(this.manager);
                ReportUtils.reportParams(context, StringDecoder.decode(new byte[0], 210), new String[]{String.valueOf(status)});
                break;
            }
        }

        // Listeners are notified whatever the code, so a failed query still empties the waiting
        // list.
        ChannelManager.postResult(this.manager, channel);
    }
}
