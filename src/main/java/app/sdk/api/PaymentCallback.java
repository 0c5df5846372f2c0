/*
 * Receives a payment's start, status changes, success, coded result and cancellation.
 */
package app.sdk.api;

public interface PaymentCallback {

    void onSuccess(String str);

    void onResult(int i, String str);

    void onCancel();

    void onStatusChanged(int i);

    void onStart();
}
