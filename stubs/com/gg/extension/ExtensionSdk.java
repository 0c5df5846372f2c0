// Stand-in for the optional extension SDK (com.gg.extension, not in the sources): records the key it was started with.
package com.gg.extension;

public final class ExtensionSdk {
    public static String key;

    private ExtensionSdk() {
    }

    public static void init(String value) { key = value; }
}
