// Stand-in for the native bridge library (JNI, not in the sources) that resolves keys to values
// and URLs. Without the library nothing resolves: every lookup answers "".
package com.app.nativebridge;

public final class NativeBridge {
    private NativeBridge() {
    }

    public static String resolveNativeValue(String key) { return ""; }
    public static String cJNefRLGrt(String key) { return ""; }
    public static String resolveUrl(String key) { return ""; }
}
