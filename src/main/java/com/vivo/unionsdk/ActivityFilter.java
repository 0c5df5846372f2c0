package com.vivo.unionsdk;

// The SDK's own pages are not the game's activities
public class ActivityFilter {
    public static boolean isTrackable(String className) {
        return className != null && !className.startsWith("com.vivo.unionsdk.");
    }
}
