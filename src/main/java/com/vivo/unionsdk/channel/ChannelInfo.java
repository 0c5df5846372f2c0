/*
 * Response subclass that carries a channel value and an enabled flag. ChannelResponseHandler turns
 * the flag into status 1 or 0 and passes the value on.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.network.Response;

// Server answer about the channel read from the apk
public class ChannelInfo extends Response {
    private String value;
    private boolean enabled;

    public void setName(String name) {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
