/*
 * Forwards lifecycle calls to the AgentManager singleton, and is marked @ServiceImpl as a
 * PushLifecycleCallbacks implementation. Each activity callback passes its Activity to the
 * matching AgentManager method, and init calls AgentManager's init. preload only calls
 * getInstance, so the singleton can exist before init runs. Both application-level callbacks do
 * nothing here.
 */
package app.report;

import app.sdk.api.PushLifecycleCallbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.gg.shm.agent.AgentManager;
import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class ProgressEvent implements PushLifecycleCallbacks {

    @Override
    public void preload() {
        AgentManager.getInstance();
    }

    @Override
    public void init(Context context) {
        AgentManager.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AgentManager.getInstance().activityOnCreate( activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AgentManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {

    }

    @Override
    public void onApplicationCreate(Application application) {

    }
}
