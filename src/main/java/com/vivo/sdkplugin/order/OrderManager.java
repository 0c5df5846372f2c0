/*
 * Drives the order flow: it sends order commands to the server side through CommandClient, uploads
 * pay info and missed-order lists over HttpClient, and turns a returned order array into
 * OrderResultInfo objects for the MissOrderEventHandler. Both uploads fill a parameter map with
 * device params, device id, a fixed value, package name, ROM version and a system property before
 * adding their own fields. Pay-info replies come back to handleOrderResults through
 * OrderResponseHandler.
 */
package com.vivo.sdkplugin.order;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.cookie.WebCookieHelper;
import com.vivo.unionsdk.network.HttpClient;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager {

    private Context context;

    /**
     * Receives the parsed order results; when it is null, handleOrderResults does nothing.
     */
    private MissOrderEventHandler missOrderHandler;

    public OrderManager(Context context, MissOrderEventHandler orderHandler) {
        this.context = context;
        this.missOrderHandler = orderHandler;
    }

    // Joins at most the first 100 non-empty entries with a separator.
    private String joinOrders(List<String> orderList) {
        // Null or empty input gives null, while a list whose first 100 entries are all empty gives
        // an empty string; both callers reject either result with TextUtils.isEmpty.
        if (orderList == null || orderList.isEmpty()) {
            return null;
        }
        // Only indexes 0 to 99 are examined, so empty entries still use up the limit: with 150
        // entries where index 5 is empty, 99 values are joined.
        int min = Math.min(orderList.size(), 100);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < min; i++) {
            if (!TextUtils.isEmpty(orderList.get(i))) {
                // The separator goes only between kept values, so ["a", "", "b"] becomes a,
                // separator, b, with no leading or doubled separator.
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(StringDecoder2.decrypt(new byte[]{}, 253));
                }
                stringBuffer.append(orderList.get(i));
            }
        }
        return stringBuffer.toString();
    }

    public void queryOrder() {
        // The query goes out as a command under this app's package name; no result comes back
        // through this method.
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), new QueryOrderCommand());
    }

    public void uploadPayInfo(String packageName, String params) {
        HashMap<String, String> hashMap = new HashMap<>();
        ReportHelper.fillDeviceParams(hashMap, this.context);
        String deviceId = DeviceUtils.getDeviceId(this.context);
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 87), deviceId);
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 133), StringDecoder2.decrypt(new byte[]{}, 132));
        String packageName1 = this.context.getPackageName();
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 44), packageName1);
        String romVersion = SystemUtils.getRomVersion(this.context);
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 11), romVersion);
        String systemProperty = SystemUtils.getSystemProperty();
        hashMap.put(StringDecoder.decrypt(new byte[]{}, 170), systemProperty);
        PluginEntry pluginAccount = AccountManager.getInstance().getAccount();
        // The display name is added only when AccountManager has an account; otherwise that key is
        // absent from the request.
        if (pluginAccount != null) {
            String displayName = pluginAccount.getDisplayName();
            hashMap.put(StringDecoder.decrypt(new byte[]{}, 154), displayName);
        }
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 50), params);
        // The callback only logs the outcome, and OrderResponseHandler feeds the reply's array to
        // handleOrderResults.
        HttpClient.send(Urls.PAY_INFO_UPLOAD, hashMap, new PayInfoCallback(this), new OrderResponseHandler(this));
    }

    public void sendCompleteOrders(List<String> list) {
        String orders = joinOrders(list);
        // Nothing is sent when no non-empty order id remains after joining.
        if (TextUtils.isEmpty(orders)) {
            return;
        }
        SendCompleteOrderCommand sendCompleteOrderCommand = new SendCompleteOrderCommand();
        sendCompleteOrderCommand.setParams(orders);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), sendCompleteOrderCommand);
    }

    public void reportMissedOrders(List<String> list, String extra) {
        String orders = joinOrders(list);
        if (TextUtils.isEmpty(orders)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        ReportHelper.fillDeviceParams(hashMap, this.context);
        String deviceId = DeviceUtils.getDeviceId(this.context);
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 125), deviceId);
        hashMap.put(StringDecoder.decrypt(new byte[]{}, 104), StringDecoder.decrypt(new byte[]{}, 196));
        String packageName = this.context.getPackageName();
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 126), packageName);
        String romVersion = SystemUtils.getRomVersion(this.context);
        hashMap.put(StringDecoder.decrypt(new byte[]{}, 185), romVersion);
        String systemProperty = SystemUtils.getSystemProperty();
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 243), systemProperty);
        hashMap.put(StringDecoder.decrypt(new byte[]{}, 118), orders);
        // Unlike uploadPayInfo, this takes the display name from the cookie-based PluginEntry for
        // the order cookie URL, and omits it when none can be parsed.
        PluginEntry parseReportInfo = WebCookieHelper.parsePluginEntry(Urls.ORDER_COOKIE_INFO);
        if (parseReportInfo != null) {
            String displayName = parseReportInfo.getDisplayName();
            hashMap.put(StringDecoder.decrypt(new byte[]{}, 149), displayName);
        }
        hashMap.put(StringDecoder2.decrypt(new byte[]{}, 181), extra);
        // Replies go to MissedOrderCallback for logging and to MissedOrderResponseHandler for the
        // body.
        HttpClient.send(Urls.MISSED_ORDER_REPORT, hashMap, new MissedOrderCallback(this), new MissedOrderResponseHandler(this));
    }

    public void handleOrderResults(String data) {
        // Empty data or a missing handler makes the call a silent no-op.
        if (!TextUtils.isEmpty(data)) {
            if (this.missOrderHandler != null) {
                try {
                    List<OrderResultInfo> orderList = new ArrayList<>();
                    JSONArray orders = new JSONArray(data);
                    StringBuilder orderIds = new StringBuilder();
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject order = (JSONObject) orders.get(i);
                        // Each element becomes an OrderResultInfo built from its cpOrderNumber and
                        // transNo values. A missing key throws JSONException, which abandons the
                        // whole batch and jumps to the catch below.
                        orderList.add(new OrderResultInfo.Builder().cpOrderNumber(order.getString(StringDecoder2.decrypt(new byte[]{}, 145))).transNo(order.getString(StringDecoder2.decrypt(new byte[]{}, 183))).build());
                        orderIds.append(order.getString(StringDecoder2.decrypt(new byte[]{}, 230)));
                        // The separator is skipped after the last element, so three orders give
                        // id0, separator, id1, separator, id2.
                        if (i < orders.length() - 1) {
                            orderIds.append(StringDecoder2.decrypt(new byte[]{}, 47));
                        }
                    }
                    // An empty array ends here, without reporting anything or calling the handler.
                    if (orderList.isEmpty()) {
                        return;
                    }
                    // The joined ids are reported before the handler receives the list.
                    ReportUtils.reportParams(this.context, StringDecoder.decrypt(new byte[]{}, 30), new String[]{orderIds.toString()});
                    this.missOrderHandler.process(orderList);
                } catch (JSONException e) {
                    // Parse errors are only logged, and the handler is not called, even for orders
                    // parsed before the failure.
                    String exp = e.getMessage();
                    LogUtils.w(StringDecoder2.decrypt(new byte[]{}, 91), exp);
                }
            }
        }
    }
}
