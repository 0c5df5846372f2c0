/*
 * Implements SdkLifecycleCallbacks with every lifecycle event ignored. Only init and
 * setReadyCallback do work, and both delegate to the PluginManager singleton. init starts plugin
 * loading, and setReadyCallback registers a listener that tells the caller when PluginManager
 * reports a stage change.
 */
package app.plugin;

import app.sdk.api.SdkLifecycleCallbacks;
import app.sdk.callback.ReadyCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class NoOpLifecycle implements SdkLifecycleCallbacks {

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void setReadyCallback(ReadyCallback callback) {
        // PluginManager clears the listener after it fires once, and a later call replaces one
        // that has not fired. Call this before init: with no plugin names, init reports stage 1 at
        // once, and a notification is posted only if a listener is already set.
        PluginManager.getLoader().setInitListener(new PluginManager.InitListener() {
            @Override
            public void onFinished() {
                // A null callback is allowed, and the listener still uses up the event.
                if (callback != null) {
                    callback.onReady();
                }
            }
        });
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void init(Context context) {
        PluginManager.getLoader().init();
    }
}
