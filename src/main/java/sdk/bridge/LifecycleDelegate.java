package sdk.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.ads.splash.AnalyticsSdk;

/**
 * The game activity's lifecycle: drives the observers added to {@link #getLifecycle()} (the
 * bridge) and hands activity results and new intents to the SDK modules. Create, resume, pause
 * and destroy reach the modules through the Application's activity callbacks.
 */
public class LifecycleDelegate {

    private final LifecycleRegistry registry;

    public LifecycleDelegate(Activity activity) {
        this.registry = new LifecycleRegistry((LifecycleOwner) activity);
    }

    public Lifecycle getLifecycle() {
        return registry;
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onResume(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onPause(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        AnalyticsSdk.dispatchActivityResult(activity, requestCode, resultCode, intent);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        AnalyticsSdk.dispatchNewIntent(activity, intent);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    // The back key is left to the game, which asks for the exit dialog itself (openExitGame).
    public void onBackPressed() {
    }
}
