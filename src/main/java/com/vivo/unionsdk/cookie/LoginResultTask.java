package com.vivo.unionsdk.cookie;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.account.AccountManager;

// The login page reported a signed-in account: hand it to the game's account callbacks
public class LoginResultTask implements Runnable {
    public final PluginEntry account;

    public LoginResultTask(WebPage.JsBridge bridge, PluginEntry account, String result) {
        this.account = account;
    }

    @Override
    public void run() {
        AccountManager.getInstance().dispatchLoginResult(0, account, -1);
    }
}
