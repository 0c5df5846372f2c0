// Stand-in for the vendor's page jumps. Pages of the game-center client app can't be opened here
// (it is not installed): those jumps are logged. The SDK's own pages open in its host activity,
// UnionPageActivity, with the jump's parameters.
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.vivo.unionsdk.ui.UnionPageActivity;

import java.util.HashMap;
import java.util.Map;

public class JumpUtils {
    private static final String TAG = "JumpUtils";

    public static void jumpToGameCenter(Activity activity, String page, String packageName, Map params) {
        Log.i(TAG, "no game center to open " + page + " for " + packageName);
    }

    public static void jumpTo(Activity activity, String url, String packageName, Map params) {
        Log.i(TAG, "no client to open " + url + " for " + packageName);
    }

    public static void jumpTo(Activity activity, int page, String packageName, Map params) {
        Log.i(TAG, "no client to open page " + page + " for " + packageName);
    }

    public static void jumpToClientActivity(Activity activity, String action, String packageName, Map params) {
        Intent intent = new Intent(activity, UnionPageActivity.class);
        intent.putExtra(UnionPageActivity.EXTRA_ACTION, action);
        intent.putExtra(UnionPageActivity.EXTRA_PARAMS, params == null ? new HashMap() : new HashMap(params));
        activity.startActivity(intent);
    }
}
