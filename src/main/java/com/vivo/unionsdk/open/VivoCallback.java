/*
 * A generic result callback that carries a key, a result string and extra data.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String key, String result, String data);
}
