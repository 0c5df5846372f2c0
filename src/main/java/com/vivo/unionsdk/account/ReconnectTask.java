/*
 * Restarts the owner's login helper, then gives the shared command client the plugin that helper
 * holds. If the owner has no login helper, the task does nothing.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.plugin.PluginController;

// The client app was installed or updated: connect to it again
public class ReconnectTask implements Runnable {
    public final SdkManager owner;

    public ReconnectTask(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PluginController loginHelper = SdkManager.loginHelperOf(owner);
        if (loginHelper == null) {
            return;
        }
        loginHelper.start();
        // This must come after start(), so the command client gets the plugin the helper holds
        // once it has restarted.
        CommandClient.getInstance().onInvokerChanged(loginHelper.getPlugin());
    }
}
