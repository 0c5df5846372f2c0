package app.tracking;

import app.blocklist.SessionTracker;

import java.util.HashMap;

/**
 * The analytics host's event sink: tracked events go to the stats pipeline ({@link SessionTracker}),
 * whose session follows the game activity (resumed: foreground; destroyed: the session ends).
 */
public class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();

    public static TrackingManager sharedInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void stopAll() {
    }

    public void pauseAll() {
    }

    public void resumeAll() {
        SessionTracker.getInstance().onForeground();
    }

    public void destroyAll() {
        SessionTracker.getInstance().endSession();
    }

    public void event(String key, HashMap<String, String> data) {
    }

    public void trackEvent(String key, HashMap<String, String> data) {
        SessionTracker.getInstance().trackEvent(key, new HashMap<String, Object>(data));
    }
}
