// Stand-in for the vendor's IPC callback: a result the game-center client app sends back to the SDK,
// keyed by a number, with string parameters.
package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Callback {
    private final int callbackKey;
    private final Map<String, String> params = new HashMap<>();

    public Callback(int callbackKey) {
        this.callbackKey = callbackKey;
    }

    public int getCallbackKey() {
        return callbackKey;
    }

    public void setParams(Map<String, String> values) {
        params.putAll(values);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public abstract void doExec(Context context, boolean success);
}
