// Stand-in for Unity's com.unity3d.player.UnityPlayer: there is no engine, so each message
// sent to the game (object, method, argument) is written to the log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnitySendMessage", gameObject + " " + method + " " + message);
    }
}
