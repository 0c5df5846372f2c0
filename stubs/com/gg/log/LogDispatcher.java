// Stand-in for the native SDK's log dispatcher (com.gg.log, not in the sources): takes the listener;
// without the native SDK no log ever reaches it.
package com.gg.log;

public final class LogDispatcher {
    public interface LogListener { }

    private LogDispatcher() {
    }

    public static void setListener(LogListener value) { }
}
