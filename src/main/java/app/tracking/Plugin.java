/*
 * Abstract contract for a plugin that receives events, payments, activity lifecycle calls and
 * activity results. Every method is abstract except trackEvent, so a concrete subclass must
 * implement all the others.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class Plugin {

    public abstract boolean init(Context context);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> map);

    public abstract void onResume(Activity context);

    public abstract void onDestroy(Activity context);

    public abstract void onPause(Activity context);

    public abstract void pay(double amount, double coinValue, int coins);

    public abstract void pay(double cash, String source, int coin, double payChannelId, int payStatus);

    /**
     * Has an empty body, so a subclass overrides it only if it handles tracked events; on a plugin
     * that does not override it, the call has no effect.
     */
    public void trackEvent(Context context, String key, HashMap<String, String> message) {

    }

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);


    public abstract void onCreate(Activity activity);
}
