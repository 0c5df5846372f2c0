// Stand-in for the vivo ad SDK's com.vivo.mobilead.manager.SdkManager. Without the ad server there is no
// config to fetch: refreshConfig and initSdk do nothing.
package com.vivo.mobilead.manager;

public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    public void refreshConfig() {
    }

    public void initSdk() {
    }

    public static String replaceMacro(String template, String macro, String value) {
        return template == null ? null : template.replace(macro, value);
    }
}
