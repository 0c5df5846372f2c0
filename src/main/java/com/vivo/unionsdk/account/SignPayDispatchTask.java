/*
 * Builds a jump command of type 2 from the activity and the plugin entry's parameter map. It sends
 * the command to the server through the shared command client.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;

// Authorised login for another app id: the client's login page opens with that app's identity
public class SignPayDispatchTask implements Runnable {
    public final PluginEntry entry;
    public final Activity activity;

    public SignPayDispatchTask(SdkManager owner, PluginEntry entry, String appId, String appKey, String orderNo, String vaId, Activity activity) {
        this.entry = entry;
        this.activity = activity;
    }

    @Override
    public void run() {
        JumpCommand cmd = new JumpCommand(activity, 2, entry.toParamMap());
        // The command is addressed by the calling activity's package name, so the activity has to
        // be non-null by the time the task runs.
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
    }
}
