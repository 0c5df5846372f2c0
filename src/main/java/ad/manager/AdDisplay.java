package ad.manager;

/**
 * How an ad ended for the game (the listeners' result type; also known as SdkCore.EventType).
 */
public final class AdDisplay {
    public enum Result { SUCCESS, IMPRESSION, DESTROYED }
}
