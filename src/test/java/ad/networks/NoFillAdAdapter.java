// Test helper: an ad network adapter (no network's adapter is in the sources) that answers as a
// network without its service: every load and show ends in "no fill" through the project's own
// AdInfo callbacks; it counts the lifecycle calls AdManager forwards to it.
package ad.networks;

import ad.manager.AdHost;
import ad.manager.AdInfo;
import ad.manager.BaseAdAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class NoFillAdAdapter extends BaseAdAdapter {
    public static final String NAME = "nofill";
    public static final String NO_FILL = "no fill";

    public int attached;
    public int created;
    public int paused;
    public int resumed;
    public int destroyed;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean init(Activity activity) {
        return true;
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context context) {
        attached++;
    }

    @Override
    public void applicationOnCreate(Application application) {
        created++;
    }

    @Override
    public void onPause() {
        paused++;
    }

    @Override
    public void onResume() {
        resumed++;
    }

    @Override
    public void onDestroy() {
        destroyed++;
    }

    @Override
    public void loadAD(AdInfo info) {
        info.fail("-1", NO_FILL);
    }

    @Override
    public void openAD(AdInfo info, AdHost host) {
        info.fail("-1", NO_FILL);
    }

    @Override
    public void checkAD(AdInfo info) {
    }
}
