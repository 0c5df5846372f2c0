/*
 * Sends the pay command. It copies the request's order number, app id, signature and amount into a
 * PayParams and passes it to SdkManager.sendCommandWithResult with the app's package name. The
 * PayResultListener then decides whether the request proceeds.
 */
package com.vivo.sdkplugin.handler;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.sdkplugin.PayVerifyRequest;
import com.vivo.sdkplugin.model.PayParams;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;

public class PaymentHandler implements SdkHandler {
    @Override // com.vivo.sdkplugin.handler.SdkHandler
    public void handle(SdkHandler.Request request) {
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 254), StringDecoder2.decode(new byte[]{}, 25));
        // The cast assumes a PayVerifyRequest, or it throws ClassCastException.
        PayVerifyRequest verifyRequest = (PayVerifyRequest) request;
        // The activity must not be null here; RequestValidator rejects a null activity.
        String packageName = verifyRequest.getActivity().getPackageName();
        PayParams payParams = new PayParams();
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder2.decode(new byte[]{}, 24), verifyRequest.getOrderNo());
        hashMap.put(StringDecoder.decode(new byte[]{}, 187), verifyRequest.getAppId());
        hashMap.put(StringDecoder.decode(new byte[]{}, 100), verifyRequest.getSignature());
        hashMap.put(StringDecoder2.decode(new byte[]{}, 43), verifyRequest.getAmount());
        payParams.setParams(hashMap);
        // This handler does not call proceed itself; the listener does that when the result
        // arrives.
        SdkManager.getInstance().sendCommandWithResult(payParams, new PayResultListener(this, verifyRequest), packageName);
    }
}
