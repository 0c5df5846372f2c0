// Stand-in for the vivo ad SDK's com.vivo.mobilead.net.RequestTaskUtil (material loading callbacks only).
package com.vivo.mobilead.net;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;

public class RequestTaskUtil {

    public interface ADMaterialsLoadListener {
        void onSuccess(ADItemData data);

        void onFail(AdError error, long startTime);
    }

    public interface ADMarkLogoLoadListener {
        void onSuccess();

        void onFail(AdError error);
    }
}
