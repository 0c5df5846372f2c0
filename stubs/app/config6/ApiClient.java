// Stand-in for the CDKey (redeem code) service client app.config6.ApiClient (its server is not
// reachable from here). It is never ready, and a redeem request is answered as failed.
package app.config6;

import android.util.Log;

public final class ApiClient {

    public static class ApiResponse {
        public String token = "";
        public String status = "";
        public String message = "";
    }

    public interface ResponseCallback {
        void onResponse(ApiResponse response);
    }

    public static boolean isReady() {
        return false;
    }

    public static void requestAsync(String code, ResponseCallback callback) {
        Log.i("ApiClient", "redeem " + code + ": no network");
        ApiResponse response = new ApiResponse();
        response.status = "-1";
        response.message = "no network";
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
