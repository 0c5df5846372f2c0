// Stand-in for com.gg.exposure.ExposureTracker, the Java face of the native core engine's exposure requests (not in the sources).
// Each request goes to the engine stand-in (com.gg.dsaihl.abtwad), which answers as without network.
package com.gg.exposure;

import com.gg.dsaihl.abtwad;

public final class ExposureTracker {

    public static void reportExposure(String key, String value) {
        abtwad.report("reportExposure" + " " + key + " " + value);
    }
}
