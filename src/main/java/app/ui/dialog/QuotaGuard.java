/*
 * Keeps a running amount in a named SharedPreferences file and decides whether more is allowed,
 * showing a dialog or toast on the main thread when a limit is hit. loadPreferences must run
 * before any method that touches prefs, and the String constructor calls it. recordResult adds a
 * successful result's position to the stored sums and stamps the time, and may then replace total
 * with the SDK initializer's count. Each check method first asks NativeBridge for a grant value
 * that can turn it off, then compares against fixed thresholds. resetIfNewMonth zeroes the stored
 * sum and total when the month changes.
 */
package app.ui.dialog;

import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.Prefs;
import app.ads.splash.SplashAdManager;
import app.config5.AppConfig;
import app.sdk.AdSdkHolder;
import app.sdk.api.DeviceInitializer;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.ResStyle;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.nativebridge.NativeBridge;
import com.gg.config.DeviceInfo2;

import java.util.Calendar;

public class QuotaGuard {

    /**
     * Stays null until loadPreferences runs, so the no-argument constructor leaves every
     * prefs-reading method unusable until then.
     */
    public SharedPreferences prefs = null;
    /**
     * A value of -1 means the tier has not been read yet, and enforceLimit parses and caches it on
     * first use.
     */
    public int tier = -1;
    /**
     * Held in memory, and it can be overwritten by the SDK initializer's count rather than the
     * stored value.
     */
    public int total = 0;

    public QuotaGuard() {
    }

    public QuotaGuard(String args) {
        loadPreferences(args);
    }

    public boolean checkTotalLimit() {
        String grant = NativeBridge.cJNefRLGrt(StringDecoder2.decode(new byte[]{}, 169));
        // A matching grant skips the check entirely, with no dialog; otherwise the test is
        // strictly greater, so 15000 passes and 15001 is blocked.
        if (grant != null && grant.equals(StringDecoder.decode(new byte[]{}, 53))) return false;
        boolean exceeded = this.getTotal() > 15000;
        if (exceeded) {
            showDialog(StringDecoder.decode(new byte[]{}, 148));
        }
        return exceeded;
    }

    public void loadPreferences(String args) {
        // The application context ties the preferences to the app rather than to any one screen.
        Context ctx = SplashAdManager.getInstance().getApplication().getApplicationContext();
        prefs = ctx.getSharedPreferences(args, Context.MODE_PRIVATE);
        total = prefs.getInt(StringDecoder.decode(new byte[]{}, 161), 0);
        // Runs after total is loaded so a value from an earlier month is cleared before use.
        resetIfNewMonth();
    }

    public boolean checkCountLimit() {
        String grant = NativeBridge.cJNefRLGrt(StringDecoder2.decode(new byte[]{}, 146));
        if (grant != null && grant.equals(StringDecoder.decode(new byte[]{}, 14))) return false;
        // Reads the stored count rather than total, and 6000 itself still passes.
        boolean exceeded = this.getSavedCount() > 6000;
        if (exceeded) {
            showDialog(StringDecoder2.decode(new byte[]{}, 219));
        }
        return exceeded;
    }

    public void recordResult(ActivityTracker2 opts) {
        // Resetting first makes the new amount count toward the current month.
        resetIfNewMonth();
        // Only a zero error code counts, so failed results change nothing.
        if (opts.getErrorCode() == 0) {
            addAmount(opts.getPosition());
            prefs.edit().putLong(StringDecoder.decode(new byte[]{}, 33), System.currentTimeMillis()).apply();
            try {
                DeviceInitializer initializer = AdSdkHolder.initializer;
                if (initializer != null) {
                    initializer.reportPosition(opts.getPosition());
                    // Any throw from the SDK is swallowed so recording still finishes, and total
                    // then keeps the value addAmount gave it.
                    total = AdSdkHolder.initializer.getCount();
                }
            } catch (Throwable throwable) {
            }
        }
    }

    public boolean wasRecentlyTriggered() {
        long now = System.currentTimeMillis();
        long last = prefs.getLong(StringDecoder2.decode(new byte[]{}, 147), 0);
        // Needs a positive stored time, a positive gap (so a clock moved backwards does not count)
        // and a gap under 15000 ms; a time 10 seconds old returns true and shows a toast.
        boolean recent = last > 0 && (now - last) > 0 && (now - last) < 15000;
        if (recent) {
            String logMessage = StringDecoder2.decode(new byte[]{}, 4);
            showToast(logMessage);
        }
        return recent;
    }

    public void addAmount(int amount) {
        total += amount;
        String key = StringDecoder.decode(new byte[]{}, 7);
        prefs.edit().putInt(key, getTotal() + amount).apply();
        String key2 = StringDecoder.decode(new byte[]{}, 247);
        // The second stored sum grows by amount read from its own stored value, so it keeps
        // accumulating independently of total.
        prefs.edit().putInt(key2, getSavedTotal() + amount).apply();
    }

    public int getSavedCount() {
        String key = StringDecoder.decode(new byte[]{}, 133);
        // A missing key reads as 0.
        return prefs.getInt(key, 0);
    }

    public int getSavedTotal() {
        String key = StringDecoder2.decode(new byte[]{}, 251);
        return prefs.getInt(key, 0);
    }

