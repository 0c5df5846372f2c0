/*
 * Implements the lifecycle callback interface by forwarding each call unchanged to the
 * AnalyticsManager singleton, so application, activity and event hooks all reach one shared
 * manager. The manager's method names differ from the callback names; for example, onActivityPause
 * goes to activityOnPause.
 */
package app.analytics.bridge;

import app.sdk.api.EventLifecycleCallbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.gg.qni.analytics.AnalyticsManager;
import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

@ServiceImpl
public class AnalyticsServiceImpl implements EventLifecycleCallbacks {

    @Override
    public void init(Context context) {
        AnalyticsManager.getInstance().init(context);
    }

    @Override
    public void warmUp() {
        // Only fetches the singleton and discards it, so any work getInstance does on its first
        // call happens here rather than on the first real callback.
        AnalyticsManager.getInstance();
    }

    @Override
    public void trackEvent(Context context, String eventName, HashMap<String, String> props) {
        AnalyticsManager.getInstance().event(context, eventName, props);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AnalyticsManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AnalyticsManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        // Unlike the other hooks, this passes two arguments: the application and the context.
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
    }
}
