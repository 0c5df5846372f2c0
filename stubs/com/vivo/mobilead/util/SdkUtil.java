// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.SdkUtil: whether the Kuaishou SDK classes are present.
package com.vivo.mobilead.util;

public class SdkUtil {
    public static boolean isReady() {
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
