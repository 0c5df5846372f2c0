/*
 * Checks and requests Android permissions. From API 23 on it checks at runtime through
 * ContextCompat, and on older releases it asks the package manager. Requests go through
 * ActivityCompat with the fixed REQUEST_CODE. The class also scans the app's declared permissions
 * and tests whether a dangerous permission defined by a system package is still not granted.
 */
package app.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PermissionHelper {

    /**
     * Every call to requestPermissions sends this code, and the activity's permission-result
     * callback receives it back.
     */
    public static final int REQUEST_CODE = 1;

    public static boolean hasPermissions(Context context, String... permissions) {
        // The loop stops at the first permission that is not granted; an empty argument list
        // returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Before M the check runs against this app's own package name through the package manager.
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionRequested(Context mContext, String permission) {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Matching uses substring containment, so "CAMERA" matches
            // "android.permission.CAMERA". An unknown package name ends in the catch below and
            // gives false.
            for (String p : packageInfo.requestedPermissions) {
                if (p.contains(permission)) {
                    return true;
                }
            }

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {

        }

        return false;
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        // Null or empty arrays are skipped. Exceptions from the request are swallowed, so the
        // caller gets no signal that it failed.
        if (permissions != null && permissions.length > 0){
            try{
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            }catch (Exception e){

            }
        }
    }

    // 判断系统应用定义的危险权限是否未被授予
    public static boolean isPermissionDeniedSystemApp(Context context){

        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(StringDecoder2.decode(new byte[]{}, 204), 0);
            ApplicationInfo info2 = context.getPackageManager().getApplicationInfo(info.packageName, 0);
            // Only a permission whose base protection level is dangerous, and whose defining
            // package carries FLAG_SYSTEM, counts.
            boolean isSystem = ((info != null)
                    && ((info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                    == PermissionInfo.PROTECTION_DANGEROUS)
                    && (info2.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            if(isSystem) {
                // The grant check uses its own decoded permission name, which is separate from the
                // one looked up above.
                int v = ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, 217));
                return (v != PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception e) {
            // An unknown permission or package throws NameNotFoundException and ends here with
            // false.
            return false;
        }
        return false;

    }
}
