/*
 * Tells whether the installed app's version code differs from a long stored in PrefsStore.
 * getVersionCode reads the package's version code once and caches it in a static field.
 * isVersionChanged compares that value with the stored one, and saveVersionCode writes the current
 * value through PrefsStore.
 */
package app.sdk.util;

import app.android.helpers.PrefsStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppVersionUtils {

    /**
     * -1 means "not read yet". A failed lookup also leaves -1, so the lookup is retried on the
     * next call.
     */
    public static long cachedVersionCode = -1;

    public static boolean isVersionChanged(Context context) {
        boolean hasSavedVersion = PrefsStore.contains(StringDecoder2.decode(new byte[]{}, 133), "");
        // When no value has been saved yet, the app counts as changed.
        if (!hasSavedVersion) {
            return true;
        }
        // -1 is the default for a missing value, and getVersionCode also returns -1 on a failed
        // lookup, so that case compares equal and reports no change.
        return getVersionCode(context) != PrefsStore.getLong(StringDecoder2.decode(new byte[]{}, 233), "", -1);
    }

    public static void saveVersionCode(Context context) {
        long versionCode = getVersionCode(context);
        PrefsStore.putLong2(StringDecoder.decode(new byte[]{}, 94), "", versionCode);
    }

    public static long getVersionCode(Context context) {
        if (cachedVersionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // The long version code exists from Android P on; older releases only have the int
                // field, which is widened to long here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cachedVersionCode = packageInfo.getLongVersionCode();
                } else {
                    cachedVersionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                cachedVersionCode = -1;
            }
        }
        return cachedVersionCode;
    }
}
