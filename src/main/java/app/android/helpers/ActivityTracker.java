/*
 * Keeps the most recently created or resumed activity and its class name, plus a foreground flag
 * that is set on resume and cleared on pause. start stamps the session start date from
 * ServerTimeSync. Before start runs, getStartDate returns the device time at which the tracker was
 * constructed.
 */
package app.android.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Date;

// Start time of the session clock and the app's foreground state, kept from the activities'
// lifecycle (registered by the Application).
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;
    public boolean started;
    public boolean foreground;
    public String currentActivity = "";
    public Activity activity;
    private Date startDate = new Date();

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void start() {
        startDate = now();
        started = true;
    }

    public Date now() {
        // Comes from ServerTimeSync.getCurrentDate, unlike the field's first value, which new
        // Date() takes from the device clock.
        return ServerTimeSync.getInstance().getCurrentDate();
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        currentActivity = activity.getClass().getName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming records the activity the same way creation does, so going back to an earlier
        // activity makes it current again.
        onActivityCreated(activity, null);
        foreground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing one activity clears the flag even when another is about to resume; that resume
        // sets it again.
        foreground = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the tracked one, so destroying
        // a background activity keeps the current one; currentActivity keeps its name in either
        // case.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
