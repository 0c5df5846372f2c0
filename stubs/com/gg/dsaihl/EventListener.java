// Stand-in for the native SDK's event callback type (com.gg.dsaihl, not in the sources).
package com.gg.dsaihl;

public interface EventListener {
    void onEvent(String event, int code);
}
