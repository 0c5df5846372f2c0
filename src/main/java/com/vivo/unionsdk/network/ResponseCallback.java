/*
 * Receives a request's outcome: a Response on success, a RequestError on failure.
 */
package com.vivo.unionsdk.network;

public interface ResponseCallback {
    void onSuccess(Response response);

    void onFailure(RequestError error);
}
