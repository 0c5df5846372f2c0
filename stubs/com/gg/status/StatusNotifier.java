// Stand-in for the native SDK's status hook (com.gg.status, not in the sources): takes the handler;
// without the native SDK no status ever reaches it.
package com.gg.status;

public final class StatusNotifier {
    public interface Handler { }

    private StatusNotifier() {
    }

    public static void setHandler(Handler value) { }
}
