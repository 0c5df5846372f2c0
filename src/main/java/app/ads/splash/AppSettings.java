package app.ads.splash;

import app.android.helpers.ChannelReader;
import app.android.helpers.ConfigStore;

/**
 * What the game hands AnalyticsSdk.initWithSettings: its app key, whether the splash runs, its debug mode.
 */
public class AppSettings {
    public final String appKey;
    public final boolean splashEnabled;
    public final boolean debugMode;

    public AppSettings(String appKey, boolean splashEnabled, boolean debugMode) {
        this.appKey = appKey;
        this.splashEnabled = splashEnabled;
        this.debugMode = debugMode;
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

        // what the game bridge calls before build(): the app key is the channel key of the manifest
        // meta-data, the splash switch is the app config's (both as the program reads them elsewhere)
        private boolean debugMode;

        public Builder applyDefaults() {
            appKey = ChannelReader.getChannelKey(ConfigStore.appContext);
            splashEnabled = SplashAdManager.getInstance().isSplashEnabled();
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
            return new AppSettings(appKey, splashEnabled, debugMode);
        }
    }
}
