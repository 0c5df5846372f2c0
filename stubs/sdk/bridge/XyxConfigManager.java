// Stand-in for the mini-game (xyx) configuration request sdk.bridge.XyxConfigManager (its server
// is not in the sources): the request gets no answer ("no network") and XyxConfig stays empty.
package sdk.bridge;

import android.content.Context;
import android.util.Log;

public class XyxConfigManager {
    private static final XyxConfigManager INSTANCE = new XyxConfigManager();

    public static XyxConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String json) {
        Log.i("XyxConfigManager", "request " + json + ": no network");
    }
}
