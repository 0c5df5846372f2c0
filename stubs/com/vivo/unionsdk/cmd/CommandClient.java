// Stand-in for the vendor's IPC client, which delivers SDK commands to the game-center client app.
// The client app is not installed here: commands are logged and not delivered, and no ability is supported.
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.plugin.Plugin;

public class CommandClient {
    public static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void onInvokerChanged(Plugin plugin) {
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        Log.i(TAG, "not delivered (no client): " + packageName + " " + command);
    }

    public boolean checkApkAbility(String ability) {
        return false;
    }
}
