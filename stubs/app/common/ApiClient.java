// Stand-in for the account / real-name service client app.common.ApiClient (its server is not
// reachable from here). A certification request is answered as the service would without
// network: not certified (an empty result), so the anti-addiction state stays as it was.
package app.common;

import android.util.Log;

import java.io.File;

public final class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public interface ResponseCallback {
        void onResponse(int code, String message, int reason);
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** True when a su binary is present on the device. */
    public static boolean isRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public void postSignedAsync(String realName, String idNumber, ResultCallback callback) {
        Log.i("ApiClient", "certification: no network");
        if (callback != null) {
            callback.onResult("");
        }
    }

    // Account registration: without the service the request fails
    public void postTokenRequest(String username, String password, String idNumber, ResponseCallback callback) {
        Log.i("ApiClient", "register: no network");
        callback.onResponse(-1, "no network", 0);
    }

    public void register(String username, String password, String verifyCode, String phone, ResponseCallback callback) {
        Log.i("ApiClient", "register: no network");
        callback.onResponse(-1, "no network", 0);
    }
}
