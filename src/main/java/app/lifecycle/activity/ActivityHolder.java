package app.lifecycle.activity;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.WeakReference;

/** Holds the game activity for code that has no context of its own. */
public class ActivityHolder {

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** Shows the running activity's package and version, for checking a build on a device. */
    public void showDebugDialog() {
        Activity current = activity.get();
        if (current == null || current.isFinishing()) {
            return;
        }
        String version;
        try {
            version = current.getPackageManager().getPackageInfo(current.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        new AlertDialog.Builder(current)
                .setTitle(current.getPackageName())
                .setMessage(current.getClass().getName() + "\n" + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
