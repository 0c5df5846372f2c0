/*
 * Wraps a payment choice as a plugin. checkAvailable launches the plugin once and registers it
 * with the pay manager, and showAd then offers the user up to two payment methods. showAd looks up
 * two other plugins by the ids 11 and 10, wires a dialog button for each one that is found and
 * launched, and counts them. With both present the dialog is shown and waits for a choice; with
 * one present the dialog is skipped and the order is paid through that method straight away. Each
 * action that touches an order also logs an analytics event built from the order manager's
 * temporary order info, but only when that info is non-empty.
 */
package com.gg.pay.dialog;

import app.strings.I1III_2;
import app.strings.iI11I1I1_2;
import app.ads.splash.SplashAdManager;
import app.ui.dialog.ActivityTracker2;
import app.ui.dialog.InfoDialog;
import app.ui.dialog.OrderManager;
import app.ui.dialog.PayManager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gg.config.DeviceInfo2;
import com.gg.core.plugin.PluginBase;
import com.gg.pay.ToastHelper;
import com.gg.qni.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance fields of its own beyond the constants; launched state comes from
 * getLaunched() in PluginBase, and every call rereads the singletons PayManager, OrderManager and
 * SplashAdManager instead of keeping references.
 */
public class PayDialogHelper extends PluginBase {

    final public static String NO_VALUE = null;
    final public static int PAY_TYPE_ONLINE = 2;
    final public static int PAY_TYPE_CODE = 13;

    @Override
    public int getPlatformId() {
        return (2);
    }

    @Override
    public String getPlacementId() {
        // The id is produced through the I1III_2 string helper on each call and is not stored in a
        // field.
        return (I1III_2.iI11I1I1(new byte[]{}, 51));
    }

    @Override
    public boolean checkAvailable(final Context context) {
        // Starts false, so a failed launch returns false and leaves the plugin unregistered with
        // the pay manager.
        boolean available = false;
        // An already launched plugin returns true without launching or registering again, so
        // registration happens once per successful launch.
        if (getLaunched()) {
            available = true;
        } else if (launch(context)) {
            // Registration with the pay manager comes before onLaunched, so the manager already
            // knows this plugin when the launched hook runs.
            PayManager.getInstance2().notifyPluginPay(this);
            onLaunched();
            available = true;
        }
        return (available);
    }

    @Override
    public int getLoadPriority() {
        return (13);
    }

