// Stand-in for the vendor's IPC server side, which answers the client app about other games.
// No client app: no game is known to it (app type -1).
package com.vivo.unionsdk.cmd;

import android.content.Context;

public class CommandServer {
    private static CommandServer instance;

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}
