/*
 * Turns an order reply into an OrderInfo. It reads a nested object and copies its order number,
 * amount, product name, quantity, status, pay time and currency into the model through JsonUtils
 * lookups.
 */
package com.vivo.sdkplugin.parser;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.unionsdk.network.JsonParser;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

public class OrderParser extends JsonParser {
    @Override
    public Response parse(JSONObject jsonObject) {
        // The model is created before the lookup, so a reply without the nested object still
        // yields an OrderInfo, just with none of its setters called.
        OrderInfo orderInfo = new OrderInfo();
        JSONObject jsonObject2 = JsonUtils.getJsonObject(jsonObject, StringDecoder2.decrypt(new byte[]{}, 30));
        if (jsonObject2 != null) {
            orderInfo.setOrderNumber(JsonUtils.getString(jsonObject2, StringDecoder2.decrypt(new byte[]{}, 104)));
            // Amount, quantity and status are read as ints, and the other fields as strings.
            orderInfo.setAmount(JsonUtils.getInt(jsonObject2, StringDecoder2.decrypt(new byte[]{}, 68)));
            orderInfo.setProductName(JsonUtils.getString(jsonObject2, StringDecoder.decrypt(new byte[]{}, 90)));
            orderInfo.setQuantity(JsonUtils.getInt(jsonObject2, StringDecoder2.decrypt(new byte[]{}, 156)));
            orderInfo.setStatus(JsonUtils.getInt(jsonObject2, StringDecoder.decrypt(new byte[]{}, 120)));
            orderInfo.setPayTime(JsonUtils.getString(jsonObject2, StringDecoder2.decrypt(new byte[]{}, 61)));
            orderInfo.setCurrency(JsonUtils.getString(jsonObject2, StringDecoder.decrypt(new byte[]{}, 117)));
        }
        return orderInfo;
    }
}
