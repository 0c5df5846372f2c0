package app.consent.ui;

import android.content.Context;
import android.content.Intent;

import com.ralmevio.ui.UserAgreementActivity;

// Opens the user-agreement (consent) screen.
public class IntentLauncher {

    public static void launchConsentActivity(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
