// Stand-in for the vendor client's IPC command protocol (com.vivo.unionsdk.cmd): a command the SDK sends to the game-center client app.
package com.vivo.unionsdk.cmd;

import java.util.Map;

public class ClientLoginCommand extends BaseCommand {
    public ClientLoginCommand() {
        super("login");
    }

    public void setCommandParams(Map<String, String> loginParams, boolean silent) {
        params.putAll(loginParams);
        put("silent", silent);
    }
}
