/*
 * Starts the consent activity by class name within the package of the given context.
 */
package app.consent.ui;

import android.content.Context;
import android.content.Intent;

// Opens the user-agreement (consent) screen, com.ralmevio.ui.UserAgreementActivity.
public class IntentLauncher {

    public static void launchConsentActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.ralmevio.ui.UserAgreementActivity");
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
