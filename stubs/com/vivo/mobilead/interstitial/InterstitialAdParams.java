// Stand-in for the vivo ad SDK's interstitial parameters com.vivo.mobilead.interstitial.InterstitialAdParams.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.unified.base.AdParams;

public class InterstitialAdParams extends AdParams {

    public InterstitialAdParams(String positionId) {
        super(positionId);
    }
}
