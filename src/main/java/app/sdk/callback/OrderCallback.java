/*
 * Receives an order's start, updates, completion and errors as strings.
 */
package app.sdk.callback;

public interface OrderCallback {
    void onError(String msg);

    void onStart(String msg);

    void onComplete(String msg);

    void onUpdate(String msg);
}
