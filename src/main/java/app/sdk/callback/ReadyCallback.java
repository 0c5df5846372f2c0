/*
 * Signals readiness through a single onReady callback with no arguments.
 */
package app.sdk.callback;

public interface ReadyCallback {
    void onReady();
}
