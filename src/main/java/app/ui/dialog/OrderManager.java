/*
 * Wraps order payment, lifecycle forwarding and plugin lookup behind one singleton, passing most
 * calls straight to PayManager and starting payments through ToastHelper. The order methods
 * replace orderTempInfo with the order's parameters, send an analytics event and register a trade
 * listener. When that listener receives an order id, it copies orderTempInfo into payParamCache
 * under that id and writes the whole cache to PrefsStore. getPayGiftParam reads the cache back,
 * reloading it from PrefsStore when it is empty, and can delete an entry. checkOrderId asks a
 * server about an order on a background thread and hands the outcome to recordOrder, which passes
 * an ActivityTracker2 to PayManager.startOrder. showPayFailDialog offers pay types 10 and 11 after
 * a failed payment.
 */
package app.ui.dialog;

import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.PrefsStore;
import app.android.helpers.StringCodec;
import app.messaging.http.ApiClient;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.singleton.Singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gg.config.DeviceInfo2;
import com.gg.core.plugin.PluginBase;
import com.gg.qni.analytics.AnalyticsManager;
import com.gg.pay.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager extends Singleton {

    /**
     * Order parameters keyed by the order id reported to the trade listener; putPayMap and
     * getPayGiftParam write it back to PrefsStore, and getPayGiftParam reloads it from there when
     * it is null or empty.
     */
    private HashMap<String, HashMap<String, String>> payParamCache = new HashMap<>();
    /**
     * Parameters of the latest order started through orderPayTJ or the nine-argument orderPay;
     * each such call replaces the map rather than merging into it, and clearOrderTempInfo and
     * getPayGiftParam empty it.
     */
    private HashMap<String, String> orderTempInfo = new HashMap<>();

    /**
     * Returns a fresh map of string values. Ints are turned into text by concatenation, so a null
     * label, tag or caption is stored as null, while a null extras is stored as the text "null".
     */
    private HashMap<String, String> buildPayParams(
            int index,
            int position,
            int pipeline,
            String label,
            String tag,
            int quality,
            String caption,
            String extras) {
        HashMap<String, String> payParams = new HashMap<>();
        payParams.put(StringDecoder.decode(new byte[]{}, 196), "" + index);
        payParams.put(StringDecoder2.decode(new byte[]{}, 109), "" + position);
        payParams.put(StringDecoder.decode(new byte[]{}, 53), caption);
        payParams.put(StringDecoder2.decode(new byte[]{}, 7), "" + pipeline);
        payParams.put(StringDecoder2.decode(new byte[]{}, 189), label);
        payParams.put(StringDecoder.decode(new byte[]{}, 157), tag);
        String priceKey;
        String priceValue;
        // With a quality the per-unit value is stored under its own key
        if (quality != 0) {
            priceKey = StringDecoder.decode(new byte[]{}, 120);
            // Integer division: position 100 with quality 3 stores 33, and a negative quality
            // gives a negative value; the zero test above keeps this from dividing by zero.
            priceValue = "" + (position / quality);
        } else {
            priceKey = StringDecoder.decode(new byte[]{}, 189);
            priceValue = "" + position;
        }
        payParams.put(priceKey, priceValue);
        // The raw quality is stored in both branches, next to the derived value.
        payParams.put(StringDecoder.decode(new byte[]{}, 153), "" + quality);
        payParams.put(StringDecoder2.decode(new byte[]{}, 232), "" + extras);
        return payParams;
    }

    public static OrderManager getInstance() {
        return (OrderManager) Singleton.getInstance(OrderManager.class);
    }

    /**
     * This method and the lifecycle methods below pass their arguments unchanged to the PayManager
     * method of the same name and keep no state here.
     */
    public void init(Context context) {
        PayManager.getInstance2().init(context);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PayManager.getInstance2().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    public void activityOnCreate(Activity activity) {
        PayManager.getInstance2().activityOnCreate(activity);
    }

    public void activityOnDestroy(Activity activity) {
        PayManager.getInstance2().activityOnDestroy(activity);
    }

    public void activityOnNewIntent(Intent intent) {
        PayManager.getInstance2().activityOnNewIntent(intent);
    }

    public void activityOnPause(Activity activity) {
        PayManager.getInstance2().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        PayManager.getInstance2().activityOnResume(activity);
    }

    public void activityOnStart(Activity activity) {
        PayManager.getInstance2().activityOnStart(activity);
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        PayManager.getInstance2().applicationAttachBaseContext(application, base);
    }

    public void applicationOnCreate(Application application) {
        PayManager.getInstance2().applicationOnCreate(application);
    }

    /**
     * These three values come from ToastHelper; getDefaultPayType supplies the pay type for most
     * orderPay overloads and for getDefaultFeeInfo.
     */
    public int getMarketType() {
        return ToastHelper.getMarketChannel();
    }

    public int getPayOperator() {
        return ToastHelper.getPayOperatorCode();
    }

    public int getDefaultPayType() {
        return ToastHelper.getDefaultPayChannel();
    }

    /**
     * Returns null when PayManager finds no plugin for the pay type, so callers must check the
     * result, as orderPay(int, String) does.
     */
    public ConfigLoader getFeeInfo(int pipeline) {
        PluginBase plugin = PayManager.getInstance2().findPlugin(pipeline);
        return plugin != null ? plugin.getClient() : null;
    }

    public ConfigLoader getDefaultFeeInfo() {
        return getFeeInfo(getDefaultPayType());
    }

    /**
     * Looks up the fee item for pipeline in the default pay type's ConfigLoader and pays that
     * item's level as the position; if either lookup returns null, nothing is paid and nothing is
     * recorded.
     */
    public void orderPay(final int pipeline, final String extras) {
        ConfigLoader event = getDefaultFeeInfo();
        if (event != null) {
            ConfigLoader.ConfigItem feeItem = event.findItemByType(pipeline);
            if (feeItem != null) {
                orderPay(pipeline, feeItem.getLevel(), getDefaultPayType(), extras);
            }
        }
    }

    /**
     * Pays with the default pay type and empty extras.
     */
    public void orderPay(final int pipeline, final int position) {
        orderPay(pipeline, position, getDefaultPayType(), "");
    }

    /**
     * Every positional overload ends here; each caller in this class passes a pay type from
     * getDefaultPayType as the third argument, which is handed on to ToastHelper.payOrder.
     */
    public void orderPay(final int pipeline, final int position, final int maxResults, final String extras) {
        ToastHelper.payOrder(pipeline, position, maxResults, extras);
    }

    public void orderPay(final int pipeline, final int position, final String extras) {
        orderPay(pipeline, position, getDefaultPayType(), extras);
    }

    /**
     * Sends the whole map as one JSON string through ToastHelper.payJson and ignores a null map.
     * When the checked key is missing, the default pay type is added to the caller's own map
     * before conversion, so a shared map is changed.
     */
    public void orderPay(final Map<String, Object> extraParams) {
        if (extraParams != null) {
            if (!extraParams.containsKey(StringDecoder2.decode(new byte[]{}, 54))){
                extraParams.put(StringDecoder.decode(new byte[]{}, 241), getDefaultPayType());
            }
            JSONObject jsonObject = new JSONObject(extraParams);
            ToastHelper.payJson(jsonObject.toString());
        }
    }

    /**
     * Goes through the fee-item lookup of orderPay(int, String), so index is used as the type
     * searched for in the default fee info.
     */
    public void orderPay(int index) {
        orderPay(index, "");
    }

    public void orderPayTJ(HashMap<String, String> orderParam) {
        AppLog.logDebugTrace(
                StringDecoder.decode(new byte[]{}, 12),
                StringDecoder2.decode(new byte[]{}, 20)
        );
        // Each numeric field falls back to a default string when the checked entry is missing.
        // Integer.parseInt throws NumberFormatException on non-numeric text before orderTempInfo
        // or the listener is touched. A null orderParam throws NullPointerException at the first
        // get.
        int index = Integer.parseInt(
                orderParam.get(StringDecoder2.decode(new byte[]{}, 233)) == null
                        ? StringDecoder.decode(new byte[]{}, 213)
                        : orderParam.get(StringDecoder2.decode(new byte[]{}, 85))
        );
        AppLog.logDebugTrace(
                StringDecoder.decode(new byte[]{}, 134),
                StringDecoder.decode(new byte[]{}, 1) + index
        );
        int position = Integer.parseInt(
                orderParam.get(StringDecoder.decode(new byte[]{}, 172)) == null
                        ? StringDecoder2.decode(new byte[]{}, 23)
                        : orderParam.get(StringDecoder2.decode(new byte[]{}, 65))
        );
        AppLog.logDebugTrace(
                StringDecoder2.decode(new byte[]{}, 241),
                StringDecoder.decode(new byte[]{}, 109) + position
        );
        // A missing pipeline falls back to 0.
        int pipeline = Integer.parseInt(
                orderParam.get(StringDecoder.decode(new byte[]{}, 5)) == null
                        ? "0"
                        : orderParam.get(StringDecoder2.decode(new byte[]{}, 27))
        );
        AppLog.logDebugTrace(
                StringDecoder.decode(new byte[]{}, 77),
                StringDecoder2.decode(new byte[]{}, 207) + pipeline
        );
        // The text fields fall back to the empty string when the checked entry is absent.
        String label = orderParam.get(StringDecoder2.decode(new byte[]{}, 83)) == null
                ? ""
                : orderParam.get(StringDecoder.decode(new byte[]{}, 42));
        AppLog.logDebugTrace(
                StringDecoder.decode(new byte[]{}, 107),
                StringDecoder.decode(new byte[]{}, 229) + label
        );
        String tag = orderParam.get(StringDecoder2.decode(new byte[]{}, 65)) == null
                ? ""
                : orderParam.get(StringDecoder2.decode(new byte[]{}, 101));

        int quality = Integer.parseInt(
                orderParam.get(StringDecoder.decode(new byte[]{}, 54)) == null
                        ? StringDecoder.decode(new byte[]{}, 18)
                        : orderParam.get(StringDecoder.decode(new byte[]{}, 128))
        );
        AppLog.logDebugTrace(
                StringDecoder2.decode(new byte[]{}, 201),
                StringDecoder2.decode(new byte[]{}, 215) + quality
        );
        String extras = orderParam.get(StringDecoder.decode(new byte[]{}, 64)) == null
                ? ""
                : orderParam.get(StringDecoder2.decode(new byte[]{}, 254));
        AppLog.logDebugTrace(
                StringDecoder.decode(new byte[]{}, 76),
                StringDecoder.decode(new byte[]{}, 227) + extras
        );
        String caption =orderParam.get(StringDecoder.decode(new byte[]{}, 149)) == null
                ? ""
                : orderParam.get(StringDecoder2.decode(new byte[]{}, 14));
        AppLog.logDebugTrace(
                StringDecoder.decode(new byte[]{}, 116),
                StringDecoder2.decode(new byte[]{}, 137) + caption
        );
        // manifestJson goes only into the analytics map; buildPayParams does not take it, so it
        // never reaches orderTempInfo or the cache.
        String manifestJson=orderParam.get(StringDecoder.decode(new byte[]{}, 92)) == null
                ? ""
                : orderParam.get(StringDecoder.decode(new byte[]{}, 8));
        AppLog.logDebugTrace(
                StringDecoder2.decode(new byte[]{}, 194),
                StringDecoder.decode(new byte[]{}, 189) + manifestJson
        );
        // Replaces orderTempInfo with a new map, so the parameters of an earlier order that never
        // got a trade id are dropped.
        orderTempInfo = buildPayParams(
                index, position, pipeline, label, tag, quality, caption, extras
        );
        // Analytics payload: two device ids plus the order fields; it carries no timestamp.
        HashMap<String, String> map = new HashMap<>();
        String deviceId = DeviceInfo2.getDeviceId();
        map.put(StringDecoder.decode(new byte[]{}, 191), deviceId);
        String deviceId2 = DeviceInfo2.getSdkDeviceId();
        map.put(StringDecoder2.decode(new byte[]{}, 156), deviceId2);
        map.put(StringDecoder2.decode(new byte[]{}, 94), label);
        map.put(StringDecoder2.decode(new byte[]{}, 228), tag);
        map.put(StringDecoder2.decode(new byte[]{}, 101), String.valueOf(position));
        map.put(StringDecoder.decode(new byte[]{}, 233), String.valueOf(quality));
        map.put(StringDecoder2.decode(new byte[]{}, 146), caption);
        map.put(StringDecoder.decode(new byte[]{}, 71), String.valueOf(pipeline));
        map.put(StringDecoder.decode(new byte[]{}, 184), extras);
        map.put(StringDecoder.decode(new byte[]{}, 62), manifestJson);
        // The start time is added to orderTempInfo only, so a cached entry records when its order
        // was started.
        orderTempInfo.put(StringDecoder.decode(new byte[]{}, 60), String.valueOf(System.currentTimeMillis()));

        AnalyticsManager.getInstance()
                .event(
                        SplashAdManager.getInstance().getCurrentContext(),
                        StringDecoder.decode(new byte[]{}, 4),
                        map
                );
        // A new listener is registered for every order. The id it receives is paired with whatever
        // orderTempInfo holds when the callback runs, which is the data of the latest order
        // started here.
        setTradeIdListener(new PayManager.ApproveListener() {
            @Override
            public void onApproveOrder(ActivityTracker2 tracker) {
                String orderId = tracker.getCaption();
                // Ids of length 0 or 1 are ignored, as is an orderTempInfo that clearOrderTempInfo
                // or getPayGiftParam has emptied in the meantime.
                if (orderId != null && orderId.length() > 1 && OrderManager.this.orderTempInfo != null && !OrderManager.this.orderTempInfo.isEmpty()) {
                    // The id is written into orderTempInfo before putPayMap clones it, so the
                    // cached copy carries its own order id.
                    OrderManager.this.orderTempInfo.put(StringDecoder2.decode(new byte[]{}, 148), orderId);
                    OrderManager.this.putPayMap(orderId, OrderManager.this.orderTempInfo);
                }
            }

            @Override
            public void onApprove() {
            }
        });
        // Passes a raw copy, so the default pay type that orderPay(Map) may add does not change
        // the caller's orderParam; the listener is registered before this payment call.
        orderPay(new HashMap(orderParam));
    }

    /**
     * Records the order in the same way as orderPayTJ but takes values that are already parsed.
     * Payment then goes through orderPay(int, String) with extras2, which is the fee-item lookup
     * by index and not the JSON path.
     */
    public void orderPay(int index, int position, int pipeline, String label, String tag, int quality, String caption, String extras, String extras2) {
        orderTempInfo = buildPayParams(index, position, pipeline, label, tag, quality, caption, extras);
        HashMap<String, String> map = new HashMap<>();
        String deviceId = DeviceInfo2.getDeviceId();
        map.put(StringDecoder.decode(new byte[]{}, 90), deviceId);
        String deviceId2 = DeviceInfo2.getSdkDeviceId();
        map.put(StringDecoder.decode(new byte[]{}, 71), deviceId2);
        map.put(StringDecoder2.decode(new byte[]{}, 66), label);
        map.put(StringDecoder2.decode(new byte[]{}, 99), tag);
        map.put(StringDecoder.decode(new byte[]{}, 4), String.valueOf(position));
        map.put(StringDecoder2.decode(new byte[]{}, 95), String.valueOf(quality));
        map.put(StringDecoder2.decode(new byte[]{}, 105), extras);
        map.put(StringDecoder2.decode(new byte[]{}, 93), String.valueOf(pipeline));
        map.put(StringDecoder2.decode(new byte[]{}, 20), caption);
        orderTempInfo.put(StringDecoder2.decode(new byte[]{}, 243), String.valueOf(System.currentTimeMillis()));
        AnalyticsManager.getInstance().event(SplashAdManager.getInstance().getCurrentContext(), StringDecoder2.decode(new byte[]{}, 195), map);
        setTradeIdListener(new PayManager.ApproveListener() {
            @Override
            public void onApproveOrder(ActivityTracker2 tracker) {
                String orderId = tracker.getCaption();
                if (orderId != null && orderId.length() > 1 && OrderManager.this.orderTempInfo != null && !OrderManager.this.orderTempInfo.isEmpty()) {
                    OrderManager.this.orderTempInfo.put(StringDecoder2.decode(new byte[]{}, 240), orderId);
                    OrderManager.this.putPayMap(orderId, OrderManager.this.orderTempInfo);
                }
            }

            @Override
            public void onApprove() {
            }
        });
        // If the default fee info has no item for index, nothing is paid, but orderTempInfo and
        // the new listener stay in place.
        orderPay(index, extras2);
    }

    /**
     * An empty id does nothing, and a null id throws NullPointerException on the calling thread.
     * Otherwise the check runs on a new thread, and its outcome reaches recordOrder from that
     * thread.
     */
    public void checkOrderId(final String orderId) {
        if (orderId.length() > 0) {
            new Thread() {
                @Override
                public void run() {
                    String param = DeviceInfo2.getConfigValue(StringDecoder.decode(new byte[]{}, 73),
                            StringDecoder.decode(new byte[]{}, 239));
                    JSONObject temp = new JSONObject();
                    String orderIdKey = StringDecoder.decode(new byte[]{}, 148);
                    try {
                        temp.put(orderIdKey, orderId);
                        // The request address is the configured prefix with the
                        // StringCodec-encoded JSON, which holds only the order id, appended to it.
                        String finallyK = param + StringCodec.encode(temp.toString());
                        // The HTTP call and parsing run on this worker thread, not on the caller's
                        // thread.
                        String response = new ApiClient().get(finallyK).getBody();
                        // An empty or null body records nothing, so the order's state is left as
                        // it was.
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            // Only a response whose status field matches and that carries a data
                            // field is looked at further. Inside it, a data object whose field
                            // matches records the order as paid (0) and returns.
                            if (obj.has(StringDecoder2.decode(new byte[]{}, 118))
                                    && obj.getString(StringDecoder2.decode(new byte[]{}, 42))
                                    .equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 252))
                                    && obj.has(StringDecoder2.decode(new byte[]{}, 207))) {
                                JSONObject data = new JSONObject(obj.getString(StringDecoder.decode(new byte[]{}, 152)));
                                if (data.has(StringDecoder2.decode(new byte[]{}, 109))
                                        && data.getString(StringDecoder2.decode(new byte[]{}, 30))
                                        .equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 25))) {
                                    OrderManager.this.recordOrder(orderId, 0);
                                    return;
                                }
                            } else {
                                AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 229), response);
                            }
                            // Every other parsed response records the order as failed (1). That
                            // includes a matching outer status whose data field does not match,
                            // and an outer mismatch, which is logged first.
                            OrderManager.this.recordOrder(orderId, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public void setPayResultCallback(PayManager.OrderListener resultListener) {
        ToastHelper.setPayResultListener(resultListener);
    }

    // errorCode 0 marks the order as paid, 1 as failed; an unknown order gets a new record first
    public void recordOrder(String label, int errorCode) {
        ActivityTracker2 tracker;
        String logTag;
        String logMessage;
        if (errorCode == 0) {
            // A tracker found in OrderCache keeps all its fields; only its error code changes
            // before it goes to PayManager.startOrder.
            tracker = OrderCache.getInstance().findOrder(label);
            if (tracker != null) {
                tracker.setErrorCode(0);
                PayManager.getInstance2().startOrder(tracker);
                return;
            }
            // For an order id not in OrderCache, a bare tracker is built with the id as caption
            // and a fixed label, so PayManager still receives a result.
            tracker = new ActivityTracker2();
            tracker.setLabel(StringDecoder2.decode(new byte[]{}, 115));
            tracker.setCaption(label);
            tracker.setErrorCode(0);
            PayManager.getInstance2().startOrder(tracker);
            logTag = StringDecoder2.decode(new byte[]{}, 164);
            logMessage = StringDecoder.decode(new byte[]{}, 27);
        } else {
            tracker = OrderCache.getInstance().findOrder(label);
            if (tracker != null) {
                tracker.setErrorCode(1);
                PayManager.getInstance2().startOrder(tracker);
                return;
            }
            tracker = new ActivityTracker2();
            tracker.setLabel(StringDecoder.decode(new byte[]{}, 254));
            tracker.setCaption(label);
            tracker.setErrorCode(1);
            PayManager.getInstance2().startOrder(tracker);
            logTag = StringDecoder.decode(new byte[]{}, 100);
            logMessage = StringDecoder.decode(new byte[]{}, 29);
        }
        // Only the new-tracker paths reach this log; the cached paths return early.
        AppLog.logDebugMessage(logTag, logMessage);
    }

    /**
     * Builds a retry choice from pay-type plugins 11 and 10, counting only plugins that exist and
     * report getLaunched. The first button gives up, each alternative's button pays again through
     * orderPay(Map), and the count decides whether the dialog appears.
     */
    public void showPayFailDialog(Context context, final ActivityTracker2 tracker) {
        final PopupDialog dialog = new PopupDialog(context);
        final PluginBase plugin1 = PayManager.getInstance2().findPlugin(11);
        final PluginBase plugin2 = PayManager.getInstance2().findPlugin(10);
        final String holder = tracker.getLabel();
        final HashMap<String, String> caption = ActivityTracker2.toMap(tracker);
        // Giving up sends an analytics event built from orderTempInfo when it holds data, then
        // marks the tracker with error code 2 and passes it to PayManager.processOrder.
        dialog.setFirstListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> x = OrderManager.this.getOrderTempInfo();
                if (x != null && !x.isEmpty()) {
                    HashMap<String, String> y = new HashMap<>();
                    String x1 = DeviceInfo2.getDeviceId();
                    y.put(StringDecoder2.decode(new byte[]{}, 80), x1);
                    String x2 = DeviceInfo2.getSdkDeviceId();
                    y.put(StringDecoder.decode(new byte[]{}, 88), x2);
                    String x3 = x.get(StringDecoder2.decode(new byte[]{}, 102));
                    y.put(StringDecoder.decode(new byte[]{}, 33), x3);
                    String x4 = x.get(StringDecoder2.decode(new byte[]{}, 87));
                    y.put(StringDecoder2.decode(new byte[]{}, 97), x4);
                    String x5 = x.get(StringDecoder2.decode(new byte[]{}, 83));
                    y.put(StringDecoder2.decode(new byte[]{}, 234), x5);
                    String x6 = x.get(StringDecoder.decode(new byte[]{}, 172));
                    y.put(StringDecoder2.decode(new byte[]{}, 73), x6);
                    String x7 = x.get(StringDecoder.decode(new byte[]{}, 59));
                    y.put(StringDecoder.decode(new byte[]{}, 5), x7);
                    String x9 = x.get(StringDecoder.decode(new byte[]{}, 114));
                    y.put(StringDecoder.decode(new byte[]{}, 237), x9);
                    AnalyticsManager.getInstance().event(SplashAdManager.getInstance().getCurrentContext(), StringDecoder2.decode(new byte[]{}, 157), y);
                }
                tracker.setErrorCode(2);
                PayManager.getInstance2().processOrder(tracker);
                dialog.dismiss();
            }
        });
        // Counts the usable alternative pay types; only the counts 1 and 2 change what happens
        // below.
        int altCount = 0;
        // Pay type used when only one alternative is available: 10 wins over 11
        int pId1 = 0;
        if (plugin1 == null || !plugin1.getLaunched()) {
            pId1 = 0;
        } else {
            altCount = 1;
            pId1 = 11;
            // Built from the failed tracker's map, then given mode 2 and its pay type as quality;
            // its getters fill the JSON order sent on click.
            final ActivityTracker2 orderVal1 = new ActivityTracker2(caption);
            orderVal1.setMode(2);
            orderVal1.setQuality(11);
            // Pay type 11 is wired to the dialog's close listener. Its click dismisses the dialog
            // first, then pays through orderPay(Map).
            dialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Map<String, Object> s = new HashMap<>();
                    s.put(StringDecoder.decode(new byte[]{}, 134), orderVal1.getIndex());
                    s.put(StringDecoder2.decode(new byte[]{}, 152), orderVal1.getPosition());
                    s.put(StringDecoder.decode(new byte[]{}, 160), holder);
                    s.put(StringDecoder.decode(new byte[]{}, 188), orderVal1.getQuality());
                    s.put(StringDecoder.decode(new byte[]{}, 180), orderVal1.getTag());
                    OrderManager.this.orderPay(s);
                }
            });
        }

        if (plugin2 != null && plugin2.getLaunched()) {
            altCount++;
            pId1 = 10;
            final ActivityTracker2 orderVal2 = new ActivityTracker2(caption);
            orderVal2.setMode(2);
            orderVal2.setQuality(10);
            dialog.setSecondListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Map<String, Object> s = new HashMap<>();
                    s.put(StringDecoder.decode(new byte[]{}, 116), orderVal2.getIndex());
                    s.put(StringDecoder.decode(new byte[]{}, 33), orderVal2.getPosition());
                    s.put(StringDecoder2.decode(new byte[]{}, 236), holder);
                    s.put(StringDecoder.decode(new byte[]{}, 97), orderVal2.getQuality());
                    s.put(StringDecoder.decode(new byte[]{}, 251), orderVal2.getTag());
                    OrderManager.this.orderPay(s);
                }
            });
        }
        // Example: plugin 11 launched and plugin 10 missing gives altCount 1 and pId1 11, so
        // payment is retried at once with pay type 11 and the dialog is never shown. Both launched
        // gives 2 and shows the dialog. Neither launched does nothing.
        if (altCount > 1) {
            dialog.show();
        } else if (altCount == 1) {
            ToastHelper.payOrder(tracker.getIndex(), tracker.getPosition(), pId1, tracker.getTag());
        }
    }

    public void setGameExitCallback(Runnable approveCallback) {
        PayManager.getInstance2().setApproveCallback(approveCallback);
    }

    /**
     * orderPayTJ and the nine-argument orderPay call this with a new listener on every order.
     */
    public void setTradeIdListener(PayManager.ApproveListener tradeListener) {
        ToastHelper.setTradeListener(tradeListener);
    }

    /**
     * After clearing, a pending trade-id listener skips caching, because it needs a non-empty
     * orderTempInfo.
     */
    public void clearOrderTempInfo() {
        orderTempInfo.clear();
    }

    /**
     * Stores a clone of payMap under tid, replacing any entry with the same tid, so later changes
     * to orderTempInfo do not alter the stored copy. It then rewrites the entire cache to
     * PrefsStore as JSON objects.
     */
    public void putPayMap(String tid, HashMap<String, String> payMap) {
        if (payParamCache == null) {
            payParamCache = new HashMap<>();
        }
        payParamCache.put(tid, (HashMap<String, String>) payMap.clone());
        HashMap<String, JSONObject> jsonMap = new HashMap<>();
        for (String key : payParamCache.keySet()) {
            HashMap<String, String> payMap_temp = payParamCache.get(key);
            JSONObject jsonObject = new JSONObject(payMap_temp);
            jsonMap.put(key, jsonObject);
        }
        if (!jsonMap.isEmpty()) {
            PrefsStore.putMap(StringDecoder2.decode(new byte[]{}, 151), jsonMap);
        }
    }

    /**
     * Returns the cached parameters for label, used as the order id that putPayMap stored, or null
     * when there are none. It first empties orderTempInfo, so a trade id arriving later is no
     * longer cached. With delete true, the entry is removed and the remaining cache is saved
     * again, even when nothing is left.
     */
    public HashMap<String, String> getPayGiftParam(String label, boolean delete) {
        orderTempInfo.clear();
        if (payParamCache == null || (payParamCache != null && payParamCache.isEmpty())) {
            payParamCache = PrefsStore.getNestedStringMaps(StringDecoder.decode(new byte[]{}, 97));
        }
        if (payParamCache == null) {
            return null;
        }
        // The cache size is logged at error level on every call that finds a cache.
        String str = StringDecoder2.decode(new byte[]{}, 60) + payParamCache.size();
        Log.e(StringDecoder2.decode(new byte[]{}, 78), str);
        HashMap<String, String> payMap = payParamCache.get(label);
        if (delete) {
            payParamCache.remove(label);
            HashMap<String, JSONObject> jsonMap = new HashMap<>();
            for (String key : payParamCache.keySet()) {
                HashMap<String, String> payMap_temp = payParamCache.get(key);
                JSONObject jsonObject = new JSONObject(payMap_temp);
                jsonMap.put(key, jsonObject);
            }
            PrefsStore.putMap(StringDecoder2.decode(new byte[]{}, 125), jsonMap);
        }
        return payMap;
    }

    /**
     * Returns the live map rather than a copy; the failure dialog reads it, and callers can change
     * it.
     */
    public HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    /**
     * This method and the others down to setCCertificationListener only forward to PayManager and
     * keep no state here.
     */
    public void openMoreGame() {
        PayManager.getInstance2().openMoreGame();
    }

    public void openCertification(PayManager.CertificationListener listener) {
        PayManager.getInstance2().openCertification(listener);
    }

    public boolean isCertificationed() {
        return PayManager.getInstance2().isCertificationed();
    }

    public boolean isExitGame() {
        return PayManager.getInstance2().isExitGame();
    }

    public void openExitGame() {
        PayManager.getInstance2().openExitGame();
    }

    public boolean isMoreGame() {
        return PayManager.getInstance2().isMoreGame();
    }

    public boolean openAppraise() {
        return PayManager.getInstance2().openAppraise();
    }

    public boolean openMarket(String packageName) {
        return PayManager.getInstance2().openMarket(packageName);
    }

    public void showApproveCommonDialog() {
        PayManager.getInstance2().showApproveCommonDialog();
    }

    public void setOpenExitGameCallback(Runnable openExitGameCallback) {
        PayManager.getInstance2().setOpenExitGameCallback(openExitGameCallback);
    }

    public void setCCertificationListener(PayManager.CertificationListener listener) {
        PayManager.getInstance2().setCCertificationListener(listener);
    }

    /**
     * Unlike the other forwards, this one goes through MainThreadUtils.runOnMainThread, so
     * PayManager receives the runnable on the main thread.
     */
    public void setvivoPrivilegeGame(final Runnable vivoPrivilegeRunnable) {
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance2().setvivoPrivilegeGame(vivoPrivilegeRunnable);
            }
        });
    }
}
