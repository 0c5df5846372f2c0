/*
 * Static layer over PayManager's singleton. It reads the default channel's pay type and platform
 * id and the SIM carrier. It builds orders from separate fields or from a JSON object and hands
 * them to placeOrder. It also registers the listeners for order results and trades.
 */
package com.gg.pay;

import android.content.Context;

import app.ads.splash.SplashAdManager;
import app.ui.dialog.ActivityTracker2;
import app.ui.dialog.PayManager;
import app.ui.dialog.SimUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

// Static pay entry (also known as PayRouter): builds the order and hands it to the channel of its pay type.
public class ToastHelper {

    public static int getDefaultPayChannel() {
        // The default plugin's load priority serves as its pay type.
        return PayManager.getInstance2().getDefaultPlugin().getLoadPriority();
    }

    public static int getMarketChannel() {
        return PayManager.getInstance2().getDefaultPlugin().getPlatformId();
    }

    // Carrier of the SIM (1, 2, 3; 0 unknown)
    public static int getPayOperatorCode() {
        // The carrier is read with the current context that SplashAdManager holds.
        Context context = SplashAdManager.getInstance().getCurrentContext();
        return SimUtils.getSimType(context);
    }

    public static void payOrder(int index, int position, int payType, String tag) {
        ActivityTracker2 order = new ActivityTracker2();
        order.setIndex(index);
        order.setPosition(position);
        // The pay type is stored in the order's quality field.
        order.setQuality(payType);
        order.setTag(tag);
        PayManager.getInstance2().placeOrder(order);
    }

    // An order given as a JSON object of the order's fields
    public static void payJson(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Android's getString coerces non-string values to text, so {"index":3} stores
                // "3".
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PayManager.getInstance2().placeOrder(new ActivityTracker2(map));
    }

    public static void setPayResultListener(PayManager.OrderListener listener) {
        PayManager.getInstance2().addOrderListener(listener);
    }

    public static void setTradeListener(PayManager.ApproveListener listener) {
        PayManager.getInstance2().setTradeListener(listener);
    }
}
