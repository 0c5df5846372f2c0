// Stand-in for the vivo ad SDK's banner parameters com.vivo.mobilead.banner.BannerAdParams.
package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

public class BannerAdParams extends AdParams {

    public int refreshIntervalSeconds;

    public BannerAdParams(String positionId) {
        super(positionId);
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }
}
