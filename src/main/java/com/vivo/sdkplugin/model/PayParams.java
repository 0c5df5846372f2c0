package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

// Pay command sent to the client app with the verified order's fields
public class PayParams extends BaseCommand {
    public PayParams() {
        super("pay");
    }

    public void setParams(Map<String, String> values) {
        params.putAll(values);
    }
}
