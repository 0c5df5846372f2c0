// Stand-in for the vivo ad SDK's interstitial callback com.vivo.ad.interstitial.AdStatusListener.
package com.vivo.ad.interstitial;

import com.vivo.ad.model.AdError;

public interface AdStatusListener {
    void onADReady();

    void onADFailed(AdError error);

    void onADClicked();

    void onADClosed();
}
