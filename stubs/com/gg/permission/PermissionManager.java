// Stand-in for the native SDK's permission hook (com.gg.permission, not in the sources): takes the handler;
// without the native SDK no permission request ever reaches it.
package com.gg.permission;

public final class PermissionManager {
    public interface Handler { }

    private PermissionManager() {
    }

    public static void setHandler(Handler value) { }
}
