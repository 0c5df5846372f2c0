/*
 * Holds the pay plugins, VivoChannel then PayDialogHelper, and routes orders through them.
 * placeOrder caches the order, tells the trade listener, and hands the order to the plugin whose
 * load priority equals the order's quality. Order results reach the order listeners through
 * processOrder, while recovered orders go through startOrder to the single order handler. Activity
 * lifecycle calls are forwarded to every plugin, and a stored context serves meta-data and
 * app-market lookups.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.android.helpers.DeviceInfoHelper;

import com.gg.channel.vivo.VivoChannel;
import com.gg.config.DeviceInfo2;
import com.gg.core.plugin.PluginBase;
import com.gg.pay.dialog.PayDialogHelper;

import java.util.ArrayList;
import java.util.List;

// The pay plugins and the listeners their results go to (also known as PayResultDispatcher).
public class PayManager {

    public interface OrderListener {
        void onOrderDone(ActivityTracker2 order);

        void onPluginAdded(PluginBase plugin);
    }

    public interface OrderHandler {
        void onOrder(ActivityTracker2 order);
    }

    public interface ApproveListener {
        void onApproveOrder(ActivityTracker2 order);

        void onApprove();
    }

    public interface CertificationListener {
        void onCertification(boolean certified);
    }

    /**
     * Created on first use by getInstance2.
     */
    static PayManager instance;

    // The first plugin is the default pay channel
    public final List<PluginBase> plugins = new ArrayList<>();
    public final List<OrderListener> orderListeners = new ArrayList<>();
    public OrderHandler orderHandler;
    public ApproveListener tradeListener;
    public Runnable approveCallback;
    public Runnable openExitGameCallback;
    public Runnable vivoPrivilegeCallback;
    public Context context;

    /**
     * Insertion order matters: VivoChannel lands at index 0, so it is what getDefaultPlugin
     * returns.
     */
    public PayManager() {
        plugins.add(new VivoChannel());
        plugins.add(new PayDialogHelper());
    }

    /**
     * Synchronized so that two threads calling it first still share a single instance.
     */
    public static synchronized PayManager getInstance2() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * The first plugin whose load priority equals payType wins. The method returns null when none
     * matches.
     */
    public PluginBase findPlugin(int payType) {
        for (PluginBase plugin : plugins) {
            if (plugin.getLoadPriority() == payType) {
                return plugin;
            }
        }
        return null;
    }

    public PluginBase getDefaultPlugin() {
        // The constructor adds two plugins, so index 0 exists unless the public list has been
        // emptied.
        return plugins.get(0);
    }

    public void notifyPluginPay(PluginBase plugin) {
        // Iterates a copy, so a listener may add listeners during the callback without breaking
        // the loop.
        for (OrderListener listener : new ArrayList<>(orderListeners)) {
            listener.onPluginAdded(plugin);
        }
    }

    public void addOrderListener(OrderListener listener) {
        // Null and already added listeners are ignored, so each listener is notified once per
        // event.
        if (listener != null && !orderListeners.contains(listener)) {
            orderListeners.add(listener);
        }
    }

    public void setTradeListener(ApproveListener listener) {
        tradeListener = listener;
    }

    // An order is placed: the trade listener learns its id before the channel takes it
    public void placeOrder(ActivityTracker2 order) {
        // Caching first lets findOrder see the order while the channel is still handling it.
        OrderCache.getInstance().putOrder(order);
        if (tradeListener != null) {
            tradeListener.onApproveOrder(order);
        }
        // Example: an order of quality 5 with no plugin of load priority 5 gets error code -1. It
        // is then passed straight to the order listeners, the same path a channel result takes.
        PluginBase plugin = findPlugin(order.getQuality());
        if (plugin == null) {
            order.setErrorCode(-1);
            processOrder(order);
            return;
        }
        plugin.showAd(currentActivity(), order);
    }

    private Activity currentActivity() {
        return app.ads.splash.SplashAdManager.getInstance().getCurrentActivity();
    }

    // A recovered order (missed-order query, status check) goes to the order handler
    public void startOrder(ActivityTracker2 order) {
        // Dropped if no handler has been set.
        if (orderHandler != null) {
            orderHandler.onOrder(order);
        }
    }

    // The result of an order placed in this run goes to the order listeners
    public void processOrder(ActivityTracker2 order) {
        for (OrderListener listener : new ArrayList<>(orderListeners)) {
            listener.onOrderDone(order);
        }
    }

    public void setOrderHandler(OrderHandler handler) {
        orderHandler = handler;
    }

    public void dispatchPayInfo(String userId, String serverId, int messageId, String roleName, String roleId,
            String zoneId, int level, int balance, String vipLevel) {
        // Plugins that report not launched are skipped.
        for (PluginBase plugin : plugins) {
            if (plugin.getLaunched()) {
                plugin.reportInfo(userId, serverId, messageId, roleName, roleId, zoneId, level, balance, vipLevel);
            }
        }
    }

    // The manifest meta-data value under key ("" when absent), read with the pay context or, when none
    // is set, the application SplashAdManager holds
    public String stripPrefix(String key) {
        // Falls back to the application held by SplashAdManager. Returns "" when both are null.
        Context context = this.context != null ? this.context : app.ads.splash.SplashAdManager.getInstance().getApplication();
        return context == null ? "" : DeviceInfoHelper.getMetaDataValue(context, key);
    }

    public void setApproveCallback(Runnable callback) {
        approveCallback = callback;
    }

    public void runApproveCallback() {
        if (approveCallback != null) {
            approveCallback.run();
        }
    }

    public void setOpenSettingsCallback(Runnable callback) {
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    /**
     * True as soon as an exit-game callback has been set, even if it has not run yet.
     */
    public boolean isExitGame() {
        return openExitGameCallback != null;
    }

    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        }
    }

    public void showApproveCommonDialog() {
        // Shows nothing itself; it runs the exit-game callback if one is set.
        openExitGame();
    }

    public void setvivoPrivilegeGame(Runnable callback) {
        vivoPrivilegeCallback = callback;
    }

    // The game was launched from the channel's privilege entry
    public void handleLaunchAction() {
        if (vivoPrivilegeCallback != null) {
            vivoPrivilegeCallback.run();
        }
    }

    public void setCCertificationListener(CertificationListener listener) {
    }

    // No channel here offers a certification page: the state stays uncertified
    public void openCertification(CertificationListener listener) {
    }

    public boolean isCertificationed() {
        return false;
    }

    public void openMoreGame() {
    }

    public boolean isMoreGame() {
        return false;
    }

    public boolean openAppraise() {
        // Needs a context from init or from the application hooks; without one it returns false.
        // It opens the market page of this app's own package.
        return context != null && openMarket(context.getPackageName());
    }

    public boolean openMarket(String packageName) {
        Activity activity = currentActivity();
        // Tries openMarketOrIntent only when opening by package returns false. With no current
        // activity the result is false and nothing opens.
        return activity != null && (DeviceInfo2.openMarketByPackage(activity, packageName) || DeviceInfo2.openMarketOrIntent(activity, packageName));
    }

    public void init(Context context) {
        // init, applicationAttachBaseContext and applicationOnCreate all overwrite the same
        // context field, so whichever runs last decides what it holds.
        this.context = context.getApplicationContext();
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        context = base;
    }

    public void applicationOnCreate(Application application) {
        context = application;
    }

    /**
     * Each plugin checks its availability against the new activity, in list order.
     */
    public void activityOnCreate(Activity activity) {
        for (PluginBase plugin : plugins) {
            plugin.checkAvailable(activity);
        }
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        for (PluginBase plugin : plugins) {
            plugin.onActivityResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (PluginBase plugin : plugins) {
            // Pause is forwarded to each plugin's onActivitySaved.
            plugin.onActivitySaved(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
    }

    public void activityOnNewIntent(Intent intent) {
        for (PluginBase plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (PluginBase plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
