/*
 * Parses the reply to the pay-info upload. It reads one array from the JSON body and passes it as
 * text to OrderManager.handleOrderResults, so the server's order list reaches the missed-order
 * handler.
 */
package com.vivo.sdkplugin.order;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.network.JsonParser;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponseHandler extends JsonParser {

    public final OrderManager manager;

    public OrderResponseHandler(OrderManager manager) {
        this.manager = manager;
    }

    @Override
    public Response parse(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray(StringDecoder.decrypt(new byte[]{}, 36));
        if (jsonArray == null) {
            LogUtils.w(StringDecoder.decrypt(new byte[]{}, 4), StringDecoder2.decrypt(new byte[]{}, 82));
            return null;
        }
        this.manager.handleOrderResults(jsonArray.toString());
        // Null is returned on both paths, since the work is done by the manager call.
        return null;
    }
}
