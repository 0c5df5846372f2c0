// Stand-in for the vendor client's IPC command protocol (com.vivo.unionsdk.cmd): a command the SDK sends to the game-center client app.
// A jump asks the client to open one of its pages (the int names the page) for the activity.
package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> jumpParams) {
        super("jump");
        put("jumpType", jumpType);
        if (jumpParams != null) {
            params.putAll(jumpParams);
        }
    }
}
