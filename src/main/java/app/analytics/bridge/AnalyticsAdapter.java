/*
 * Defines the contract an analytics back end fills so the app can report through one type:
 * application and activity lifecycle hooks, level progress, item and currency events, payments,
 * sign-in state, free-form events, debug mode and a GL context. Every such method is abstract, so
 * a concrete subclass must supply all of them. The account id, custom parameter, first-launch and
 * page start/end methods have empty bodies, so a subclass may leave them out.
 */
package app.analytics.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class AnalyticsAdapter {
    public abstract boolean init(Context context);

    public abstract void onPause(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void startLevel(String levelName);

    public abstract void use(String itemId, int amount, double price);

    /**
     * Three event overloads exist: with a string map of parameters, with one string value, and
     * with only the id; eventValue adds an int value to a map.
     */
    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void setPlayerLevel(int level);

    public abstract void setDebugMode(boolean debug);

    public abstract void finishLevel(String levelName, String result);

    public abstract void onDestroy(Activity activity);

    public abstract void applicationOnCreate(Application application);

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void profileSignIn(String accountType, String accountId);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void event(Context context, String eventId, String eventValue);

    public abstract void event(Context context, String eventId);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> attributes, int value);

    public abstract void onResume(Activity activity);

    public abstract void bonus(String itemId, int amount, double price, int bonusType);

    public abstract void bonus(double coinAmount, int bonusType);

    public abstract void failLevel(String levelName, String reason);

    public abstract void buy(String itemName, int amount, double price);

    public abstract void profileSignIn(String accountType);

    public abstract void pay(double amount, double coinAmount, int paymentMethod);

    public abstract void pay(double amount, String itemName, int amount2, double price, int paymentMethod);

    public abstract void profileSignOff();

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Does nothing unless a subclass overrides it; the same holds for the four methods below.
     */
    public void setAccountId(String accountId) {
    }

    public void trackCustomParameter(String key) {
    }

    public void setFirstLaunchEvent(Context context, List<String> whitelistKeys) {
    }

    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }
}
