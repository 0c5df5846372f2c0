package app.android.helpers;

import java.util.Date;

// Start time of the session clock and the app's foreground state.
public class ActivityTracker {
    private static ActivityTracker instance;
    public boolean started;
    public boolean foreground;
    public String currentActivity = "";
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
        return ServerTimeSync.getInstance().getCurrentDate();
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getCurrentActivity() {
        return currentActivity;
    }
}