    public int getTotal() {
        return total;
    }

    public void resetIfNewMonth() {
        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        int currentMonth = calendar.get(Calendar.MONTH);

        // A missing timestamp defaults to now, so its month equals the current one and nothing is
        // reset.
        calendar.setTimeInMillis(prefs.getLong(StringDecoder2.decode(new byte[]{}, 120), now));
        int savedMonth = calendar.get(Calendar.MONTH);

        if (currentMonth != savedMonth) {
            String totalKey = StringDecoder.decode(new byte[]{}, 248);
            prefs.edit().putInt(totalKey, 0).apply();
            total = 0;
        }
    }

    public final void showDialog(final String message) {
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses whatever context SplashAdManager currently holds.
                final Dialog dialog = new Dialog(SplashAdManager.getInstance().currentContext(), ResStyle.quotaDialog);
                dialog.setCancelable(true);
                // The back key can close the dialog, but a touch outside it cannot; the close
                // button cancels it too.
                dialog.setCanceledOnTouchOutside(false);

                Window window = dialog.getWindow();
                if (window != null) {
                    // Clearing the window background leaves only the inflated layout visible.
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    if (lp != null) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(lp);
                }
                LinearLayout layout = (LinearLayout) LayoutInflater.from(SplashAdManager.getInstance().currentContext()).inflate(LayoutIds.quotaDialog, null);
                TextView content = (TextView) layout.findViewById(IdRes.message);
                TextView exit = (TextView) layout.findViewById(IdRes.close);
                int width = DeviceInfo2.getScreenSize(SplashAdManager.getInstance().currentContext()).getWidth();
                // The dialog takes 4/5 of the screen width
                dialog.setContentView(layout, new LinearLayout.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                // The text is set before show so the dialog never appears empty.
                content.setText(message);
                dialog.show();
            }
        });
    }

    public void showToast(String message) {
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SplashAdManager.getInstance().currentContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Returns true and shows a dialog when the amount is not allowed for the current tier
    public boolean enforceLimit(int delta) {
        String grant = NativeBridge.cJNefRLGrt(StringDecoder.decode(new byte[]{}, 10));
        // Because && binds tighter than ||, a set fallback flag runs the check even when the grant
        // would skip it.
        if (grant != null && !grant.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 96)) || AppConfig.getInstance().isUseFallback()) {
            try {
                DeviceInitializer initializer = AdSdkHolder.initializer;
                if (initializer != null) {
                    // The SDK count replaces total so the limits compare against its figure.
                    total = initializer.getCount();
                }
            } catch (Throwable throwable) {
            }
            if (tier == -1) {
                String key;
                String defValue;
                // Whether another stored string is empty picks both the key and the default used
                // to read the tier.
                if (TextUtils.isEmpty(Prefs.getString(StringDecoder.decode(new byte[]{}, 103), ""))) {
                    key = StringDecoder2.decode(new byte[]{}, 230);
                    defValue = StringDecoder.decode(new byte[]{}, 99);
                } else {
                    key = StringDecoder2.decode(new byte[]{}, 176);
                    defValue = StringDecoder2.decode(new byte[]{}, 220);
                }

                String tierStr = Prefs.getString(key, defValue);
                // A non-numeric stored value throws NumberFormatException here, and tier stays -1.
                tier = Integer.parseInt(tierStr);
            }
            String logValue = StringDecoder2.decode(new byte[]{}, 217) + total + StringDecoder.decode(new byte[]{}, 207) + tier;
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 251), logValue);
            String message = "";
            boolean limited = false;
            // Below 8 every call is refused; 8 to 15 and 16 to 17 have per-call and running caps,
            // and 18 or more is never limited.
            if (tier < 0) {
                limited = true;
                message = StringDecoder.decode(new byte[]{}, 225);
            } else if (tier < 8) {
                limited = true;
                message = StringDecoder.decode(new byte[]{}, 176);
            } else if (tier < 16) {
                // With total 18000 and delta 3000 the sum 21000 exceeds 20000, so it is refused
                // with 2000 available.
                limited = delta > 5000 || total + delta > 20000;
                if (limited) {
                    int available = 20000 - total;
                    // Clamping keeps the message from showing a negative amount once total is past
                    // the cap.
                    if (available < 0) {
                        available = 0;
                    }
                    // Dividing by 100 as a float shows 2000 as 20.0.
                    message = StringDecoder.decode(new byte[]{}, 45) + (float) available / 100.0F + StringDecoder.decode(new byte[]{}, 64);
                }
            } else if (tier < 18) {
                // With total 35000 and delta 6000 the sum 41000 exceeds 40000, leaving 5000, shown
                // as 50.0.
                limited = delta > 10000 || total + delta > 40000;
                if (limited) {
                    int available = 40000 - total;
                    if (available < 0) {
                        available = 0;
                    }

                    message = StringDecoder2.decode(new byte[]{}, 78) + (float) available / 100.0F + StringDecoder2.decode(new byte[]{}, 183);
                }
            }
            // Message stays empty when nothing is limited, so the dialog appears only for a
            // refusal.
            if (limited) {
                showDialog(message);
            }
            return limited;
        } else {
            // Without the grant condition or fallback the amount is always allowed.
            return false;
        }
    }
}
