// Stand-in for the native SDK's status callback type (com.gg.dsaihl, not in the sources).
// The bridge implements it in two argument orders; each implementation overrides one.
package com.gg.dsaihl;

public interface StatusListener {
    default void onStatus(int code, String status, String message) { }
    default void onStatus(String processUUID, int code, String extra) { }
}
