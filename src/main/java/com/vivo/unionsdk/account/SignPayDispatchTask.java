package com.vivo.unionsdk.account;

import android.app.Activity;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;

// Authorised login for another app id: the client's login page opens with that app's identity
public class SignPayDispatchTask implements Runnable {
    public final SdkManager owner;
    public final PluginEntry entry;
    public final String appId;
    public final String appKey;
    public final String orderNo;
    public final String vaId;
    public final Activity activity;

    public SignPayDispatchTask(SdkManager owner, PluginEntry entry, String appId, String appKey, String orderNo, String vaId, Activity activity) {
        this.owner = owner;
        this.entry = entry;
        this.appId = appId;
        this.appKey = appKey;
        this.orderNo = orderNo;
        this.vaId = vaId;
        this.activity = activity;
    }

    @Override
    public void run() {
        JumpCommand cmd = new JumpCommand(activity, 2, entry.toParamMap());
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
    }
}
