package app.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.sdk.api.ActivityResultLifecycleCallbacks;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * 将生命周期回调转发给 LifecycleDispatcher 单例
 */
@ServiceImpl()
public class AppLifecycleImpl implements ActivityResultLifecycleCallbacks {

    @Override
    public void initInstance() {
        LifecycleDispatcher.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {
        LifecycleDispatcher.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        LifecycleDispatcher.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityPause(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void init(Context context) {
        LifecycleDispatcher.getInstance().init(context);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        LifecycleDispatcher.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityResume(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnResume(activity);
    }
}
