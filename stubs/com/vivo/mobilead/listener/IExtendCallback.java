// Stand-in for the vivo ad SDK's load-result callback com.vivo.mobilead.listener.IExtendCallback.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.ResponseBean;

public interface IExtendCallback {
    void onAdLoad(ResponseBean responseBean);
}
