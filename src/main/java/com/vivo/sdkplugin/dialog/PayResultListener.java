package com.vivo.sdkplugin.dialog;

import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

// Result of the pay retried from the guide dialog: ends the authorisation and the dialog
public class PayResultListener implements VivoPayCallback {
    public final PayResultCallback parent;

    public PayResultListener(PayResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
        if (code == 0) {
            AuthManager.getInstance().onAuthSuccess();
        } else {
            AuthManager.getInstance().onAuthFailed(code);
        }
        parent.parent.dialog.cancel();
    }
}
