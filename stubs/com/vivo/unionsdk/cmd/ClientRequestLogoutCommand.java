// Stand-in for the vendor client's IPC command protocol (com.vivo.unionsdk.cmd): a command the SDK sends to the game-center client app.
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {
    public ClientRequestLogoutCommand() {
        super("requestLogout");
    }

    public void setCommandParams(int logoutCode) {
        put("logoutCode", logoutCode);
    }
}
