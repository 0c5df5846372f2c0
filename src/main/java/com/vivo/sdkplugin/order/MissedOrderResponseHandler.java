package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.network.JsonParser;
import com.vivo.unionsdk.network.Response;

import org.json.JSONObject;

// Answer of the missed-order report: nothing to read beyond the acknowledgement
public class MissedOrderResponseHandler extends JsonParser {
    public MissedOrderResponseHandler(OrderManager manager) {
    }

    @Override
    public Response parse(JSONObject data) {
        return new Response();
    }
}
