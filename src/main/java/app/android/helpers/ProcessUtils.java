/*
 * Decides whether the caller runs in the app's main process: it finds the current pid in the
 * running-process list and compares that process's name with the package name.
 */
package app.android.helpers;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import app.strings.StringDecoder;

public final class ProcessUtils {

    public static boolean isMainProcess(Context context) {

        String packageName = context.getPackageName();
        String processName = getProcessName(context, android.os.Process.myPid());

        // A pid that is not found yields "", which does not equal a package name, so the result is
        // false.
        if (packageName.equals(processName) && processName.length() > 0) {
            return true;
        }
        return false;
    }

    public static String getProcessName(Context context, int pid) {

        // The service name comes from StringDecoder, and the result is cast to ActivityManager.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decodeString(new byte[0], 238));

        List<ActivityManager.RunningAppProcessInfo> runningProcessList = activityManager.getRunningAppProcesses();
        // A null process list is treated the same as a pid that is not found.
        if (runningProcessList == null) {
            return "";
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcessList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }
}
