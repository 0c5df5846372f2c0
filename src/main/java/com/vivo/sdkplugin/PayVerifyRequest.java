/*
 * Drives a pay request through a fixed chain of three handlers, each given this request and its
 * getters. The next index is the only moving state. Each proceed call hands off to one handler,
 * and a handler continues the chain by calling proceed itself.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.handler.PaymentHandler;
import com.vivo.sdkplugin.handler.RequestValidator;
import com.vivo.sdkplugin.handler.SdkHandler;
import com.vivo.sdkplugin.handler.VerifyHandler;
import com.vivo.unionsdk.open.AuthenticCallback;

// A pay request run through RequestValidator -> VerifyHandler -> PaymentHandler; verifyOk once all passed
public class PayVerifyRequest implements SdkHandler.Request {
    private final SdkHandler[] handlers = {new RequestValidator(), new VerifyHandler(), new PaymentHandler()};
    /**
     * Index of the handler to run next. It is never reset, so after the chain ends each further
     * proceed calls verifyOk again.
     */
    private int next;
    private final Activity activity;
    private final String orderNo;
    private final String appId;
    private final String signature;
    private final String amount;
    private final AuthenticCallback verifyCallback;

    public PayVerifyRequest(Activity activity, String orderNo, String appId, String signature, String amount,
            AuthenticCallback verifyCallback) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.appId = appId;
        this.signature = signature;
        this.amount = amount;
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void proceed() {
        // Example: calls one to three run handlers 0, 1 and 2; the fourth call finds next equal to
        // 3 and reports verifyOk if a callback exists.
        if (next < handlers.length) {
            handlers[next++].handle(this);
        } else if (verifyCallback != null) {
            verifyCallback.verifyOk();
        }
    }

    public Activity getActivity() { return activity; }
    public String getOrderNo() { return orderNo; }
    public String getAppId() { return appId; }
    public String getSignature() { return signature; }
    public String getAmount() { return amount; }
    public AuthenticCallback getVerifyCallback() { return verifyCallback; }
}
