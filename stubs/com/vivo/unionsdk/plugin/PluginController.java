// Stand-in for the vendor's plugin controller, which connects the game to the game-center client app
// and tracks the account sign-in. Without the client app there is no plugin and no sign-in:
// the login status is -1 (not connected, not logged in).
package com.vivo.unionsdk.plugin;

import android.content.Context;

public class PluginController {
    private Plugin plugin;
    private int loginStatus = -1;

    public PluginController(Context context, String appId, int appType, boolean debug) {
    }

    public void start() {
        plugin = null;
        loginStatus = -1;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public int getLoginState() {
        return loginStatus;
    }

    public void refreshStatus() {
        loginStatus = plugin == null ? -1 : loginStatus;
    }

    public String getPath() {
        return null;
    }
}
