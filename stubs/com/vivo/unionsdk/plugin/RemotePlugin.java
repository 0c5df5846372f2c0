// Stand-in for the vendor's remote plugin: binds to the game-center client app's service.
// The client app is not installed here, so the bind fails and the listener hears state 1 (failed).
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.util.Log;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;

public class RemotePlugin implements Plugin {
    private final String packageName;
    private final int versionCode;
    private final StateListener listener;
    private ExecuteServiceAIDL service;

    public RemotePlugin(Context context, String packageName, int type, int versionCode, StateListener listener) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.listener = listener;
    }

    public void start() {
        Log.i("RemotePlugin", "no service of " + packageName + " to bind");
        if (listener != null) {
            listener.onStateChanged(1);
        }
    }

    public ExecuteServiceAIDL getService() {
        return service;
    }

    public boolean isVersionBelow600() {
        return versionCode < 600;
    }

    public boolean isVersionBelow620() {
        return versionCode < 620;
    }

    public boolean isVersionBelow5300() {
        return versionCode < 5300;
    }

    public void registerClient(int appType) {
        Log.i("RemotePlugin", "registerClient " + appType + ": not connected");
    }
}
