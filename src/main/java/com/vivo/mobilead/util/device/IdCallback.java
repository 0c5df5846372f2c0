/*
 * Receives an id string on success, or the exception on failure.
 */
package com.vivo.mobilead.util.device;

public interface IdCallback {
    void onSuccess(String oaid);

    void onFailure(Exception e);
}
