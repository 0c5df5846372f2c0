/*
 * Checks that a PayVerifyRequest is complete. It tests the order number, activity, verify
 * callback, app id, signature and amount, in that order. A complete request proceeds. An
 * incomplete one logs the first missing field and reports auth failure 100 to AuthManager without
 * proceeding.
 */
package com.vivo.sdkplugin.handler;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.text.TextUtils;

import com.vivo.sdkplugin.PayVerifyRequest;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.utils.LogUtils;

public class RequestValidator implements SdkHandler {
    @Override // com.vivo.sdkplugin.handler.SdkHandler
    public void handle(SdkHandler.Request request) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 228));
        PayVerifyRequest verifyRequest = (PayVerifyRequest) request;
        // Describes the first missing field, empty when the request is complete
        String decode = TextUtils.isEmpty(verifyRequest.getOrderNo()) ? StringDecoder.decode(new byte[]{}, 144) : (verifyRequest.getActivity() == null ? StringDecoder2.decode(new byte[]{}, 86) : (verifyRequest.getVerifyCallback() == null ? StringDecoder2.decode(new byte[]{}, 179) : (TextUtils.isEmpty(verifyRequest.getAppId()) ? StringDecoder.decode(new byte[]{}, 96) : (TextUtils.isEmpty(verifyRequest.getSignature()) ? StringDecoder2.decode(new byte[]{}, 162) : (TextUtils.isEmpty(verifyRequest.getAmount()) ? StringDecoder.decode(new byte[]{}, 35) : "")))));
        // Only the final "" branch leads here, so every field passed its check.
        if (TextUtils.isEmpty(decode)) {
            String decode2 = StringDecoder2.decode(new byte[]{}, 98);
            LogUtils.debug(decode2, StringDecoder2.decode(new byte[]{}, 134));
            request.proceed();
            return;
        }
        String str = StringDecoder.decode(new byte[]{}, 177) + decode;
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 54), str);
        // The request is not proceeded, so later steps never run for it.
        AuthManager.getInstance().onAuthFailed(100);
    }
}
