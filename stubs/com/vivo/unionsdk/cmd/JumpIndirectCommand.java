// Stand-in for the vendor client's IPC command protocol (com.vivo.unionsdk.cmd): a command the SDK sends to the game-center client app.
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

public class JumpIndirectCommand extends BaseCommand {
    public JumpIndirectCommand() {
        super("jumpIndirect");
    }

    public void setParams(VivoConstants.JumpType jumpType) {
        put("jumpType", jumpType);
    }
}
