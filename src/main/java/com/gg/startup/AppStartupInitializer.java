/*
 * Runs the channel SDK setup when the application is created. It reads the user config from
 * SplashAdManager and stops if a stored value matches a fixed string. Otherwise it derives an init
 * value through PayManager.stripPrefix, passes it with the application to VivoSdkInitializer, and
 * calls markInitialized. attachContext does nothing, and getPriority reports 107.
 */
package com.gg.startup;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.ads.splash.SplashAdManager;
import app.config5.XmlKeyValues;
import app.android.helpers.AppLog;
import app.android.helpers.ProcessUtils;
import app.vivo.sdk.VivoSdkInitializer;
import app.ui.dialog.PayManager;

import android.app.Application;
import android.content.Context;

import com.gg.module.AppModule;

/**
 * Application module that initialises the channel SDK in the main process.
 */
public class AppStartupInitializer extends AppModule {

    @Override
    public void onAppCreate(Application application) {
        // Secondary processes return here without touching the SDK or calling markInitialized.
        if (!ProcessUtils.isMainProcess(application.getApplicationContext())) {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 5),
                    StringDecoder2.decode(new byte[]{}, 124));
            return;
        }

        SplashAdManager splashAdManager = SplashAdManager.getInstance();
        XmlKeyValues config = splashAdManager.getUserConfig();
        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 134),
                StringDecoder2.decode(new byte[]{}, 208) + config);
        // A null config skips the stored-value check, so initialisation goes ahead.
        if (config != null) {
            String configValue = config.getValue(StringDecoder2.decode(new byte[]{}, 36),
                    StringDecoder2.decode(new byte[]{}, 252));
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 38),
                    StringDecoder.decode(new byte[]{}, 93) + configValue);
            // A matching stored value skips the SDK initialisation.
            if (StringDecoder.decode(new byte[]{}, 152).equals(configValue)) {
                return;
            }
        }

        PayManager payManager = PayManager.getInstance2();
        String initValue = payManager.stripPrefix(StringDecoder2.decode(new byte[]{}, 94));
        AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 122),
                StringDecoder.decode(new byte[]{}, 175) + initValue);

        VivoSdkInitializer.getInstance().init(application, initValue);

        // Only reached after the SDK init call; both early returns skip marking the module
        // initialised.
        markInitialized();
    }

    @Override
    public void attachContext(Application application, Context context) {
        // No-op.
    }

    @Override
    public int getPriority() {
        return 107;
    }

}
