// Stand-in for com.gg.exposure.ExposureTracker (not in the sources), a client of the game's server (not in the sources
// either) for exposure reports. Each request goes to com.gg.dsaihl.abtwad, which answers as without network.
package com.gg.exposure;

import com.gg.dsaihl.abtwad;

public final class ExposureTracker {

    public static void reportExposure(String key, String value) {
        abtwad.report("reportExposure" + " " + key + " " + value);
    }
}
