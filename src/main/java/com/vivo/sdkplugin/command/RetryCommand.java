package com.vivo.sdkplugin.command;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

// Asks the client app again for the pending order after the guide dialog's retry
public class RetryCommand extends BaseCommand {
    public RetryCommand() {
        super("retry");
    }

    public void setParams(Map values) {
        if (values != null) {
            for (Object key : values.keySet()) {
                put(String.valueOf(key), values.get(key));
            }
        }
    }
}
