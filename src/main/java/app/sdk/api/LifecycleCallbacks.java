package app.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

// The dispatchers (AnalyticsSdk) call the first family under permuted names: activity create ->
// onActivityResumed, pause -> onActivityCreated, resume -> onActivityDestroyed, destroy ->
// onActivityStarted, preload -> onTerminate. Implementations written with the plain names
// (onActivityCreate, onActivityPause, ..., preload) are reached through the defaults below.
public interface LifecycleCallbacks {

    void onApplicationCreate(Application application);

    default void onActivityCreated(Activity activity) { onActivityPause(activity); }

    default void onActivityStarted(Activity activity) { onActivityDestroy(activity); }

    default void onActivityResumed(Activity activity) { onActivityCreate(activity); }

    default void onAttachBaseContext(Application application, Context base) { onApplicationAttachBaseContext(application, base); }

    default void onActivityDestroyed(Activity activity) { onActivityResume(activity); }

    default void onTerminate() { preload(); }

    void init(Context context);

    default void onActivityCreate(Activity activity) { }

    default void onActivityPause(Activity activity) { }

    default void onActivityResume(Activity activity) { }

    default void onActivityDestroy(Activity activity) { }

    default void onApplicationAttachBaseContext(Application application, Context base) { }

    default void preload() { }
}
