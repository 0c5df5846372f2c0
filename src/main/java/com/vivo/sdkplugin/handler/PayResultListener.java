/*
 * Receives the result code of the command that PaymentHandler sends and decides how the
 * PayVerifyRequest goes on. A code of 0 proceeds with the request. -500 opens the client activity
 * with signed parameters. Any other code goes to the verify callback's verifyFailed.
 */
package com.vivo.sdkplugin.handler;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;

import com.vivo.sdkplugin.PayVerifyRequest;
import com.vivo.sdkplugin.callback.ResultListener;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.ParamSigner;

import java.util.HashMap;

public class PayResultListener implements ResultListener {
    public final PaymentHandler payHandler;
    public final PayVerifyRequest request;

    public PayResultListener(PaymentHandler paymentHandler, PayVerifyRequest verifyRequest) {
        this.payHandler = paymentHandler;
        this.request = verifyRequest;
    }

    @Override // com.vivo.sdkplugin.callback.ResultListener
    public void onResult(int i) {
        if (i != 0) {
            if (i != -500) {
                this.request.getVerifyCallback().verifyFailed(i);
                return;
            }
            // -500: hand over to the client activity
            Activity activity = this.request.getActivity();
            // The map has the same shape as the one in VerifyHandler, including the code 1002.
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, 166), String.valueOf(1002));
            hashMap.put(StringDecoder.decode(new byte[]{}, 176), StringDecoder2.decode(new byte[]{}, 72));
            // The signature is computed from the filled map, so both entries must be put before
            // signing.
            JumpUtils.jumpToClientActivity(activity, ParamSigner.sign(StringDecoder.decode(new byte[]{}, 19), hashMap), activity.getPackageName(), hashMap);
            return;
        }
        // Only a zero result lets the request go on to its next step.
        this.request.proceed();
    }
}
