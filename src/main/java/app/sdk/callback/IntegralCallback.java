/*
 * Receives integral data requests, and completion or error messages.
 */
package app.sdk.callback;

public interface IntegralCallback {
    void getIntegralData();

    void onComplete(String msg);

    void onError(String msg);
}
