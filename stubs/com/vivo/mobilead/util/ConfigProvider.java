// Stand-in for the vivo ad SDK's server config com.vivo.mobilead.util.ConfigProvider. Without the ad server
// no config is loaded: status 0 and no external cache.
package com.vivo.mobilead.util;

public class ConfigProvider {

    private static final ConfigProvider instance = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return instance;
    }

    public int getStatus() {
        return 0;
    }

    public boolean isExternalCacheEnabled() {
        return false;
    }
}
