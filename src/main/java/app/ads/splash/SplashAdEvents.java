package app.ads.splash;

/**
 * Where a splash/config state change comes from, and what the state is.
 */
public final class SplashAdEvents {
    public enum SplashAdFrom { APP_CONFIG, CACHE, USER_CONFIG }

    public enum SplashAdState { OK, REQUEST, LOADED, CLICK }

    private SplashAdEvents() {
    }
}
