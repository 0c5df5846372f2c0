// Stand-in for the Kuaishou ad SDK entry point com.kwad.sdk.api.KsAdSDK.
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager loadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
