// Stand-in for the native SDK's error callback type (com.gg.dsaihl, not in the sources).
package com.gg.dsaihl;

public interface ErrorListener {
    void onError(int code, String reason, String processUUID);
}
