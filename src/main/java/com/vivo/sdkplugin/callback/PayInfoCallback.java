package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

// The order the client app hands back for a pay command
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
