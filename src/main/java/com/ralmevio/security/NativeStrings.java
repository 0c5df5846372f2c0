/*
 * Exposes a signature key string that comes from a native method, through a plain static getter.
 */
package com.ralmevio.security;

public final class NativeStrings {

    private NativeStrings() {
    }

    public static native String xGzVsUlpgVDfJWC();

    public static String getSignatureKey() {
        return xGzVsUlpgVDfJWC();
    }
}
