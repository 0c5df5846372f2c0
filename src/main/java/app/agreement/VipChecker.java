package app.agreement;

import android.content.Context;
import android.content.Intent;

import app.ads.splash.SplashAdManager;
import com.ralmevio.ui.UserAgreementActivity;

/**
 * Shows the user agreement screen and tells the caller how it ended.
 */
public class VipChecker {
    public interface Callback {
        void onConfirm();

        void onClose();
    }

    private static VipChecker instance;
    private final Context context;
    public Callback callback;

    private VipChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VipChecker getInstance(Context context) {
        if (instance == null) {
            instance = new VipChecker(context);
        }
        return instance;
    }

    /** Shows the agreement screen; the callback hears whether it was accepted or closed. */
    public void show(Context from, Callback callback) {
        this.callback = callback;
        Intent intent = new Intent(from, UserAgreementActivity.class);
        if (from == context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void acceptAgreement() {
        SplashAdManager.getInstance().markPrivacyAgreed();
    }

    public void clearState() {
    }
}
