/*
 * Static manifest checks used by ManifestChecker. checkActivity resolves an explicit intent to a
 * class in the app's own package. checkPermissions requires each entry of Permissions.PERMISSIONS
 * to be declared in the manifest. Both throw IllegalStateException at the first problem instead of
 * returning false.
 */
package com.vivo.mobilead.util.manifest;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.vivo.mobilead.util.VADLog;

public class ManifestUtils {

    private static String TAG = "CheckManifestUtils";

    public static boolean checkActivity(Context context, String activityName) {
        Intent intent = new Intent();
        PackageManager packageManager = context.getPackageManager();
        intent.setClassName(context.getPackageName(), activityName);
        // With flags 0, a null result means the activity is not declared in this package or cannot
        // be resolved.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            Log.i(TAG, activityName + StringDecoder2.decode(new byte[]{}, 163));
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 151) + activityName + StringDecoder.decode(new byte[]{}, 95));
        }
        // Only ever returns true; callers learn of a failure through the exception.
        return true;
    }

    public static void checkPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        for (String permission : Permissions.PERMISSIONS) {
            // A permission missing from the manifest throws, while one that is declared but not
            // granted is only logged below.
            if (!hasPermission(permission, context)) {
                VADLog.i(TAG, StringDecoder2.decode(new byte[]{}, 228));
                throw new IllegalStateException(StringDecoder2.decode(new byte[]{}, 33) + permission + StringDecoder.decode(new byte[]{}, 170));
            }
            // The runtime grant check applies only on Android 6.0 and later, where permissions can
            // be denied after install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && packageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_DENIED) {
                VADLog.i(TAG, StringDecoder.decode(new byte[]{}, 137) + permission);
            }
        }
    }

    public static boolean hasPermission(String permission, Context context) {
        try {
            // Package info is fetched again on each call, once for every permission checked.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissionStrings = pi.requestedPermissions;

            // requestedPermissions is null when the manifest declares none, and the method then
            // returns false.
            if (permissionStrings != null) {
                for (String permissionString : permissionStrings) {
                    if (permissionString.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any lookup failure is printed and counts as not declared, which makes
            // checkPermissions throw.
            e.printStackTrace();
        }
        return false;
    }
}
