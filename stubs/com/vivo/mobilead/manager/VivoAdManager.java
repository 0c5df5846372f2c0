// Stand-in for the vivo ad SDK's com.vivo.mobilead.manager.VivoAdManager (navigation-bar setting only).
package com.vivo.mobilead.manager;

public class VivoAdManager {

    private static final VivoAdManager instance = new VivoAdManager();

    public boolean needNavigationBarMargin;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public boolean isNeed() {
        return needNavigationBarMargin;
    }
}
