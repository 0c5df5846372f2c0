package com.gg.startup;

/** Called once when the analytics host starts; a build adds its own start-up steps here (none). */
public final class StartupHook {
    public static void onInit() {
    }
}
