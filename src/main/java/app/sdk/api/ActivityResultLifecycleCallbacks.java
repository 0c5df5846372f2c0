/*
 * Adds activity-result and new-intent hooks to the lifecycle contract. onNewIntent forwards to
 * onActivityNewIntent and preload forwards to initInstance, so implementers override those no-op
 * defaults.
 */
package app.sdk.api;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultLifecycleCallbacks extends LifecycleCallbacks {

    default void onNewIntent(Intent intent) { onActivityNewIntent(intent); }

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    default void onActivityNewIntent(Intent intent) { }

    @Override
    default void preload() { initInstance(); }

    default void initInstance() { }
}
