// Stand-in for the vendor's IPC callback: a result the game-center client app sends back to the SDK,
// keyed by a number, with string parameters. The client app is not installed here: no result comes,
// so no callback has parameters.
package com.vivo.unionsdk.cmd;

import android.content.Context;

public abstract class Callback {
    public Callback(int callbackKey) {
    }

    public String getParam(String key) {
        return null;
    }

    public abstract void doExec(Context context, boolean success);
}
