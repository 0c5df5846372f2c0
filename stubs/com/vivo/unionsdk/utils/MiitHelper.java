// Stand-in for the union SDK's wrapper of the MSA device-identifier library (OAID/VAID/AAID).
// The library is not present here: no identifiers are available.
package com.vivo.unionsdk.utils;

import android.content.Context;

public class MiitHelper {
    private static boolean loaded;

    public static class IdInfo {
        private final String oaid;
        private final String vaid;
        private final String aaid;

        public IdInfo(String oaid, String vaid, String aaid) {
            this.oaid = oaid;
            this.vaid = vaid;
            this.aaid = aaid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getVaid() {
            return vaid;
        }

        public String getAaid() {
            return aaid;
        }
    }

    public static void initMiitLibrary() {
        loaded = false;
    }

    // Whether the identifier library is on board
    public static boolean isOutward() {
        return loaded;
    }

    // Identifiers of this device, null when the library is absent
    public static IdInfo getIdInfo(Context context) {
        return null;
    }
}
