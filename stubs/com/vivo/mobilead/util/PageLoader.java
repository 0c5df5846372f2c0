// Stand-in for the vivo ad SDK's "open the app you just installed" prompt com.vivo.mobilead.util.PageLoader:
// a plain dialog naming the app, whose button launches it.
package com.vivo.mobilead.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public class PageLoader {

    private final Activity activity;
    private AlertDialog dialog;

    public PageLoader(Activity activity) {
        this.activity = activity;
    }

    public void show(final String pkg, String appName) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                })
                .create();
        dialog.show();
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
