package sdk.bridge;

import android.content.Context;
import android.util.Log;

/**
 * Requests the mini-game (xyx) configuration. Its server is not reachable from here (see README),
 * so the request gets no answer and XyxConfig stays empty.
 */
public class XyxConfigManager {
    private static final XyxConfigManager INSTANCE = new XyxConfigManager();

    public static XyxConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String json) {
        Log.i("XyxConfigManager", "request " + json + ": no network");
    }
}
