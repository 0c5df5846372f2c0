// Stand-in for the native SDK's log callback type (com.gg.wbfrnz, not in the sources).
// The bridge implements it in two shapes; each implementation overrides one.
package com.gg.wbfrnz;

public interface LogListener {
    default void onResult(String content, int successCount, int failCount) { }
    default void onLog(int successCount, String logFile, String extra) { }
}
