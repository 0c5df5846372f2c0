package app.ads.splash;

/**
 * What the game hands AnalyticsSdk.initWithSettings: its app key and whether the splash runs.
 */
public class AppSettings {
    public final String appKey;
    public final boolean splashEnabled;

    public AppSettings(String appKey, boolean splashEnabled) {
        this.appKey = appKey;
        this.splashEnabled = splashEnabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public static class Builder {
        private String appKey = "";
        private boolean splashEnabled;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSplashEnabled(boolean splashEnabled) {
            this.splashEnabled = splashEnabled;
            return this;
        }

        // what the game bridge calls before build(): the defaults are the fields' initial values
        private boolean debugMode;

        public Builder applyDefaults() {
            appKey = "";
            splashEnabled = false;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder validate() {
            if (appKey == null) {
                appKey = "";
            }
            return this;
        }

        public AppSettings build() {
            return new AppSettings(appKey, splashEnabled);
        }
    }
}
