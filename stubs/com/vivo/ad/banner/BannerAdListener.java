// Stand-in for the vivo ad SDK's banner callback com.vivo.ad.banner.BannerAdListener.
package com.vivo.ad.banner;

import com.vivo.ad.model.AdError;

public interface BannerAdListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
