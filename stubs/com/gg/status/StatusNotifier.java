// Stand-in for the native SDK's status hook (com.gg.status, not in the sources): keeps the handler.
package com.gg.status;

public final class StatusNotifier {
    public interface Handler { void onStatus(int status); }

    public static Handler handler;

    private StatusNotifier() {
    }

    public static void setHandler(Handler value) { handler = value; }
}
