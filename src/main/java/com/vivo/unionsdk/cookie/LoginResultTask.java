package com.vivo.unionsdk.cookie;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.account.AccountManager;

// The login page reported a signed-in account: hand it to the game's account callbacks
public class LoginResultTask implements Runnable {
    public final WebPage.JsBridge bridge;
    public final PluginEntry account;
    public final String result;

    public LoginResultTask(WebPage.JsBridge bridge, PluginEntry account, String result) {
        this.bridge = bridge;
        this.account = account;
        this.result = result;
    }

    @Override
    public void run() {
        AccountManager.getInstance().dispatchLoginResult(0, account, -1);
    }
}
