// Stand-in for the vendor client's IPC command protocol (com.vivo.unionsdk.cmd): a command the SDK sends to the game-center client app.
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public ShowAssitViewCommand() {
        super("showAssitView");
    }

    public void setCommandParams(int x, int y, boolean landscape, String groupName) {
        put("x", x);
        put("y", y);
        put("landscape", landscape);
        put("group", groupName);
    }
}
