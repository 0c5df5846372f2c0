/*
 * Forwards every ShareLifecycleCallbacks call to the AnalyticsSdk singleton, passing the Activity,
 * Application or Context through unchanged; the class is marked @ServiceImpl. preload only calls
 * getInstance, so the singleton can be created early, and init calls AnalyticsSdk's init. Both
 * application-level callbacks also forward: onAttachBaseContext reaches
 * applicationAttachBaseContext, and onApplicationCreate reaches applicationOnCreate.
 */
package app.tracking;

import app.sdk.api.ShareLifecycleCallbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class DeviceIdProvider implements ShareLifecycleCallbacks {

    @Override
    public void preload() {
        AnalyticsSdk.getInstance();
    }

    @Override
    public void init(Context context) {
        AnalyticsSdk.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AnalyticsSdk.getInstance().activityOnCreate( activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AnalyticsSdk.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AnalyticsSdk.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AnalyticsSdk.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        AnalyticsSdk.getInstance().applicationAttachBaseContext(application,context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AnalyticsSdk.getInstance().applicationOnCreate(application);
    }
}
