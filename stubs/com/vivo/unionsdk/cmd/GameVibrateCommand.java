// Stand-in for the vendor client's IPC command protocol (com.vivo.unionsdk.cmd): a command the SDK sends to the game-center client app.
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {
    public GameVibrateCommand() {
        super("gameVibrate");
    }

    public void setEffectID(int effectId) {
        put("effectId", effectId);
    }
}
