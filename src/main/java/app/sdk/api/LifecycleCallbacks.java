package app.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LifecycleCallbacks {

    void onApplicationCreate(Application application);

    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onAttachBaseContext(Application application, Context base);

    void onActivityDestroyed(Activity activity);

    void onTerminate();

    void init(Context context);
}
