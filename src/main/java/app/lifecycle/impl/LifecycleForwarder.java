/*
 * Relays application and activity lifecycle events, received through LoginLifecycleCallbacks, to
 * the shared AdController, which is fetched anew from AdController.getController() on each call.
 * The class keeps no state of its own. The @ServiceImpl annotation marks it as an implementation
 * of its callback interface.
 */
package app.lifecycle.impl;

import app.sdk.api.LoginLifecycleCallbacks;
import ad.manager.AdController;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class LifecycleForwarder implements LoginLifecycleCallbacks {

    @Override
    public void onApplicationCreate(Application application) {
        AdController.getController().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AdController.getController().activityOnPause(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdController.getController().onActivityDestroy(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdController.getController().activityOnCreate(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        // Both the Application and the base Context are handed on unchanged.
        AdController.getController().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdController.getController().activityOnResume(activity);
    }

    @Override
    public void onTerminate() {
        AdController.getController();
    }

    @Override
    public void init(Context context) {
        // The Context argument is not passed on, because AdController.init takes no arguments.
        AdController.getController().init();
    }
}
