// Stand-in for the vendor plugin's anti-addiction module: when the account page reports a play
// restriction, play stops. Here that ends the game process.
package com.vivo.sdkplugin;

import android.content.Context;
import android.os.Process;
import android.util.Log;

public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void doAntiAddiction(Context context, String type, boolean isManager) {
        Log.w("AntiAddiction", "play restricted (" + type + "), stopping the game");
        Process.killProcess(Process.myPid());
    }
}
