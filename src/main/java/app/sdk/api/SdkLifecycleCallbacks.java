/*
 * Lifecycle contract that also accepts a ReadyCallback.
 */
package app.sdk.api;

import app.sdk.callback.ReadyCallback;

public interface SdkLifecycleCallbacks extends LifecycleCallbacks {

    void setReadyCallback(ReadyCallback readyCallback);
}
