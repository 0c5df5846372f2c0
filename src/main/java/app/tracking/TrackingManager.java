package app.tracking;

import java.util.HashMap;

/**
 * The timed trackers of the analytics host (stopped and resumed with the game activity). Which
 * trackers run comes from the server's configuration; none is configured here, so there is nothing
 * to start or stop and events are not forwarded anywhere else.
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
    }

    public void destroyAll() {
    }

    public void event(String key, HashMap<String, String> data) {
    }

    public void trackEvent(String key, HashMap<String, String> data) {
    }
}
