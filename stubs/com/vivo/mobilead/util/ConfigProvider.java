// Stand-in for the vivo ad SDK's server config com.vivo.mobilead.util.ConfigProvider. Without the ad server
// no config is loaded: status 0 and no external cache, until someone sets them.
package com.vivo.mobilead.util;

public class ConfigProvider {

    private static final ConfigProvider instance = new ConfigProvider();

    public volatile int status;
    public volatile boolean externalCacheEnabled;

    public static ConfigProvider getInstance() {
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }
}
