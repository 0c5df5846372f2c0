// Stand-in for the union SDK's wrapper of the MSA device-identifier library (OAID/VAID/AAID).
// The library is not present here: no identifiers are available.
package com.vivo.unionsdk.utils;

import android.content.Context;

public class MiitHelper {
    // Identifiers of a device (none is ever made here)
    public static class IdInfo {
        public String getOaid() {
            return null;
        }

        public String getVaid() {
            return null;
        }

        public String getAaid() {
            return null;
        }
    }

    public static void initMiitLibrary() {
    }

    // Whether the identifier library is on board
    public static boolean isOutward() {
        return false;
    }

    // Identifiers of this device, null when the library is absent
    public static IdInfo getIdInfo(Context context) {
        return null;
    }
}
