/*
 * Network callback that OrderManager.reportMissedOrders attaches to its missed-order report
 * request. It only writes a log entry for each outcome, while the reply body is parsed by the
 * separate response handler passed alongside it.
 */
package com.vivo.sdkplugin.order;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.network.RequestError;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.network.ResponseCallback;
import com.vivo.unionsdk.utils.LogUtils;

public class MissedOrderCallback implements ResponseCallback {

    public final OrderManager manager;

    public MissedOrderCallback(OrderManager manager) {
        this.manager = manager;
    }

    @Override // com.vivo.unionsdk.network.ResponseCallback
    public void onFailure(RequestError requestError) {
        // A failed request is logged, and nothing is retried or changed.
        LogUtils.e(StringDecoder.decrypt(new byte[]{}, 12), StringDecoder.decrypt(new byte[]{}, 101));
    }

    @Override // com.vivo.unionsdk.network.ResponseCallback
    public void onSuccess(Response response) {
        LogUtils.e(StringDecoder2.decrypt(new byte[]{}, 201), StringDecoder2.decrypt(new byte[]{}, 76));
    }
}
