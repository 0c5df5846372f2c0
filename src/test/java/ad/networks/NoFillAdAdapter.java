// Test helper: an ad network adapter (no network's adapter is in the sources) without the network's
// agents: BaseAdAdapter's own load and open then end the ad as failed, as a network without fill would.
package ad.networks;

import ad.manager.AdInfo;
import ad.manager.BaseAdAdapter;

public class NoFillAdAdapter extends BaseAdAdapter {
    public static final String NAME = "nofill";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void checkAD(AdInfo info) {
    }
}
