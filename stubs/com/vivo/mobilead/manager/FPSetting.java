// Stand-in for the vivo ad SDK's settings store com.vivo.mobilead.manager.FPSetting (in memory).
package com.vivo.mobilead.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FPSetting {

    private static final FPSetting instance = new FPSetting();

    private final Map<String, Boolean> booleans = new ConcurrentHashMap<>();

    public static FPSetting getInstance() {
        return instance;
    }

    public int getBannerRefreshSeconds() {
        return 30;
    }

    public void putBoolean(String key, boolean value) {
        booleans.put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        Boolean value = booleans.get(key);
        return value == null ? def : value;
    }
}
