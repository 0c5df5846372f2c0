package app.agreement;

import android.content.Context;

import app.ads.splash.SplashAdManager;

/**
 * The user agreement screen's callback, told how the screen ended, and its accept step.
 */
public class VipChecker {
    public interface Callback {
        void onConfirm();

        void onClose();
    }

    private static VipChecker instance;
    public Callback callback;

    public static synchronized VipChecker getInstance(Context context) {
        if (instance == null) {
            instance = new VipChecker();
        }
        return instance;
    }

    public void acceptAgreement() {
        SplashAdManager.getInstance().markPrivacyAgreed();
    }

    public void clearState() {
    }
}
