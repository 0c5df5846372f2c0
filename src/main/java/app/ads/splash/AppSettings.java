package app.ads.splash;

import app.android.helpers.ChannelReader;
import app.android.helpers.ConfigStore;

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

        // what the game bridge calls before build(): the app key is the channel key of the manifest
        // meta-data, the splash switch is the app config's (both as the program reads them elsewhere)
        public Builder applyDefaults() {
            appKey = ChannelReader.getChannelKey(ConfigStore.appContext);
            splashEnabled = SplashAdManager.getInstance().isSplashEnabled();
            return this;
        }

        // AnalyticsSdk.initSdk turns the debug mode on itself: nothing reads this one
        public Builder setDebugMode(boolean debugMode) {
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
