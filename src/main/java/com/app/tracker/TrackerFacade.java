package com.app.tracker;

import java.util.HashMap;

/**
 * Int settings the trackers read, by config name (-1 marks a config that did not apply).
 */
public final class TrackerFacade {
    public static final HashMap<String, Integer> intConfigs = new HashMap<>();

    private TrackerFacade() {
    }

    public static void setIntConfig(String key, int value) {
        intConfigs.put(key, value);
    }

    public static int getIntConfig(String key, int defaultValue) {
        Integer value = intConfigs.get(key);
        return value == null ? defaultValue : value;
    }
}
