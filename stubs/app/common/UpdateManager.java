// Stand-in for the update service client app.common.UpdateManager (its server is
// not in the sources). Without a server there is never update information: a request is answered
// with an empty response through the SDK core's response listener.
package app.common;

import com.gg.dsaihl.abtwad;
import com.gg.sdk.AdSdk;

public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public boolean forceUpdate;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void requestUpdateInfo() {
        abtwad.report("requestUpdateInfo");
        if (AdSdk.responseListener != null) {
            AdSdk.responseListener.onResponse("");
        }
    }

    public void setForceUpdate(boolean force) {
        forceUpdate = force;
    }
}
