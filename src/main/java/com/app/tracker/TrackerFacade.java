package com.app.tracker;

/**
 * Int settings the trackers would read, by config name (-1 marks a config that did not apply);
 * no tracker in the sources reads them, so they are not kept.
 */
public final class TrackerFacade {
    private TrackerFacade() {
    }

    public static void setIntConfig(String key, int value) {
    }
}