    @Override
    public void showAd(final Activity activity, final ActivityTracker2 options) {
        // Showing before launch fails fast: error code -2 is set on the caller's tracker and
        // dispatched, and no dialog is built.
        if (getLaunched() == false) {
            options.setErrorCode(-2);
            dispatchEvent(options);
        } else {
            options.getIndex();
            // Position and label feed the dialog's constructor, and the label is also captured
            // into the order map that each pay button builds.
            int position = options.getPosition();
            options.getCaption();
            final String label = options.getLabel();
            // The map is taken from the incoming tracker before anything is changed, and both
            // button trackers are built from it, so each starts from the caller's settings and
            // then gets its own mode and quality.
            final HashMap<String,String> map = ActivityTracker2.toMap(options);
            /* multiple pay dialog */
            int counter = (0);
            // The dialog is bound to the splash ad manager's current context, not to the activity
            // argument.
            final InfoDialog dialog = new InfoDialog(SplashAdManager.getInstance().currentContext(), position, label);
            // Back press cannot dismiss it, so the close control wired below or one of the pay
            // buttons is the way out.
            dialog.setCancelable(false);
            dialog.setTitle(I1III_2.iI11I1I1(new byte[]{}, 208));
            /* attach a listener to the dialog's button, or to its image when there is no button */
            if (null != dialog.getWindow()) {
                // The close control is looked up by resource name at runtime in the package given
                // by DeviceInfo2, so the layout may supply an ImageButton or, failing that, an
                // ImageView under a second name.
                ImageButton button = (ImageButton) dialog.getWindow().findViewById(SplashAdManager.getInstance().currentContext().getResources()
                    .getIdentifier(I1III_2.iI11I1I1(new byte[]{}, 148), I1III_2.iI11I1I1(new byte[]{}, 218), DeviceInfo2.getPackageName()));
                if (null != button) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing logs an analytics event only when the order manager holds
                            // non-empty temporary info; in either case it then sets error code 2,
                            // dispatches the caller's tracker and dismisses the dialog.
                            HashMap<String,String> data = OrderManager.getInstance().getOrderTempInfo();
                            if ((null != data) && (false == data.isEmpty())) {
                                // The payload pairs the SDK app id and device id from DeviceInfo2
                                // with five values copied from the temporary order info; a key
                                // absent from that info is put as null, since HashMap.get returns
                                // null.
                                HashMap<String,Object> temp = new HashMap<>();
                                String temp_value = DeviceInfo2.getSdkAppId();
                                temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 170), temp_value);
                                temp_value = DeviceInfo2.getSdkDeviceId();
                                temp.put(I1III_2.iI11I1I1(new byte[]{}, 219), temp_value);
                                Object temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 153));
                                temp.put(I1III_2.iI11I1I1(new byte[]{}, 53), temp_object);
                                temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 108));
                                temp.put(I1III_2.iI11I1I1(new byte[]{}, 191), temp_object);
                                temp_object = data.get(I1III_2.iI11I1I1(new byte[]{}, 177));
                                temp.put(I1III_2.iI11I1I1(new byte[]{}, 211), temp_object);
                                temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 225));
                                temp.put(I1III_2.iI11I1I1(new byte[]{}, 167), temp_object);
                                temp_object = data.get(I1III_2.iI11I1I1(new byte[]{}, 79));
                                temp.put(I1III_2.iI11I1I1(new byte[]{}, 43), temp_object);
                                temp_object = data.get(I1III_2.iI11I1I1(new byte[]{}, 87));
                                temp.put(I1III_2.iI11I1I1(new byte[]{}, 99), temp_object);
                                AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), I1III_2.iI11I1I1(new byte[]{}, 149), temp);
                            }
                            options.setErrorCode(2);
                            dispatchEvent(options);
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Fallback for when no ImageButton is found: the same handler body on an
                    // ImageView found by another resource name.
                    ImageView image = (ImageView) dialog.getWindow().findViewById(SplashAdManager.getInstance().currentContext().getResources()
                        .getIdentifier(I1III_2.iI11I1I1(new byte[]{}, 97), iI11I1I1_2.iI11I1I1(new byte[]{}, 134), DeviceInfo2.getPackageName()));
                    if (null != image) {
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same reporting, error code and dismissal as the button path
                                // above, with its own keys and event name.
                                HashMap<String,String> data = OrderManager.getInstance().getOrderTempInfo();
                                if ((null != data) && (false == data.isEmpty())) {
                                    HashMap<String,Object> temp = new HashMap<>();
                                    String temp_value = DeviceInfo2.getSdkAppId();
                                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 70), temp_value);
                                    temp_value = DeviceInfo2.getSdkDeviceId();
                                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 113), temp_value);
                                    Object temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 23));
                                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 83), temp_object);
                                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 189));
                                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 201), temp_object);
                                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 29));
                                    temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 46), temp_object);
                                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 224));
                                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 103), temp_object);
                                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 74));
                                    temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 76), temp_object);
                                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 143));
                                    temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 59), temp_object);
                                    AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), iI11I1I1_2.iI11I1I1(new byte[]{}, 31), temp);
                                }
                                options.setErrorCode(2);
                                dispatchEvent(options);
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
            /* only two types */
            int payType = (11);
            // Both plugins are found by id, 11 for the first button and 10 for the second; a
            // plugin that is missing or not yet launched gets no button.
            final PluginBase online = PayManager.getInstance2().findPlugin(11);
            final PluginBase payCode = PayManager.getInstance2().findPlugin(10);
            // The progress shown in the dialog comes from the caller's ratio.
            dialog.setProgress(options.getRatio());
            /* first button */
            if ((null != online) && (online.getLaunched() == true)) {
                // Each button gets its own tracker with mode 2 and a quality equal to its plugin
                // id, so the order map built here carries quality 11.
                final ActivityTracker2 configOptions = new ActivityTracker2(map);
                configOptions.setMode(2);
                configOptions.setQuality(11);
                dialog.setFirstButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal happens before the order call, so the dialog is already closed
                        // even if orderPay throws.
                        dialog.dismiss();
                        // This is a fresh order map, separate from the outer map of the same name;
                        // it holds index, position, the label captured earlier, and the quality
                        // and tag from this button's tracker.
                        Map<String,Object> map = (new HashMap());
                        Integer integer = configOptions.getIndex();
                        map.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 129), integer);
                        integer = configOptions.getPosition();
                        map.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 134), integer);
                        String string = label;
                        map.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 248), string);
                        integer = configOptions.getQuality();
                        map.put(I1III_2.iI11I1I1(new byte[]{}, 5), integer);
                        string = configOptions.getTag();
                        map.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 12), string);
                        // orderPay runs before the temporary info is read, so the analytics event
                        // sees whatever info the order manager holds after the order is placed.
                        OrderManager.getInstance().orderPay(map);
                        HashMap<String,String> data = OrderManager.getInstance().getOrderTempInfo();
                        if ((null != data) && (false == data.isEmpty())) {
                            HashMap<String,Object> temp = new HashMap<>();
                            String temp_value = DeviceInfo2.getSdkAppId();
                            temp.put(I1III_2.iI11I1I1(new byte[]{}, 220), temp_value);
                            temp_value = DeviceInfo2.getSdkDeviceId();
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 220), temp_value);
                            Object temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 19));
                            temp.put(I1III_2.iI11I1I1(new byte[]{}, 227), temp_object);
                            temp_object = data.get(I1III_2.iI11I1I1(new byte[]{}, 139));
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 10), temp_object);
                            temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 76));
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 221), temp_object);
                            temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 159));
                            temp.put(I1III_2.iI11I1I1(new byte[]{}, 246), temp_object);
                            temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 228));
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 125), temp_object);
                            // The payment id is logged as the string "11", matching the quality
                            // set on this button's tracker.
                            string = String.valueOf(11);
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 9), string);
                            AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), I1III_2.iI11I1I1(new byte[]{}, 59), temp);
                        }
                    }
                });
                // counter counts the offered methods and ends as 0, 1 or 2, which picks the branch
                // at the end.
                counter += (1);
            } else {
                // Clearing payType here lets the second branch alone decide it when the online
                // plugin is absent.
                payType = 0;
            }
            /* second button */
            if ((null != payCode) && (payCode.getLaunched() == true)) {
                // Mirrors the first button with quality 10; otherwise only the analytics keys and
                // event name differ.
                final ActivityTracker2 configOptions = new ActivityTracker2(map);
                configOptions.setMode(2);
                configOptions.setQuality(10);
                dialog.setSecondButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Map<String,Object> map = (new HashMap<String,Object>());
                        Integer integer = configOptions.getIndex();
                        map.put(I1III_2.iI11I1I1(new byte[]{}, 108), integer);
                        integer = configOptions.getPosition();
                        map.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 12), integer);
                        String string = label;
                        map.put(I1III_2.iI11I1I1(new byte[]{}, 99), string);
                        integer = configOptions.getQuality();
                        map.put(I1III_2.iI11I1I1(new byte[]{}, 102), integer);
                        string = configOptions.getTag();
                        map.put(I1III_2.iI11I1I1(new byte[]{}, 51), string);
                        OrderManager.getInstance().orderPay(map);
                        HashMap<String,String> data = OrderManager.getInstance().getOrderTempInfo();
                        if ((null != data) && (false == data.isEmpty())) {
                            HashMap<String,Object> temp = new HashMap<>();
                            String temp_value = DeviceInfo2.getSdkAppId();
                            temp.put(I1III_2.iI11I1I1(new byte[]{}, 94), temp_value);
                            temp_value = DeviceInfo2.getSdkDeviceId();
                            temp.put(I1III_2.iI11I1I1(new byte[]{}, 216), temp_value);
                            Object temp_object = data.get(I1III_2.iI11I1I1(new byte[]{}, 203));
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 59), temp_object);
                            temp_object = data.get(I1III_2.iI11I1I1(new byte[]{}, 0));
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 122), temp_object);
                            temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 29));
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 134), temp_object);
                            temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 77));
                            temp.put(I1III_2.iI11I1I1(new byte[]{}, 213), temp_object);
                            temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 194));
                            temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 164), temp_object);
                            string = String.valueOf(10);
                            temp.put(I1III_2.iI11I1I1(new byte[]{}, 132), string);
                            AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), I1III_2.iI11I1I1(new byte[]{}, 142), temp);
                        }
                    }
                });
                counter += (1);
                // Worked cases for payType, which starts at 11: online only leaves 11; payCode
                // only goes 11 to 0 to 10; both ends at 10, though the two-method path does not
                // read it.
                payType = 10;
            }
            /* with several options the user chooses; with one, pay through it directly */
            if (counter > 1) {
                dialog.show();
                HashMap<String,String> data = OrderManager.getInstance().getOrderTempInfo();
                if ((null != data) && (false == data.isEmpty())) {
                    HashMap<String,Object> temp = new HashMap<>();
                    String temp_value = DeviceInfo2.getSdkAppId();
                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 143), temp_value);
                    temp_value = DeviceInfo2.getSdkDeviceId();
                    temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 101), temp_value);
                    Object temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 88));
                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 231), temp_object);
                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 185));
                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 111), temp_object);
                    temp_object = data.get(I1III_2.iI11I1I1(new byte[]{}, 152));
                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 89), temp_object);
                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 111));
                    temp.put(I1III_2.iI11I1I1(new byte[]{}, 211), temp_object);
                    temp_object = data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 180));
                    temp.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 189), temp_object);
                    AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), iI11I1I1_2.iI11I1I1(new byte[]{}, 65), temp);
                }
            } else if (counter == 1) {
                // With one method the wired dialog is never shown, and the order goes straight to
                // ToastHelper.payOrder with the caller's own index, position and tag plus the
                // chosen payType. With none, neither branch runs, so nothing is shown and no event
                // is dispatched to the caller.
                ToastHelper.payOrder(options.getIndex(), options.getPosition(), ((payType)), options.getTag());
            }
        }
    }
}
