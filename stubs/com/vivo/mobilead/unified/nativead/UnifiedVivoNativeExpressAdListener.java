// Stand-in for the vivo ad SDK's express ad callback com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener.
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.model.VivoAdError;

public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView view);

    void onAdFailed(VivoAdError error);

    void onAdClick(VivoNativeExpressView view);

    void onAdShow(VivoNativeExpressView view);

    void onAdClose(VivoNativeExpressView view);
}
