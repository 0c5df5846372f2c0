package com.vivo.sdkplugin.callback;

// Result code of a command sent to the client app
public interface ResultListener {
    void onResult(int result);
}
