// Stand-in for the optional extension SDK (com.gg.extension, not in the sources): started with a key, it does nothing here.
package com.gg.extension;

public final class ExtensionSdk {
    private ExtensionSdk() {
    }

    public static void init(String value) { }
}
