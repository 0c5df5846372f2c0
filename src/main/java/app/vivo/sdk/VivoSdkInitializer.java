/*
 * Starts the vivo union SDK at most once per shared instance, passing along whether the user had
 * agreed to the privacy policy at that moment.
 */
package app.vivo.sdk;

import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoSdkInitializer {
    /**
     * Captured only on the first accepted init call and not refreshed afterwards.
     */
    public boolean passPrivacy;
    public boolean initialized = false;

    public VivoSdkInitializer() {
    }

    public static VivoSdkInitializer getInstance() {
        return Holder.getInstance();
    }

    public boolean getPassPrivacy() {
        return passPrivacy;
    }

    public void init(Context context, String appId) {
        // A null or empty appId returns without setting the flag, so a later call with a real id
        // can still start the SDK.
        if (!TextUtils.isEmpty(appId)) {
            if (!initialized) {
                // The flag is set before the SDK call, so any repeated call returns early even if
                // initSdk throws.
                initialized = true;
                passPrivacy = SplashAdManager.getInstance().isAgreedPrivacy();
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 12) + passPrivacy);
                VivoConfigInfo configInfo = new VivoConfigInfo();
                configInfo.setPassPrivacy(passPrivacy);
                VivoUnionSDK.initSdk(context, appId, false, configInfo);
            }
        }
    }
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The instance is created when Holder is first loaded, and getInstance returns whatever
     * INSTANCE holds at the time of the call.
     */
    public static final class Holder {
        public static VivoSdkInitializer INSTANCE = new VivoSdkInitializer();

        public static VivoSdkInitializer getInstance() {
            return INSTANCE;
        }
    }
}
