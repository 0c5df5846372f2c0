// Stand-in for the native SDK's log dispatcher (com.gg.log, not in the sources): keeps the listener.
package com.gg.log;

public final class LogDispatcher {
    public interface LogListener { void onLog(String tag, String message); }

    public static LogListener listener;

    private LogDispatcher() {
    }

    public static void setListener(LogListener value) { listener = value; }
}
