package ad.manager;

/**
 * How an ad ended for the game (the listeners' result type; also known as SdkCore.EventType).
 */
public final class AdDisplay {
    public enum Result {
        IMPRESSION, DESTROYED;

        // an ad shown to the player is the success the bridge reports to the game
        public static final Result SUCCESS = IMPRESSION;
    }
}
