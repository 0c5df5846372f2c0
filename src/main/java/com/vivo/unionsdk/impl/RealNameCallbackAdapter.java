/*
 * Turns a real-name HTTP result into exactly one call on the game's callback: a failure, or a
 * success with a verified flag and an age.
 */
package com.vivo.unionsdk.impl;

import com.vivo.unionsdk.network.RequestError;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.network.ResponseCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

// Hands the real-name answer to the game: verified when the status is "1" or "true", the info is the age
public class RealNameCallbackAdapter implements ResponseCallback {
    public final VivoRealNameInfoCallback callback;

    public RealNameCallbackAdapter(UnionSdkImpl sdk, VivoRealNameInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        // A null response also fails this instanceof test, so it is reported as a failure.
        if (!(response instanceof RealNameInfo)) {
            callback.onGetRealNameInfoFailed();
            return;
        }
        RealNameInfo info = (RealNameInfo) response;
        // The comparisons are made on the literals, so a null status gives false; "TRUE" counts as
        // verified, "yes" does not.
        boolean isRealName = "1".equals(info.getStatus()) || "true".equalsIgnoreCase(info.getStatus());
        int age;
        try {
            // A null info also throws NumberFormatException here. For example, "18" gives 18,
            // while "abc" or null gives 0.
            age = Integer.parseInt(info.getInfo());
        } catch (NumberFormatException e) {
            age = 0;
        }
        callback.onGetRealNameInfoSucc(isRealName, age);
    }

    @Override
    public void onFailure(RequestError error) {
        callback.onGetRealNameInfoFailed();
    }
}
