// Stand-in for the native SDK's permission hook (com.gg.permission, not in the sources): keeps the handler.
package com.gg.permission;

public final class PermissionManager {
    public interface Handler { void onRequest(String permission); }

    public static Handler handler;

    private PermissionManager() {
    }

    public static void setHandler(Handler value) { handler = value; }
}
