/*
 * Bridges lifecycle callbacks to the OrderManager singleton. Each ActivityResultLifecycleCallbacks
 * method fetches OrderManager.getInstance() and passes its arguments straight through, so all
 * state lives in that singleton and the host decides the call order. The class is marked with
 * @ServiceImpl and holds no fields of its own.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.sdk.api.ActivityResultLifecycleCallbacks;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * 将生命周期回调转发给 OrderManager 单例
 */
@ServiceImpl()
public class AppLifecycleImpl implements ActivityResultLifecycleCallbacks {

    /**
     * Calls getInstance only for its side effect, so the singleton exists before any other
     * callback reaches it; the returned instance is discarded.
     */
    @Override
    public void initInstance() {
        OrderManager.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {
        OrderManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        OrderManager.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityPause(Activity activity) {
        OrderManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {
        OrderManager.getInstance().init(context);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        OrderManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        OrderManager.getInstance().activityOnCreate(activity);
    }

    /**
     * Forwards both the application and its base context unchanged.
     */
    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        OrderManager.getInstance().applicationAttachBaseContext(application, context);
    }

    /**
     * Passes the request and result codes through untouched; matching them to a request is left to
     * OrderManager.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        OrderManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityResume(Activity activity) {
        OrderManager.getInstance().activityOnResume(activity);
    }
}
