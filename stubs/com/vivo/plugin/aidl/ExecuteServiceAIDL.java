// Stand-in for the AIDL interface of the game-center client app's command service.
package com.vivo.plugin.aidl;

import android.os.RemoteException;

public interface ExecuteServiceAIDL {
    void doCommand(String commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException;
}
