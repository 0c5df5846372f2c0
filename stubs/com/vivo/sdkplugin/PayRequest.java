// Stand-in for the vendor plugin's payment authorisation request, which asks the vendor's server
// whether the signed-in account may pay. No server and no sign-in here: the answer is a failure.
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.unionsdk.open.AuthenticCallback;

public class PayRequest {
    public static final int NOT_AUTHORIZED = -1;
    private final AuthenticCallback callback;

    private PayRequest(AuthenticCallback callback) {
        this.callback = callback;
    }

    public static PayRequest create(AuthenticCallback callback, Activity activity, String clientId, String sessionId, String openId, String authToken) {
        return new PayRequest(callback);
    }

    public void send() {
        if (callback != null) {
            callback.verifyFailed(NOT_AUTHORIZED);
        }
    }
}
