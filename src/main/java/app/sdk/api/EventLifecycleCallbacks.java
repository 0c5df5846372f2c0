/*
 * Extends the lifecycle contract with event hooks that chain onto one target. logEvent calls
 * onEvent, which calls trackEvent, a no-op by default, so an implementation that overrides
 * trackEvent receives all three. preload likewise forwards to the no-op warmUp.
 */
package app.sdk.api;

import android.content.Context;

import java.util.HashMap;

public interface EventLifecycleCallbacks extends LifecycleCallbacks {
    default void onEvent(Context context, String str, HashMap<String, String> hashMap) { trackEvent(context, str, hashMap); }

    // the same event under the names its callers and implementations use
    default void logEvent(Context context, String str, HashMap<String, String> hashMap) { onEvent(context, str, hashMap); }

    default void trackEvent(Context context, String str, HashMap<String, String> hashMap) { }

    @Override
    default void preload() { warmUp(); }

    default void warmUp() { }
}
