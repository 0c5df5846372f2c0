// Stand-in for the vivo ad SDK's com.vivo.mobilead.manager.SdkManager. Without the ad server there is no
// config to fetch: refreshConfig and initSdk only count their calls.
package com.vivo.mobilead.manager;

import java.util.concurrent.atomic.AtomicInteger;

public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    public final AtomicInteger refreshCount = new AtomicInteger();
    public final AtomicInteger initCount = new AtomicInteger();

    public static SdkManager getInstance() {
        return instance;
    }

    public void refreshConfig() {
        refreshCount.incrementAndGet();
    }

    public void initSdk() {
        initCount.incrementAndGet();
    }

    public static String replaceMacro(String template, String macro, String value) {
        return template == null ? null : template.replace(macro, value);
    }
}
