// Stand-in for the vendor client's IPC command protocol (com.vivo.unionsdk.cmd): a command the SDK sends to the game-center client app.
package com.vivo.unionsdk.open;

import com.vivo.unionsdk.cmd.BaseCommand;

public class VivoUnionCommand extends BaseCommand {
    public VivoUnionCommand() {
        super("vivoUnion");
    }

    public void setCommandParams(String key, String value) {
        put("key", key);
        put("value", value);
    }
}
