/*
 * Connects a game's calls to advertising, payment, analytics, account and optional feature
 * services, as one shared instance that also watches an Android lifecycle. Most methods hand their
 * arguments straight to a static helper or manager. Results that arrive later go back to the game
 * as SdkMessage or UserInfo objects posted on the default EventBus, where the integer code tells
 * subscribers what kind of event it is. A Handler keeps three timers: a repeating 30-second ad
 * refresh, a one-shot refresh, and a one-second countdown that unlocks the key flags; the
 * lifecycle callbacks start, pause and clear them. initContext must store a Context before init,
 * the lifecycle callbacks or any device-facing method runs, and natMap carries native ad creatives
 * by key from fetching through display, load matching and release.
 */
package sdk.bridge;

import ad.manager.AdController;
import ad.manager.AdManager;
import app.android.helpers.AppLog;
import app.ads.splash.SplashAdManager;
import app.android.helpers.ConfigStore;
import app.config6.ApiClient;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.ui.dialog.ActivityTracker2;
import app.ui.dialog.OrderManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;

import com.app.nativebridge.NativeBridge;
import com.gg.config.DeviceInfo2;
import com.gg.qni.analytics.AnalyticsManager;
import com.gg.stats.AppTracker;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.manager.AdData;
import ad.manager.AdDisplay;
import ad.manager.AdInfo;
import ad.manager.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import app.ad.nativead.AdCreative;
import app.ads.splash.AnalyticsSdk;
import app.ads.splash.AppSettings;
import app.android.helpers.AssetFileUtil;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.Prefs;
import app.android.helpers.PrefsStore;
import app.common.UpdateManager;
import app.config5.AppConfig;
import app.report.ReportData;
import app.report.ReportListener;
import app.sdk.api.IntegralPresenter;
import app.sdk.api.LostOrderPresenter;
import app.sdk.api.OrderPresenter;
import app.sdk.api.QuestionPresenter;
import app.sdk.api.QuestionResPresenter;
import app.strings.PrimaryStrings;
import app.strings.SecondaryStrings;
import app.strings.StringCipher;
import app.strings.TextDecoder;
import app.ui.dialog.ConfigLoader;
import app.ui.dialog.PayManager;
import com.gg.adconfig.AdConfig;
import com.gg.rules.AdRules;
import com.gg.balance.BalanceReporter;
import com.gg.cash.CashManager;
import com.gg.config.ResultCache;
import com.gg.core.plugin.PluginBase;
import com.gg.domain.DomainConfig;
import com.gg.dsaihl.abtwad;
import com.gg.exposure.ExposureTracker;
import com.gg.game.GameInfo;
import com.gg.invite.InviteManager;
import com.gg.invite.InviteSdk;
import com.gg.kafka.KafkaReporter;
import com.gg.pvp.PvpReporter;
import com.gg.shm.agent.AgentManager;
import com.gg.update.UpdateHelper;
import com.gg.wbfrnz.rccfjg;
import com.ralmevio.security.NativeStrings;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import app.sdk.callback.IntegralCallback;
import app.sdk.callback.OrderCallback;
import app.sdk.callback.QuestionCallback;
import app.sdk.callback.SurveyCallback;
import app.sdk.api.SurveyPresenter;
import app.sdk.api.SurveyProductPresenter;
import com.gg.gjtcha.R;
import sdk.game.core.SdkMessage;
import app.sdk.AdSdkHolder;
import sdk.core.util.ui.DensityUtil;

/**
 * Java 层桥接类，实现 GameCallback 接口，并作为 LifecycleObserver 使用
 *
 * 游戏SDK桥接类
 * 游戏与SDK之间的通信桥梁，处理SDK的初始化、支付、广告、问卷、邀请等功能
 *
 * 游戏SDK桥接类
 * 将游戏的接口调用转换为广告SDK的接口调用
 */
public class GameSdkBridge
        implements LifecycleObserver, GameCallback {
    private final String TASK_DATA = StringDecoder.decode(new byte[]{}, 245);
    // 存储原生数据的映射表
    // 原生广告参数存储
    private Map<String, Object> natMap = new HashMap<>();
    // 0: periodic ad refresh, 2: single ad refresh, 3: one-second key countdown
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        // handleMessage dispatches on msg.what. The Handler is built with the no-argument
        // constructor, so it is bound to the Looper of the thread that constructs the bridge, and
        // every case below runs on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Pending code 0 messages are removed before rescheduling, so only one
                    // 30-second chain exists even when openYsAd, showMsgAD and openAd each send
                    // code 0. Without the removal, every such call would start another parallel
                    // refresh loop.
                    mHandler.removeMessages(0);

                    AdController.getController().flushAds();
                    // The refresh calls itself again after 30000 ms, so flushAds repeats every 30
                    // seconds until onPause or onDestroy removes code 0.
                    mHandler.sendEmptyMessageDelayed(0, 30000);
                    break;
                case 2:
                    // Code 2 is a single refresh. Duplicates are dropped and the ads are flushed
                    // once, with no reschedule. setAdCallback sends it after 3000 ms, and
                    // openAd(String) sends it right after an ad opens.
                    mHandler.removeMessages(2);
                    AdController.getController().flushAds();
                    break;
                case 3:
                    mHandler.removeMessages(3);

                    // Each tick takes one second off keyTime. With the starting value 6 and
                    // onCreate's first tick at 1000 ms, keyTime goes 5, 4, 3, 2, 1, 0, so the
                    // flags flip on the sixth tick, about six seconds after creation.
                    keyTime--;

                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, 189),
                            StringDecoder.decode(new byte[]{}, 46) + keyTime + StringDecoder2.decode(new byte[]{}, 214) + keyEnabled);
                    // Testing with <= rather than == also catches a value that has gone below zero
                    // and forces it back to 0. This matters because onPause and onResume only
                    // touch the countdown while keyTime > 0.
                    if (keyTime <= 0) {
                        keyTime = 0;
                        // Reaching zero sets both isKey and keyEnabled to true and ends the chain,
                        // because no further code 3 is scheduled.
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        // While time remains, one more tick is queued a second later. The
                        // removeMessages(3) above keeps a single tick pending even if onResume
                        // also queued one.
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static GameSdkBridge gameManager;

    /**
     * Creates the shared bridge on the first call and returns the same object afterward. Its
     * Handler is bound to the Looper of the thread that makes this first call.
     */
    public static GameSdkBridge getInstance() {
        if (gameManager == null) {
            gameManager = new GameSdkBridge();
        }
        return gameManager;
    }

    // 是否已初始化
    public boolean isInit;
    // 上下文实例
    public Context context;

    /**
     * Remembers the last ad code accepted by openAd(String) and the time it was opened. It is
     * created on the first accepted open and reused for every later one.
     */
    private OpenAdRecord mOpenAdRecord;
    // 是否打开了横幅广告
    private boolean isOpenBanner;

    /**
     * Built on the first openCDKeyDialog call, then reused for every later call.
     */
    private CDKeyDialog mCDKeyDialog;

    // 最近一次支付结果参数
    private ActivityTracker2 mPayParams;

    /**
     * Log tag, set once per instance.
     */
    public final String TAG = StringDecoder.decode(new byte[]{}, 61);

    /** 自动广告节点信息 */
    /** 自动广告场景名 */
    public String nodeInfo, sceneName;

    /**
     * Becomes true only when the one-second countdown in the Handler reaches zero, and nothing
     * here sets it back to false. It is read through isKey().
     */
    public boolean isKey;

    // 已显示的横幅广告数量
    public int bannerCount = 0;

    /**
     * Set to true by the end of the countdown, or to any value by setKeyEnable after its delay,
     * whichever happens last.
     */
    public boolean keyEnabled = false;

    /**
     * Seconds left in the key countdown. onPause keeps the remaining value, so onResume carries on
     * from where it stopped instead of restarting from 6.
     */
    public int keyTime = 6;

    // 红包模块是否存在
    public boolean isRedPacketModuleExist = false;

    /**
     * Stays null unless initAppLaunch found the configured class. pullLaunchAppList does nothing
     * while it is null.
     */
    private AppTracker mAppLaunchManager;

    /**
     * Called as the last step of init. It returns without doing anything when isSupportAppLaunch
     * fails. Otherwise it takes the AppTracker singleton and calls init before start; start is
     * given the application context rather than the context passed in.
     */
    private void initAppLaunch(final Context context) {

        if (!isSupportAppLaunch()) {
            return;
        }
        mAppLaunchManager = AppTracker.getInstance();

        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 25),
                StringDecoder2.decode(new byte[]{}, 89) + mAppLaunchManager);

        if (mAppLaunchManager != null) {

            mAppLaunchManager.init();

            mAppLaunchManager.start(context.getApplicationContext());
        }
    }

    /**
     * Support means the class named in a ConfigStore entry can be loaded. Any exception counts as
     * unsupported: a missing class throws ClassNotFoundException and a missing entry gives
     * Class.forName a null name, which throws NullPointerException. The cause is logged and false
     * is returned.
     */
    private boolean isSupportAppLaunch() {
        try {
            String className = ConfigStore.sharedInstance().getString(StringDecoder.decode(new byte[]{}, 106));
            Class.forName(className);
        } catch (Exception ex) {

            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 6),
                    StringDecoder2.decode(new byte[]{}, 199) + ex.getCause());
            return false;
        }

        return true;
    }

    /**
     * Runs from AdRules' onLoaded callback. It flushes the ad cache first. If a banner was
     * requested through openAd(String) before the config arrived, isOpenBanner is cleared and the
     * banner code is opened again, once.
     */
    private void adConfigLoaded() {
        AdController.getController().flushAds();

        if (isOpenBanner) {
            // The flag is cleared before openAd runs, so a later config reload does not reopen the
            // banner unless another banner request sets the flag again.
            isOpenBanner = false;
            openAd(StringDecoder2.decode(new byte[]{}, 240));
        }
    }


    @Override
    public boolean CDKeyIsSupport() {
        // CDKey support depends only on ApiClient.isReady(). useCDKey and openCDKeyDialog do not
        // check it themselves.
        if (ApiClient.isReady()) {
            return true;
        }
        return false;
    }


    @Override
    public void TJChargeResult(String orderID) {
        // Looks up the gift parameters stored for this order, passing true as the second argument.
        // When the lookup gives null or an empty map, nothing is reported.
        HashMap payGiftParam = OrderManager.getInstance().getPayGiftParam(orderID, true);

        if (payGiftParam == null || payGiftParam.isEmpty()) {
            return;
        }
        HashMap reportData = new HashMap();

        // Device and user identifiers head the event, and selected gift-parameter entries follow
        // under their own event keys.
        reportData.put(StringDecoder2.decode(new byte[]{}, 184), DeviceInfo2.getDeviceId());
        reportData.put(StringDecoder.decode(new byte[]{}, 146), DeviceInfo2.getUserId());

        reportData.put(StringDecoder2.decode(new byte[]{}, 69), payGiftParam.get(StringDecoder.decode(new byte[]{}, 56)));

        reportData.put(StringDecoder2.decode(new byte[]{}, 104), payGiftParam.get(StringDecoder.decode(new byte[]{}, 2)));

        // Casting to String and adding "" means a missing entry is sent as the four-letter text
        // null instead of a null value. A non-String entry here would throw ClassCastException.
        reportData.put(StringDecoder.decode(new byte[]{}, 67), (String) payGiftParam.get(StringDecoder2.decode(new byte[]{}, 61)) + "");

        reportData.put(StringDecoder.decode(new byte[]{},
                122), (String) payGiftParam.get(StringDecoder2.decode(new byte[]{}, 222)) + "");
        reportData.put(StringDecoder.decode(new byte[]{},
                58), payGiftParam.get(StringDecoder.decode(new byte[]{}, 106)));

        reportData.put(StringDecoder2.decode(new byte[]{},
                238), payGiftParam.get(StringDecoder.decode(new byte[]{},
                175)));
        reportData.put(StringDecoder.decode(new byte[]{},
                234), payGiftParam.get(StringDecoder2.decode(new byte[]{}, 166)));
        reportData.put(StringDecoder2.decode(new byte[]{}, 46), (String) payGiftParam.get(StringDecoder.decode(new byte[]{}, 119)) + "");
        reportData.put(StringDecoder.decode(new byte[]{},
                33), (String) payGiftParam.get(StringDecoder2.decode(new byte[]{},
                246)) + "");
        // The raw map is cast to HashMap<String, String> without a check. Entries copied without a
        // cast, such as the two above, reach the analytics call with whatever type the gift map
        // held.
        AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 49), (HashMap<String, String>) reportData);
    }

    @Override
    public void TJPayResult(String orderId,
                            int payResult,
                            String productId,
                            int price,
                            String productName,
                            int amount,
                            String currency,
                            String payChannel,
                            int payWay,
                            String userId,
                            String roleName,
                            int level) {
        // Builds one analytics event from a payment outcome. Numbers become text with + "", and
        // device and user ids lead the map. reportPayResult calls this with values read from the
        // order map, so a key listed twice here keeps only the later value.
        HashMap reportData = new HashMap();
        reportData.put(StringDecoder2.decode(new byte[]{},
                58), DeviceInfo2.getDeviceId());
        reportData.put(StringDecoder.decode(new byte[]{}, 8),
                DeviceInfo2.getUserId());

        reportData.put(StringDecoder.decode(new byte[]{},
                58), orderId);
        reportData.put(StringDecoder2.decode(new byte[]{}, 253), payResult +
                "");
        reportData.put(StringDecoder2.decode(new byte[]{}, 214), productId);
        reportData.put(StringDecoder.decode(new byte[]{}, 229), productName);
        reportData.put(StringDecoder2.decode(new byte[]{}, 39), price + "");
        reportData.put(StringDecoder2.decode(new byte[]{}, 82), amount + "");
        reportData.put(StringDecoder.decode(new byte[]{}, 147), currency + "");

        reportData.put(StringDecoder2.decode(new byte[]{}, 167), payChannel + "");
        reportData.put(StringDecoder2.decode(new byte[]{}, 253), payWay + "");
        reportData.put(StringDecoder.decode(new byte[]{},
                160), userId);
        reportData.put(StringDecoder2.decode(new byte[]{}, 42), roleName);
        reportData.put(StringDecoder2.decode(new byte[]{}, 92), level + "");
        reportData.put(StringDecoder2.decode(new byte[]{},
                14), orderId + "");

        AnalyticsManager.getInstance().event(SplashAdManager.getInstance()
                .currentContext(), StringDecoder.decode(new byte[]{}, 170), (HashMap<String, String>) reportData);
    }

    @Override
    public void TJPay(double account,
                      double amount,
                      int payMethod) {
        // Passes the paid account total, the amount and the method code unchanged to
        // AnalyticsManager.
        AnalyticsManager.getInstance().pay(account, amount, payMethod);
    }

    @Override
    public void TJPayAndBuy(double account,
                            String item,
                            int amount,
                            double price,
                            int payMethod) {
        // Same as TJPay, with the item name, count and unit price added.
        AnalyticsManager.getInstance().pay(account, item, amount, price, payMethod);
    }

    @Override
    public void TJCustomEvent(String s) {
        // Uses the stored context field, so it needs initContext to have run.
        AnalyticsManager.getInstance().event(context, s);
    }

    @Override
    public void TJEventValue(String eventID,
                             HashMap<String, String> paramsMap,
                             int value) {
        // Like TJCustomEvent, but with a parameter map and an integer value, again using the
        // stored context.
        AnalyticsManager.getInstance().eventValue(context, eventID, paramsMap, value);
    }

    @Override
    public void applicationExit() {
        // Ends the whole app. On API 21 and later every task of the current activity is finished
        // and removed from the recents list first; then the activity itself is finished if it is
        // still running; then the process exits. initPay registers this method as OrderManager's
        // game-exit callback.
        Activity activity = AdManager.sharedInstance().getCurrentActivity();
        if (null != activity && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The service name comes from StringDecoder2, and the result is cast to
            // ActivityManager. getAppTasks needs API 21, which is why the version check comes
            // first.
            ActivityManager am = (ActivityManager) activity.getSystemService(StringDecoder2.decode(new byte[]{}, 65));
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if (null != appTaskList) {
                for (ActivityManager.AppTask appTask : appTaskList) {
                    AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 173), StringDecoder2.decode(new byte[]{}, 170) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }

        // This is checked again outside the version block, so older devices still finish the
        // activity before the exit.
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
        // System.exit(0) stops the process even when no current activity was found, and no
        // statement after it runs.
        System.exit(0);
    }

    @Override
    public int authState() {
        // Returns 1 only when all of these hold: an ApiClient instance exists, isRooted() is
        // false, and a native value is non-empty and differs from a fixed string. Every other
        // path, including any Throwable, logs where needed and returns 0.
        try {
            if (app.common.ApiClient.getInstance() != null) {

                if (!app.common.ApiClient.isRooted()) {
                    String authState = NativeBridge.resolveNativeValue(StringDecoder2.decode(new byte[]{},
                            26));
                    if (!TextUtils.isEmpty(authState) && !authState.equals(StringDecoder.decode(new byte[]{},
                            187))) {
                        return 1;
                    }
                }
            } else {
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{},
                        238), StringDecoder2.decode(new byte[]{}, 215));
            }

        } catch (Throwable e) {
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{},
                    149), StringDecoder.decode(new byte[]{}, 22));
        }
        return 0;
    }

    @Override
    public void bonus(double value, int reason) {
        // Forwards a bonus value and its reason code to AnalyticsManager.
        AnalyticsManager.getInstance().bonus(value, reason);
    }

    @Override
    public void buy(String item, int count, double price) {
        // Forwards an item purchase with count and price to AnalyticsManager.
        AnalyticsManager.getInstance().buy(item, count, price);
    }


    @Override
    public void cashMoney(int cashType, String account, String userName, float amount, int channel) {
        // Forwards the cash-out request as is to CashManager.doCashMoney. Its outcome does not
        // come back through this method.
        CashManager.doCashMoney(cashType, account, userName, amount, channel);
    }

    @Override
    public void certification(String realName, String idNumber) {
        /**
         * 认证
         */

        try {
            // Sends the name and id number through the signed asynchronous call. When it answers,
            // the result text is posted as SdkMessage code 24. Without an ApiClient instance the
            // method only logs, and any Throwable thrown while starting the call is caught.
            app.common.ApiClient sdk = app.common.ApiClient.getInstance();
            if (sdk != null) {
                sdk.postSignedAsync(realName, idNumber, new app.common.ApiClient.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        // The callback may come on any thread. EventBus delivers to each
                        // subscriber according to that subscriber's thread mode, so the post needs
                        // no thread switch here.
                        EventBus.getDefault().post(new SdkMessage(24, result));
                    }
                });
            } else {
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 47));
            }
        } catch (Throwable e) {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 21));
        }
    }

    @Override
    public void checkOrderId(String orderId) {
        // Passes the order id to OrderManager for checking. Any result reaches the game through
        // OrderManager, not through this method.
        OrderManager.getInstance().checkOrderId(orderId);
    }

    @Override
    public void closeAccount() {
        // Forwards the account-closing request to SplashAdManager.
        SplashAdManager.getInstance().closeAccount();
    }

    @Override
    public void closeAd(String adPos) {
        // 关闭广告时更新标记
        if (adPos.equals(StringDecoder2.decode(new byte[]{}, 179))) {
            isOpenBanner = false;
        }
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 155) + isOpenBanner);
        // The cached ad for this position is cleared on every close, whatever the position is.
        AdController.getController().clearAdCache(adPos);

        // For these two codes the banner counter goes back to 0, so the next five-argument openAd
        // for the banner code goes through the first-request path again. Any pending code 1
        // message is dropped.
        if (adPos.equals(StringDecoder.decode(new byte[]{}, 221)) ||
                adPos.equals(StringDecoder.decode(new byte[]{}, 183))) {
            bannerCount = 0;
            mHandler.removeMessages(1);
        }
    }

    @Override
    public void closeAutoPos(String adPos) {
        // Turns off automatic ads at this position through AdRules. openAutoPos turns them back
        // on.
        AdRules.disableAutoPos(adPos);
    }

    @Override
    public void closeMSGAD(String key) {
        // Releases the native ad cached under key by getNativeData or showMsgAD. An unknown key,
        // or an empty map, does nothing.
        if (natMap != null && !natMap.isEmpty()) {
            AdCreative nativeAd = (AdCreative) natMap.get(key);
            if (nativeAd != null) {
                AdInfo adInfo = nativeAd.getAdInfo();
                // 在主线程释放广告
                MainThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AdController.getController().releaseAd(adInfo);
                    }
                });
            }
        }
    }

    @Override
    public void downloadApp(String downloadInfo) {
        // Hands the download description text unchanged to SplashAdManager.
        SplashAdManager.getInstance().downloadApp(downloadInfo);
    }

    @Override
    public void exposure(String key, String value) {
        // Reports an exposure as a key/value pair through ExposureTracker.
        ExposureTracker.reportExposure(key, value);
    }

    @Override
    public void failLevel(String level, String info) {
        // Records a failed level and its extra info with AnalyticsManager.
        AnalyticsManager.getInstance().failLevel(level, info);
    }


    @Override
    public void finishLevel(String level, String info) {
        // Records a finished level and its extra info with AnalyticsManager.
        AnalyticsManager.getInstance().finishLevel(level, info);
    }

    @Override
    public void gameHolidays() {
        // Asks UpdateManager to fetch update information. A null instance is only logged, and any
        // Throwable is caught and logged, so the game's call never fails.
        try {
            UpdateManager update = UpdateManager.getInstance();
            if (update != null) {
                update.requestUpdateInfo();
            } else {
                AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 155), StringDecoder2.decode(new byte[]{}, 209));
            }
        } catch (Throwable e) {
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 20));

        }
    }


    @Override
    public void gameSystemBind(String userId, String account, String userName, String token, String extra, int bindType) {
        // Passes all six binding fields in the same order to SplashAdManager.bindGameSystem.
        SplashAdManager.getInstance().bindGameSystem(userId, account, userName, token, extra, bindType);
    }

    @Override
    public void gameSystemLogin(int loginType, String userId, String userName, String roleId, String roleName, int roleLevel, int vipLevel, int serverId, int power, HashMap<String, String> extMap, String zoneName, String partyName, String extra) {
        // When extMap is null, an empty string is passed on in place of the extension JSON.
        String vip_ext_value = "";
        if (extMap != null) {
            /**
             * Map 转成 json
             */
            JSONObject jsonObject = new JSONObject(extMap);
            // JSONObject(Map) turns the map into one JSON text, for example {"k":"v"}. One
            // substring of that text is then replaced before it is passed on.
            vip_ext_value = jsonObject.toString().replace(StringDecoder2.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 146));
        }


        // Every other argument goes through unchanged, with the JSON text taking extMap's place.
        SplashAdManager.getInstance().loginGameSystem(loginType, userId, userName, roleId, roleName, roleLevel, vipLevel, serverId, power, vip_ext_value, zoneName, partyName, extra);
    }


    @Override
    public void gameSystemReport(int reportType, String userId, int roleLevel, int vipLevel, int power, HashMap<String, String> extMap, String roleName, String extra) {
        String vip_ext_value = "";
        if (extMap != null) {
            /**
             * Map 转成 json
             */
            JSONObject jsonObject = new JSONObject(extMap);
            // Builds the extension JSON the same way as gameSystemLogin, with its own replacement
            // pair.
            vip_ext_value = jsonObject.toString().replace(StringDecoder2.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 109));
        }
        String strVal2 = (roleName != "") ? roleName.replace(StringDecoder2.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 116)) : roleName;
        String strVal3 = (extra != "") ? extra.replace(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 17)) : extra;
        // roleName and extra are rewritten by a one-substring replacement before they reach
        // SplashAdManager together with the extension JSON.
        SplashAdManager.getInstance().reportGameSystem(reportType, userId, roleLevel, vipLevel, power, vip_ext_value, strVal2, strVal3);
    }


    @Override
    public String getAdPositionParam(String adPos, String paramName) {
        // AdRules answers with the named parameter of the ad position. Whatever it returns,
        // including null, goes back unchanged.
        return AdRules.queryAdPositionParam(adPos, paramName);
    }

    @Override
    public String getAndroidId() {
        // Answers with DeviceInfo2.getStoredDeviceId().
        return DeviceInfo2.getStoredDeviceId();
    }


    @Override
    public String getAppKey() {
        // Answers with DeviceInfo2.getImeiFromLib(), whatever the method name suggests.
        return DeviceInfo2.getImeiFromLib();
    }


    @Override
    public String getAppName() {
        return DeviceInfo2.getAppLabel();
    }


    @Override
    public String getAppid() {
        // Answers with DeviceInfo2.getAppId().
        return DeviceInfo2.getAppId();
    }


    @Override
    public String getAssetsFileData(String fileName) {
        // Reads an asset as text using SplashAdManager's current context, not the context field
        // stored by initContext.
        Context mContext = SplashAdManager.getInstance().currentContext();
        return AssetFileUtil.readAssetText(fileName, mContext);
    }

    @Override
    public boolean getAuditSwitch() {
        // Returns true only when the native value is non-empty and equals one fixed flag string.
        // An empty or null value gives false.
        String strVal = NativeBridge.resolveNativeValue(StringDecoder2.decode(new byte[]{}, 97));
        if (!TextUtils.isEmpty(strVal)) {
            return strVal.equals(StringDecoder.decode(new byte[]{}, 68));
        }
        return false;
    }


    @Override
    public String getAutoNodeInfo() {
        // Holds the last value given to setNodeInfo, or null before the first call.
        return nodeInfo;
    }

    /**
     * 自动广告场景名 getter
     */
    public String getAutoSceneName() {
        // Holds the last value given to setSceneName, or null before the first call.
        return sceneName;
    }

    @Override
    public int getBannerHeight(String adPos) {
        // 先按最后一个参数为 0 匹配，未命中再按 1 匹配
        String key = AdRules.resolveBannerKey(adPos, 0, 0, 0, 0, 0);
        // A null or empty result from the first lookup triggers a second lookup with the last
        // argument set to 1.
        if (key == null || key.length() <= 0)
            key = AdRules.resolveBannerKey(adPos, 0, 0, 0, 0, 1);
        if (key != null && key.length() > 0) {
            AdInfo adInfo = AdManager.sharedInstance().findAdByString(key);
            if (adInfo != null) {
                // 按 sizetype 返回对应高度
                switch (adInfo.getSizeType()) {
                    case 1:
                        return DensityUtil.dpToPx(SplashAdManager.getInstance().currentContext(), 80.0F);
                    case 2:
                        return DensityUtil.dpToPx(SplashAdManager.getInstance().currentContext(), 100.0F);
                    case 3:
                        return DensityUtil.dpToPx(SplashAdManager.getInstance().currentContext(), 120.0F);
                    case 4:
                        return DensityUtil.dpToPx(SplashAdManager.getInstance().currentContext(), 150.0F);
                    default:
                        return DensityUtil.dpToPx(SplashAdManager.getInstance().currentContext(), 50.0F);
                }
            }
        }
        return 0;
    }

    @Override
    public void getBlackConfig(String type) {
        // Asks SplashAdManager to load the block-list configuration for the given type.
        SplashAdManager.getInstance().loadBlackConfig(type);
    }


    @Override
    public String getBuyChannel() {
        // Answers with DeviceInfo2.getOrCheckAid().
        return DeviceInfo2.getOrCheckAid();
    }

    @Override
    public String getBuyUserId() {
        // Answers with DeviceInfo2.getStoredValueF().
        return DeviceInfo2.getStoredValueF();
    }


    @Override
    public void getCashConfig() {
        // Starts CashManager's config load. Its result does not come back through this method.
        CashManager.loadCashConfig();
    }


    @Override
    public String getChannel() {
        String result = DeviceInfo2.getChannelCached();
        // When the cached channel contains a fixed marker, the whole value is replaced by another
        // fixed string rather than only the marker.
        if (result.contains(StringDecoder2.decode(new byte[]{}, 90))) {
            result = StringDecoder2.decode(new byte[]{}, 100);
        }
        return result;
    }


    @Override
    public int getChargeStatus() {
        // Answers with DeviceInfo2.getBatteryStatus().
        return DeviceInfo2.getBatteryStatus();
    }

    @Override
    public void getChatList() {
        // Does nothing unless onCreate started the red packet module without an error.
        if (isRedPacketModuleExist) {
            AdSdkHolder.RedPacketHelper.openChatList();
        }
    }


    @Override
    public String getConfigValue(String key) {
        // Reads the value from SplashAdManager's config, while getConfigVigameValue reads from
        // AppConfig.
        return SplashAdManager.getInstance().getConfig(key);
    }

    @Override
    public String getConfigVigameValue(String key) {
        // Looks the key up in AppConfig's map.
        return AppConfig.getInstance().getMapValue(key);
    }


    @Override
    public int getCurBatteryLev() {
        // Answers with DeviceInfo2.getBatteryLevel().
        return DeviceInfo2.getBatteryLevel();
    }

    @Override
    public String getCustomSwitch(String key) {
        // The key goes straight to the native resolver, and its answer comes back as is.
        return NativeBridge.resolveNativeValue(key);
    }

    @Override
    public String getDefaultFeeInfo() {
        // Returns the raw XML of the default fee config, or "" when no config has been loaded.
        ConfigLoader defaultFeeInfo = OrderManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            return defaultFeeInfo.getRawXml();
        }
        return "";
    }

    @Override
    public int getDefaultPayType() {
        // Also used by both orderPay overloads that fill in a pay type themselves.
        return OrderManager.getInstance().getDefaultPayType();
    }


    @Override
    public String getDnid() {
        // Answers with DeviceInfo2.getDeviceIdFromBridge().
        return DeviceInfo2.getDeviceIdFromBridge();
    }


    @Override
    public long getElapsedRealtime() {
        // Answers with DeviceInfo2.getElapsedRealtime().
        return DeviceInfo2.getElapsedRealtime();
    }

    @Override
    public void getHbGroupMsg(int groupId, String message) {
        // Like getChatList, this is forwarded only when the red packet module started in onCreate.
        if (isRedPacketModuleExist) {
            AdSdkHolder.RedPacketHelper.handleHbGroupMsg(groupId, message);
        }
    }


    @Override
    public int getHideAdFlag() {
        /**
         * 是否隐藏广告
         */

        return PrefsStore.getInt(StringDecoder2.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 152), 0);
    }


    @Override
    public String getImei() {
        // Answers with DeviceInfo2.getDeviceUniqueId().
        return DeviceInfo2.getDeviceUniqueId();
    }


    @Override
    public String getImsi() {
        // Answers with DeviceInfo2.getSerialFromDevice().
        return DeviceInfo2.getSerialFromDevice();
    }


    @Override
    public void getIntegralData() {
        // The data comes back through the IntegralCallback attached in setIntegralCallBack, posted
        // as SdkMessage code 6. Without that presenter the call does nothing.
        IntegralPresenter integralPresenter = AdSdkHolder.integralPresenter;
        if (integralPresenter != null) {
            integralPresenter.getIntegralData();
        }
    }

    @Override
    public void getInviteDevoteList(int page, int pageSize) {
        // Asks InviteManager for one page of the list. Page and size are passed through unchecked.
        InviteManager.requestInviteDevoteList(page, pageSize);
    }

    @Override
    public void getInviteDrawList(int page, int pageSize) {
        InviteManager.requestInviteDrawList(page, pageSize);
    }

    @Override
    public void getInviteInfo() {
        // Asks InviteManager for invite info. Its answer does not come back through this method.
        InviteManager.requestInviteInfo();
    }

    @Override
    public int getIsHarmonyOs() {
        // Answers with DeviceInfo2.detectFramework(), an int.
        return DeviceInfo2.detectFramework();
    }

    public boolean getKeyEnable() {
        // Reads keyEnabled directly. Nothing here synchronizes it, so a value written by a delayed
        // setKeyEnable is read after the fact.
        return keyEnabled;
    }


    @Override
    public void getLostOrderData() {
        // The first lost-order path uses orderPresenter, whose callbacks setJniCallBack attaches
        // and posts as SdkMessage code 6. Without that presenter the call does nothing.
        OrderPresenter orderPresenter = AdSdkHolder.orderPresenter;
        if (orderPresenter != null) {
            orderPresenter.getLostOrderData();
        }
    }


    @Override
    public void getLostOrderDataV3() {
        // The V3 path uses lostOrderPresenter. None of the setter methods here attaches a callback
        // to it.
        LostOrderPresenter lostOrderPresenter = AdSdkHolder.lostOrderPresenter;
        if (lostOrderPresenter != null) {
            lostOrderPresenter.getLostOrderData();
        }
    }


    @Override
    public String getLsn() {
        // Answers with DeviceInfo2.getHashedDeviceCode().
        return DeviceInfo2.getHashedDeviceCode();
    }

    @Override
    public void getMailConfig(String config) {
        // Asks SplashAdManager to load the mail config named by the argument.
        SplashAdManager.getInstance().loadMailConfig(config);
    }


    @Override
    public int getMarketType() {
        // Answers with OrderManager's market type.
        return OrderManager.getInstance().getMarketType();
    }


    @Override
    public int getMusicVolume() {
        // Answers with DeviceInfo2.getMusicVolume().
        return DeviceInfo2.getMusicVolume();
    }

    /**
     * 回调接口，用于接收结果通知
     */
    public interface ResultCallback {
        /**
         * 操作结果回调
         * @param isSuccess 操作是否成功
         * @param res 结果数据
         */
        public void onResult(boolean isSuccess, String res);
    }

    /**
     * 获取原生展示广告数据
     * @param adId 广告ID
     * @return 广告数据JSON字符串
     */
    @Override
    public String getNativeData(String adId) {
        // Fetches the creative from DownloadManager's results and returns four of its fields as a
        // JSON text. When no result exists, it returns "" and nothing is cached.
        Map<String, Object> nativeDataMap = new HashMap<>();
        AdCreative adCreative = DownloadManager.getManager().getResult(adId);
        if (null != adCreative) {
            nativeDataMap.put(PrimaryStrings.decode(new byte[]{}, 163), adCreative.getInfo().getName());
            nativeDataMap.put(SecondaryStrings.decode(new byte[]{}, 176), adCreative.getCreativeId());
            nativeDataMap.put(PrimaryStrings.decode(new byte[]{}, 135), adCreative.getStyle());
            nativeDataMap.put(SecondaryStrings.decode(new byte[]{}, 127), adCreative.getIcon());
            JSONObject nativeData = new JSONObject((nativeDataMap));
            // Caching the creative under adId lets closeMSGAD release it, showMsgAD reuse it, and
            // the ad-loaded handler match it through isSameAdParam.
            natMap.put(adId, adCreative);
            return nativeData.toString();
        }
        return "";
    }

    /**
     * 获取网络状态
     */
    @Override
    public int getNetState() {
        // Answers with DeviceInfo2.getNetworkType().
        return DeviceInfo2.getNetworkType();
    }

    /**
     * 获取当前场景节点信息
     */
    @Override
    public void getNodeInfo() {
        // Posts SdkMessage code 18 with no payload. The node info comes from whichever subscriber
        // answers.
        EventBus.getDefault().post(new SdkMessage(18));
    }

    /**
     * 获取OAID
     * @return OAID
     */
    @Override
    public String getOaid() {
        // Answers with DeviceInfo2.getImeiOrStored().
        return DeviceInfo2.getImeiOrStored();
    }

    /**
     * 获取OpenGL ES版本
     * @return OpenGL ES版本号
     */
    @Override
    public String getOpenGLVersion() {
        String openGlEsVersion = "";
        // Needs context to be set. getGlEsVersion returns the version as text such as 3.0.
        ActivityManager am = (ActivityManager)context.getSystemService(SecondaryStrings.decode(new byte[]{}, 223));
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        openGlEsVersion = info.getGlEsVersion();

        return openGlEsVersion;
    }

    /**
     * 获取订单信息
     * @param msg 请求参数
     */
    @Override
    public void getOrderData(String msg) {
        OrderPresenter orderPresenter = AdSdkHolder.orderPresenter;
        if (orderPresenter != null) {
            // Sends the request text to orderPresenter. The result arrives through the
            // OrderCallback attached in setJniCallBack.
            orderPresenter.getOrderData(msg);
        }
    }

    /**
     * 获取订单信息(V3)
     * @param msg 请求参数
     */
    @Override
    public void getOrderDataV3(String msg) {
        LostOrderPresenter lostOrderPresenter = AdSdkHolder.lostOrderPresenter;
        if (lostOrderPresenter != null) {
            // V3 counterpart of getOrderData, going to lostOrderPresenter.
            lostOrderPresenter.getOrderData(msg);
        }
    }

    /**
     * 获取包名
     * @return 包名
     */
    @Override
    public String getPkgName() {
        // Answers with DeviceInfo2.getPackageName().
        return DeviceInfo2.getPackageName();
    }

    /**
     * 获取项目id
     * @return 项目id
     */
    @Override
    public String getPrjid() {
        // Answers with DeviceInfo2.getSdkDeviceId().
        return DeviceInfo2.getSdkDeviceId();
    }

    /**
     * 获取商品信息
     */
    @Override
    public void getProdouctData() {
        OrderPresenter orderPresenter = AdSdkHolder.orderPresenter;
        if (orderPresenter != null) {
            // Asks orderPresenter for product data. Without that presenter nothing happens.
            orderPresenter.getProdouctData();
        }
    }

    /**
     * 获取商品信息(V3)
     */
    @Override
    public void getProdouctDataV3() {
        LostOrderPresenter lostOrderPresenter = AdSdkHolder.lostOrderPresenter;
        if (lostOrderPresenter != null) {
            // V3 counterpart of getProdouctData, going to lostOrderPresenter.
            lostOrderPresenter.getProdouctData();
        }
    }

    /**
     * 获取问卷资源状态
     * @return 状态值
     */
    @Override
    public int getQuestionResState() {
        QuestionResPresenter questionResPresenter = AdSdkHolder.questionResPresenter;
        if (questionResPresenter != null) {
            // Returns 3 when no question-resource presenter exists. getSurveyResState uses the
            // same fallback value.
            return questionResPresenter.getQuestionResState();
        }
        return 3;
    }

    /**
     * 获取问卷中奖配置信息
     */
    @Override
    public void getQuestionWinConfig() {
        QuestionResPresenter questionResPresenter = AdSdkHolder.questionResPresenter;
        if (questionResPresenter != null) {
            // Forwards the win-config request to the question-resource presenter when one exists.
            questionResPresenter.getQuestionWinConfig();
        }
    }

    /**
     * 获取红包开关
     * @return 红包开关状态
     */
    @Override
    public String getRedPacketSwitch() {
        // Returns the native value for one fixed key, unchanged and possibly empty.
        return NativeBridge.resolveNativeValue(PrimaryStrings.decode(new byte[]{}, 38));
    }

    /**
     * 上报用户数据
     */
    @Override
    public void getReportUserData() {
        // Forwards to SplashAdManager.reportUserData. The one-argument reportUserData further down
        // is a different path.
        SplashAdManager.getInstance().reportUserData();
    }

    /**
     * 获取当前场景名字
     */
    @Override
    public void getSceneName() {
        SdkMessage message = new SdkMessage(9);
        // Posts SdkMessage code 9 with no payload. setSceneName posts code 10 when the value
        // itself changes.
        EventBus.getDefault().post(message);
    }

    /**
     * 获取签名
     * @return 签名
     */
    @Override
    public String getSignature() {

        AppLog.logDebug(SecondaryStrings.decode(new byte[]{}, 17), PrimaryStrings.decode(new byte[]{}, 32));
        try {
            // Returns the key from NativeStrings. Any Exception is logged and turned into "".
            String key = NativeStrings.getSignatureKey();
            AppLog.logDebug(SecondaryStrings.decode(new byte[]{}, 46), PrimaryStrings.decode(new byte[]{}, 31) + key);

            return key;
        } catch (Exception e) {
            AppLog.logDebug(PrimaryStrings.decode(new byte[]{}, 164), SecondaryStrings.decode(new byte[]{}, 151) + e.toString());
        }

        return "";
    }

  /**
     * 读取输入流内容为字符串
     * @param bufferedInputStream 输入流
     * @return 读取到的字符串
     */
    @Override
    public String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        // A null stream gives "" at once.
        if (bufferedInputStream == null) {
            return "";
        }
        int len = -1;
        // Reads in 512-byte chunks until read returns -1. A 1300-byte stream might come in as 512,
        // 512 and 276 bytes, for example. A read of 0 bytes writes nothing and the loop carries
        // on.
        byte[] buf = new byte[512];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            do {
                len = bufferedInputStream.read(buf);
                if (len > 0) {
                    bytes.write(buf, 0, len);
                }
            } while (len != -1);
            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset. The stream is not closed here, so closing it stays with the caller.
            return bytes.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // When a read fails, the method returns whatever was read before the failure instead
            // of throwing.
            return bytes.toString();
        }
    }

    /**
     * 获取问卷调查的资源状态
     * @return 状态值
     */
    @Override
    public int getSurveyResState() {
        QuestionPresenter questionPresenter = AdSdkHolder.questionPresenter;
        if (questionPresenter != null) {
            // Survey state comes from questionPresenter. Without it the method returns 3, the same
            // as getQuestionResState.
            return questionPresenter.getState();
        }
        return 3;
    }

    /**
     * 获取问卷调查资源的服务器版本
     */
    @Override
    public void getSurveyVerForNet() {
        QuestionPresenter questionPresenter = AdSdkHolder.questionPresenter;
        if (questionPresenter != null) {
            // Asks questionPresenter for the server version of the survey resources.
            questionPresenter.getVerForNet();
        }
    }

    /**
     * 获取问卷中奖配置信息
     */
    @Override
    public void getSurveyWinConfig() {
        QuestionPresenter questionPresenter = AdSdkHolder.questionPresenter;
        if (questionPresenter != null) {
            // Uses questionPresenter's win-config request, the survey counterpart of
            // getQuestionWinConfig.
            questionPresenter.getQuestionWinConfig();
        }
    }

    /**
     * 获取任务参数
     * @return 任务参数
     */
    @Override
    public String getTasksActvitys() {
        // Reads a stored string and returns "" when none is stored.
        return Prefs.getString(PrimaryStrings.decode(new byte[]{}, 45), "");
    }

    /**
     * 获取更新信息
     * @return 更新信息
     */
    @Override
    public String getUpdateInfo() {
        // Returns UpdateHelper's update text.
        return UpdateHelper.getUpdateText();
    }

    /**
     * 获取用户信息
     * @param willUpdateGPSInfo 传给updateUserInfo的参数
     * @param callback 回调接口
     */
    @Override
    public void getUserInfo(int willUpdateGPSInfo, final ResultCallback callback) {
        // The result comes back on AgentManager's report callback. With a null callback nothing is
        // reported. A null report gives (false, ""). Otherwise the report fields become JSON, with
        // one substring replaced, and success depends only on whether one particular field in that
        // map is non-empty.
        AgentManager.getInstance().updateUserInfo(willUpdateGPSInfo, new ReportListener() {
            @Override
            public void onReport(ReportData report) {
                if (null != callback) {
                    if (report != null) {
                        HashMap<String, String> params = new HashMap<>();
                        report.putFields(params);
                        String userInfo = (new JSONObject(params)).toString().replace(SecondaryStrings.decode(new byte[]{}, 53), PrimaryStrings.decode(new byte[]{}, 38));

                        if (!TextUtils.isEmpty(params.get(PrimaryStrings.decode(new byte[]{}, 72)))) {
                            callback.onResult(true, userInfo);
                        } else {
                            callback.onResult(false, userInfo);
                        }
                    } else {
                        callback.onResult(false, "");
                    }

                }
            }
        });
    }

    /**
     * 获取用户系统信息
     * @param willUpdateGPSInfo 请求参数
     */
    @Override
    public void getUserSysInfo(String willUpdateGPSInfo) {
        if (isRedPacketModuleExist) {
            // Forwarded only when the red packet module started in onCreate.
            AdSdkHolder.redPacket.sendSysInfo(willUpdateGPSInfo);
        }
    }

    /**
     * 获取设备uuid
     * @return 设备uuid
     */
    @Override
    public String getUuid() {
        // Answers with DeviceInfo2.getOrCreateUuid().
        return DeviceInfo2.getOrCreateUuid();
    }

    /**
     * 获取问卷资源的服务器版本
     */
    @Override
    public void getVerForNet() {
        QuestionResPresenter questionResPresenter = AdSdkHolder.questionResPresenter;
        if (questionResPresenter != null) {
            // Forwards the version request to the question-resource presenter.
            questionResPresenter.getVerForNet();
        }
    }

    /**
     * 获取版本名称
     * @return 版本名称
     */
    @Override
    public String getVerName() {
        // Answers with DeviceInfo2.getAppVersionName().
        return DeviceInfo2.getAppVersionName();
    }

    /**
     * 获取视频广告开屏限制次数
     * @return 限制次数
     */
    @Override
    public int getVideoLimitOpenNum() {
        // Returns the open-count limit from AdRules.
        return AdRules.getOpenNumLimit();
    }

    /**
     * 申请微信相关信息
     * @param what 微信相关信息类型
     */
    @Override
    public void getWeChatInfo(int what) {
        if (isRedPacketModuleExist) {
            // Forwarded only when the red packet module started in onCreate.
            AdSdkHolder.redPacket.sendWeChatInfo(what);
        }
    }

    /**
     * 获取WiFi SSID
     * @return WiFi SSID
     */
    @Override
    public String getWifiSSID() {
        // Answers with DeviceInfo2.getWifiSsid().
        return DeviceInfo2.getWifiSsid();
    }

    /**
     * 获取Xyx配置字符串
     * @return Xyx配置字符串
     */
    @Override
    public String getXyxConfigString() {
        // Reads from the XyxConfig singleton; requestXyxConfig sets up XyxConfigManager.
        return XyxConfig.getInstance().getConfigString();
    }

    /**
     * 隐藏更新弹窗
     */
    @Override
    public void hideUpdateWin() {
        // Calls UpdateHelper.setInitialized().
        UpdateHelper.setInitialized();
    }

    /**
     * 初始化SDK
     */
    public void init() {
        // onResume calls init on every resume, but this guard lets the body run only once. Because
        // the flag is set before any work, a step that throws later is never retried.
        if (!isInit) {
            isInit = true;
            boolean debugMode = false;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    // The manifest's debuggable flag turns on analytics debug mode. If the
                    // application info cannot be read, debug mode is also turned on.
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        debugMode = true;
                    }
                }
            } catch (Exception ex) {
                // 异常也默认开启debugMode
                debugMode = true;
            }
            AppLog.logDebug(SecondaryStrings.decode(new byte[]{}, 3), SecondaryStrings.decode(new byte[]{}, 189));

            // DeviceInfo2 is set up first, then the callbacks are attached, and only after that do
            // analytics, payment, ads and the launch tracker start below.
            DeviceInfo2.init(context);
            setIntegralCallBack();
            setAdCallback();
            setJniCallBack();
            setSurveyCallBack();
            setSurveyProductCallBack();

            AppSettings.Builder builder1 = new AppSettings.Builder();
            // The settings builder is used in order: defaults, then the debug flag, then validate,
            // then build.
            builder1.applyDefaults();

            AppLog.logDebugTrace(PrimaryStrings.decode(new byte[]{}, 88), SecondaryStrings.decode(new byte[]{}, 97) + debugMode);

            builder1.setDebugMode(debugMode);

            builder1.validate();
            AppSettings config = builder1.build();
            AnalyticsSdk.initWithSettings(context, config);

            initPay();
            // Ads are turned on only after the payment listeners are in place, and just before the
            // splash start tap.
            AdRules.setAdsEnabled(true);
            SplashAdManager.getInstance().handleStartTap();

            initAppLaunch(context);
        }

    }

    public void initContext(Context context) {
        // Only stores the context and does nothing else. It must come before init, the lifecycle
        // callbacks and every method that uses the context field.
        this.context = context;


    }

    /**
     * 设置游戏配置
     */
    @Override
    public void initGameConfig(int value) {
        SplashAdManager.getInstance().setGameConfig(value);
    }

    /**
     * 初始化支付
     */
    public void initPay() {

        // OrderManager's exit request goes to applicationExit, which kills the process.
        OrderManager.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                applicationExit();
            }
        });

        OrderManager.getInstance().setPayResultCallback(new PayManager.OrderListener() {
            @Override
            public void onOrderDone(ActivityTracker2 mLis) {
                // Both pay listeners read the same fields: the index is the cost, the tag is the
                // order number, and the caption is the order key passed to reportPayResult.
                int cost = mLis.getIndex();
                String orderNum = mLis.getTag();
                String orderDate = mLis.getCaption();
                // The latest result is kept, whether it came from this listener or from the
                // PayManager handler, so showPayFailDialog can show it again.
                mPayParams = mLis;

                // Error codes 0, 1 and 2 map to server types 1, 2 and 3, and each posts SdkMessage
                // code 11 with its own status text. Any other code is ignored. For example, error
                // code 1 calls reportPayResult(caption, result, 2, 0).
                switch (mLis.getErrorCode()) {
                    case 0:
                        reportPayResult(orderDate, mLis, 1, 0);
                        EventBus.getDefault().post(
                                new SdkMessage(11, SecondaryStrings.decode(new byte[]{}, 8), cost,
                                        orderNum, orderDate));
                        break;
                    case 1:
                        reportPayResult(orderDate, mLis, 2, 0);
                        EventBus.getDefault().post(
                                new SdkMessage(11, PrimaryStrings.decode(new byte[]{}, 166), cost,
                                        orderNum, orderDate));
                        break;
                    case 2:
                        reportPayResult(orderDate, mLis, 3, 0);
                        EventBus.getDefault().post(new SdkMessage(11,
                                SecondaryStrings.decode(new byte[]{}, 4), cost, orderNum, orderDate));
                        break;
                }
            }

            @Override
            public void onPluginAdded(PluginBase plugin) {

            }
        });

        // Mirrors the OrderManager listener, but passes 1 as the last argument to reportPayResult.
        // That last value becomes the flag entry and TJPayResult's level, which tells the two
        // routes apart.
        PayManager.getInstance2().setOrderHandler(new PayManager.OrderHandler() {
            @Override
            public void onOrder(ActivityTracker2 config) {
                int cost = config.getIndex();
                String orderNum = config.getTag();
                String orderDate = config.getCaption();
                mPayParams = config;

                switch (config.getErrorCode()) {
                    case 0:
                        reportPayResult(orderDate, config, 1, 1);
                        EventBus.getDefault().post(
                                new SdkMessage(11,
                                        PrimaryStrings.decode(new byte[]{}, 185), cost, orderNum, orderDate));
                        break;
                    case 1:
                        reportPayResult(orderDate, config, 2, 1);
                        EventBus.getDefault().post(
                                new SdkMessage(11,
                                        PrimaryStrings.decode(new byte[]{}, 146), cost, orderNum, orderDate));
                        break;
                    case 2:
                        reportPayResult(orderDate, config, 3, 1);
                        EventBus.getDefault().post(
                                new SdkMessage(11,
                                        SecondaryStrings.decode(new byte[]{}, 59), cost, orderNum, orderDate));
                        break;
                }
            }
        });

    }

    /**
     * 广告上报
     * @param adId 广告id
     */
    @Override
    public void inviteADReport(int adId) {
        // Forwards the ad id to InviteSdk.reportAd.
        InviteSdk.reportAd(adId);
    }

    /**
     * 绑定微信
     */
    @Override
    public void inviteBindWX(String reserved, String appId, String appSecret, String nickName) {
        // Passes all four values in the same order to InviteSdk.bindWx.
        InviteSdk.bindWx(reserved, appId, appSecret, nickName);
    }

    /**
     * 获取邀请排行信息
     */
    @Override
    public void inviteGetRankInfo() {
        InviteSdk.getRankInfo();
    }

    /**
     * 邀请登录
     */
    @Override
    public void inviteLogin() {
        InviteSdk.login();
    }

    /**
     * 过关上报
     * @param level 游戏关卡
     */
    @Override
    public void invitePassReport(int level) {
        // Reports the level the player passed to InviteSdk.
        InviteSdk.reportPass(level);
    }

    /**
     * 邀请分享
     */
    @Override
    public void inviteShare() {
        InviteSdk.share();
    }

    @Override
    public void inviteWithDraw(int point, float fen) {
        // Passes the point value and the fen value on unchanged.
        InviteSdk.inviteWithDraw(point, fen);
    }

    @Override
    public void inviteVisit() {
        InviteSdk.inviteVisit();
    }

    @Override
    public boolean isAdTypeExist(String adType) {
        // Asks AdRules whether the ad type is configured.
        return AdRules.isAdTypeExist(adType);
    }

    @Override
    public boolean isAdBeOpenInLevel(String strPlace, int level) {
        // Asks AdRules whether the placement may open at this level.
        return AdRules.isAdBeOpenInLevel(strPlace, level);
    }


    @Override
    public boolean isAdReady(String adName) {
        // One fixed ad name always counts as ready without asking AdController. adName must not be
        // null.
        if (adName.equals(StringDecoder.decode(new byte[]{}, 242))) {
            return true;
        }
        return AdController.getController().canShowAd(adName);
    }

    @Override
    public boolean isSameAdParam(AdInfo adInfo) {
        // Returns true when any creative cached in natMap has the same param id as adInfo. An
        // empty map gives false without touching adInfo.
        if (natMap != null && !natMap.isEmpty()) {
            for (Object nat : natMap.values()) {
                AdCreative adCreative = (AdCreative) nat;
                if (adCreative != null) {
                    if (adInfo.getParamId() == adCreative.getAdInfo().getParamId()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    @Override
    public boolean isSupportExit() {
        // Answers with OrderManager.isExitGame().
        return OrderManager.getInstance().isExitGame();
    }

    @Override
    public boolean isMoreGameBtn() {
        // Answers with OrderManager.isMoreGame().
        return OrderManager.getInstance().isMoreGame();
    }

    @Override
    public void kafkaReport(int key, String message) {
        // Forwards the key and message to KafkaReporter.report.
        KafkaReporter.report(key, message);
    }

    @Override
    public void login(int agentType, ResultCallback callback) {
        // Success requires a non-null result whose count is exactly 1, and then the result's name
        // is passed along. Any other result gives (false, ""). With a null callback nothing is
        // reported.
        AgentManager.getInstance().login(agentType, new ReportListener() {
            @Override
            public void onReport(ReportData result) {
                if (callback != null) {
                    // a count of 1 means the login succeeded
                    if (result != null && result.getCount() == 1) {
                        callback.onResult(true, result.getName());
                    } else {
                        callback.onResult(false, "");
                    }
                }
            }
        });
    }

    @Override
    public void loginAndGetUserInfo(int agentType, ResultCallback callback) {
        // Logs in with UserUpdateTask as the listener, giving it this bridge, the agent type and
        // the caller's callback.
        AgentManager.getInstance().login(agentType, new UserUpdateTask(this, agentType, callback));
    }

    // A module counts as present when its config value differs from its name,
    // otherwise when an asset file name contains that name.
    @Override
    public boolean isExistModule(String name) {
        // Names without a fixed marker skip every lookup and return false.
        boolean isExist = false;
        if (name.contains(StringDecoder2.decode(new byte[]{}, 87))) {
            String[] strArr = name.split(StringDecoder2.decode(new byte[]{}, 97));
            String replaceStr = name.replaceAll(StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 90));
            String configValue;
            // A two-part name builds its config key from both parts with false as the flag. Any
            // other split uses the first three parts with true as the flag.
            if (strArr.length == 2) {
                configValue = ConfigStore.sharedInstance().getConfigValue(strArr[0] + StringDecoder.decode(new byte[]{}, 55) + strArr[1], false);
            } else {
                configValue = ConfigStore.sharedInstance().getConfigValue(strArr[0] + StringDecoder2.decode(new byte[]{}, 229) + strArr[1] + StringDecoder.decode(new byte[]{}, 1) + strArr[2], true);
            }
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 170), replaceStr + StringDecoder2.decode(new byte[]{}, 147) + configValue);
            // Only an asset file name that contains the rewritten name can make this path true.
            // The loop does not stop at the first hit, and an IOException from listing is ignored,
            // which leaves false.
            if (!TextUtils.isEmpty(configValue) && !configValue.equals(replaceStr)) {
                return true;
            } else {
                AssetManager assetManager = context.getAssets();
                try {
                    String[] fileNames = assetManager.list(StringDecoder.decode(new byte[]{}, 228));
                    if (fileNames != null && fileNames.length > 0) {
                        for (String fileName : fileNames) {
                            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 25) + fileName);
                            if (fileName.contains(replaceStr)) {
                                isExist = true;
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return isExist;
    }

    @Override
    public boolean isPayReady() {
        ConfigLoader configLoader = OrderManager.getInstance().getDefaultFeeInfo();
        // Readiness needs more than one item in the default fee config. A config with a single
        // item gives false, and one with two gives true.
        return configLoader != null && configLoader.getItemCount() > 1;
    }

    @Override
    public boolean isBillingPointExist(String pointCode) {
        try {
            // A code that is not an integer, such as abc, or a null code returns false before the
            // fee config is read.
            Integer.valueOf(pointCode);
        } catch (Exception e) {
            return false;
        }
        ConfigLoader configLoader = OrderManager.getInstance().getDefaultFeeInfo();
        return configLoader != null && configLoader.findItemByType(Integer.parseInt(pointCode)) != null;
    }

    @Override
    public String nativeGetConfigString() {
        // Returns ResultCache's config text.
        return ResultCache.getConfigString();
    }

    @Override
    public boolean isSupportSocialAgent(int agentType) {
        // Asks AgentManager whether the social agent type is supported.
        return AgentManager.getInstance().isSupportSocialAgent(agentType);
    }

    @Override
    public void netCashAwardCoins(int coins) {
        // This and each netCash method below forward their arguments unchanged to static methods
        // of com.gg.wbfrnz.NativeBridge. That is a different class from
        // com.app.nativebridge.NativeBridge, which resolves the native values elsewhere in this
        // file.
        com.gg.wbfrnz.NativeBridge.netCashAwardCoins(coins);
    }

    @Override
    public void netCashBindAL(String name) {
        com.gg.wbfrnz.NativeBridge.netCashBindAL(name);
    }

    @Override
    public void netCashBindWX(String sex, String name, String city, String head) {
        com.gg.wbfrnz.NativeBridge.netCashBindWX(sex, name, city, head);
    }

    @Override
    public void netCashCustomWithDraw(String name, float point) {
        com.gg.wbfrnz.NativeBridge.netCashCustomWithDraw(name, point);
    }

    @Override
    public void netCashEnterWallet() {
        com.gg.wbfrnz.NativeBridge.netCashEnterWallet();
    }

    @Override
    public void netCashGetCoins() {
        com.gg.wbfrnz.NativeBridge.netCashGetCoins();
    }

    @Override
    public void netCashGetNewWithDraw(String ip, String appId, float point) {
        com.gg.wbfrnz.NativeBridge.netCashGetNewWithDraw(ip, appId, point);
    }

    @Override
    public void netCashGetPiggly() {
        com.gg.wbfrnz.NativeBridge.netCashGetPiggly();
    }

    @Override
    public void netCashGetPigglyInfo() {
        com.gg.wbfrnz.NativeBridge.netCashGetPigglyInfo();
    }

    @Override
    public void netCashGetRecordRequire(String url) {
        com.gg.wbfrnz.NativeBridge.netCashGetRecordRequire(url);
    }

    @Override
    public void netCashGetRequireWithDraw(String ip, String appId, float point) {
        com.gg.wbfrnz.NativeBridge.netCashGetRequireWithDraw(ip, appId, point);
    }

    @Override
    public void netCashGetUserInfo(String ip, String appId) {
        com.gg.wbfrnz.NativeBridge.netCashGetUserInfo(ip, appId);
    }

    @Override
    public void netCashGetWithDrawConfig() {
        com.gg.wbfrnz.NativeBridge.netCashGetWithDrawConfig();
    }

    @Override
    public void netCashLimitWithdraw(String ip, int num, float finalPoint) {
        com.gg.wbfrnz.NativeBridge.netCashLimitWithdraw(ip, num, finalPoint);
    }

    @Override
    public void netCashLogin() {
        com.gg.wbfrnz.NativeBridge.netCashLogin();
    }

    @Override
    public void netCashQuickAward(int infoCode, String remark, int point) {
        com.gg.wbfrnz.NativeBridge.netCashQuickAward(infoCode, remark, point);
    }

    @Override
    public void netCashWXLogin(String name, String cert, String session, String accessToken) {
        com.gg.wbfrnz.NativeBridge.netCashWXLogin(name, cert, session, accessToken);
    }

    @Override
    public void netCashWithDrawCoins(String ip, int num, float finalPoint) {
        com.gg.wbfrnz.NativeBridge.netCashWithDrawCoins(ip, num, finalPoint);
    }

    @Override
    public void netCashWithdraw(String ip, int num, float finalPoint) {
        com.gg.wbfrnz.NativeBridge.netCashWithdraw(ip, num, finalPoint);
    }

    // Starts each optional module that is present and logs the ones that are missing.
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // Each of the six modules is started on its own if it exists; a missing one is only logged
        // and the rest still start.
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 220), StringDecoder2.decode(new byte[]{}, 167));

        if (AdSdkHolder.coreModule != null) {
            AdSdkHolder.coreModule.onCreate();
        } else {
            AppLog.logWarn(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 238));
        }
        if (AdSdkHolder.extraModule != null) {
            AdSdkHolder.extraModule.onCreate();
        } else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 214));
        }

        if (AdSdkHolder.pluginModule != null) {
            AdSdkHolder.pluginModule.onCreate();
        } else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, 172), StringDecoder2.decode(new byte[]{}, 242));
        }

        try {
            // This is the only module start wrapped in a try block. If its onCreate throws,
            // isRedPacketModuleExist stays false, which turns off every red-packet forwarding
            // method, while the modules below still start.
            if (AdSdkHolder.redPacketModule != null) {
                AdSdkHolder.redPacketModule.onCreate();
                isRedPacketModuleExist = true;
            } else {
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 216));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (AdSdkHolder.addonModule != null) {
            AdSdkHolder.addonModule.onCreate();
        } else {
            AppLog.logWarn(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 36));
        }
        if (AdSdkHolder.featureModule != null) {
            AdSdkHolder.featureModule.onCreate();
        } else {
            AppLog.logWarn(StringDecoder2.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 69));
        }
        if (mHandler != null) {
            // Starts the key countdown with its first tick a second from now. The Handler repeats
            // it until keyTime reaches 0.
            mHandler.sendEmptyMessageDelayed(3, 1000);
        }
        if (!TextUtils.isEmpty(DeviceInfo2.getInfo())) {
            StringDecoder2.decode(new byte[]{}, 202);
        }
    }

    public boolean isKey() {
        // Reads the flag set by the finished countdown.
        return isKey;
    }

    @Override
    public void openWxCustomer(String a, String url,
            final ResultCallback callback) {
        // Nothing is reported when callback is null or the report data is null. Otherwise success
        // is always true, and the JSON holds the count as text plus the name. If a put fails, the
        // JSON is sent with whatever was put before the failure.
        AgentManager.getInstance().openWxCustomer(a, url, new ReportListener() {

            @Override
            public void onReport(ReportData data) {
                if (callback != null) {
                    if (data == null)
                        return;
                    String result = "";
                    JSONObject o = new JSONObject();
                    try {
                        o.put(StringDecoder2.decode(new byte[] {
                                }, 71),
                                String.valueOf(data.getCount()));
                        o.put(StringDecoder2.decode(new byte[] {
                                }, 85), data.getName());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = o.toString();
                    AppLog.logDebugTrace(StringDecoder.decode(new byte[] {
                                }, 1),
                            StringDecoder.decode(new byte[] {
                                }, 153) + result);
                    callback.onResult(true, result);
                }

            }
        });
    }

    @Override
    public void openYsAd(final String id, final int align, final int offsetX, final int offsetY) {
        Log.i(StringDecoder2.decode(new byte[] {
            }, 19), StringDecoder2.decode(new byte[] {
            }, 80) + id);

        // Shows the ad and posts SdkMessage code 20 with the result and the id. It then sends code
        // 0, which starts or restarts the 30-second refresh loop.
        boolean ret = AdController.getController().showAd(id, align, offsetX, offsetY);
        EventBus.getDefault().post(new SdkMessage(20, ret, id));
        mHandler.sendEmptyMessage(0);

    }

    @Override
    public void openYsAdLimitSize(final String id, final int align, final int offsetX,
            final int offsetY, final int width,
            final int height) {



        Log.i(StringDecoder.decode(new byte[] {
                }, 220),
                StringDecoder.decode(new byte[] {
                }, 215) + id + StringDecoder.decode(new byte[] {
                }, 66)
                        + align + StringDecoder.decode(new byte[] {
                        }, 46)
                        + offsetX + StringDecoder2.decode(new byte[] {
                        }, 102)
                        + offsetY + StringDecoder.decode(new byte[] {
                        }, 239) + width
                        + StringDecoder2.decode(new byte[] {
                        }, 216) + height);
        // If an ad with a fetched creative is already showing, it is closed first, which also
        // resets banner state in closeAd.
        AdCreative creative = AdManager.sharedInstance().fetchAd(id);
        if (AdConfig.isAdShowing(id) && creative != null) {
            closeAd(id);
        }
        if (creative != null) {

            // height serves only as a switch. A height below 1 forces offsetY to 0; for example,
            // height 0 with offsetY 40 shows at offset 0. Height itself is never passed to
            // showAdWithParams.
            boolean ret = height >= 1 ? AdController.getController().showAdWithParams(id, align, offsetX, offsetY, width)
                    : AdController.getController().showAdWithParams(id, align, offsetX, 0, width);


            EventBus.getDefault().post(new SdkMessage(20, ret, id));
            mHandler.sendEmptyMessage(0);
        } else {
            String placement = AdConfig.getAdType(id);
            // Without a creative, the ad is still shown for two fixed placement types or for one
            // fixed id. For anything else the method only logs, with no show and no EventBus
            // message.
            if (StringDecoder2.decode(new byte[] {
                    }, 125).equals(placement)
                    || StringDecoder2.decode(new byte[] {
                    }, 228).equals(placement)) {
                boolean ret = AdController.getController().showAdWithParams(id, align, offsetX, offsetY, width);
                EventBus.getDefault().post(new SdkMessage(20, ret, id));
                mHandler.sendEmptyMessage(0);
            } else if (id.equals(StringDecoder.decode(new byte[] {
                    }, 8))) {
                boolean ret = AdController.getController().showAdWithParams(id, align, offsetX, offsetY, width);
                EventBus.getDefault().post(new SdkMessage(20, ret, id));
                mHandler.sendEmptyMessage(0);

            } else {
                Log.i(StringDecoder.decode(new byte[] {
                        }, 181),
                        StringDecoder.decode(new byte[] {
                        }, 185)
                                + AdConfig.getAdType(id));
            }
        }
    }

    @Override
    public void orderPay(int o) {
        // Forwards the single-argument order request to OrderManager.
        OrderManager.getInstance().orderPay(o);
    }

    @Override
    public void orderPayWithType(int payType, int a, int paSource, String wxAppId) {
        // Passes all four values unchanged to OrderManager's four-argument orderPay.
        OrderManager.getInstance().orderPay(payType, a, paSource, wxAppId);
    }

    @Override
    public void profileSignIn(String accountId, String channel) {
        // Records the account id and channel sign-in with AnalyticsManager.
        AnalyticsManager.getInstance().profileSignIn(accountId, channel);
    }

    @Override
    public void profileSignOff() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    @Override
    public void pullLaunchAppList(String pkgName) {
        if (mAppLaunchManager != null) {
            // Does nothing when initAppLaunch did not create the tracker.
            mAppLaunchManager.loadAdsFromServer(pkgName);
        }
    }

    @Override
    public void pvpAdReport(int adPosition) {
        // Reports the ad position to PvpReporter.
        PvpReporter.reportAd(adPosition);
    }



    @Override
    public void pvpBindWX(String uid, String token, String payload) {
        // Passes uid, token and payload to PvpReporter.bindWx.
        PvpReporter.bindWx(uid, token, payload);
    }

    @Override
    public void pvpGameStart(String roomId) {
        PvpReporter.gameStart(roomId);
    }

    @Override
    public void pvpLogin(String roomId, String uid, String playerCounts) {
        // Passes room, uid and player count to PvpReporter.login.
        PvpReporter.login(roomId, uid, playerCounts);
    }

    @Override
    public void pvpReceiveAward(String prizeId) {
        PvpReporter.receiveAward(prizeId);
    }

    @Override
    public void pvpTicketReport(int ticketType, int seatType) {
        PvpReporter.reportTicket(ticketType, seatType);
    }

    @Override
    public void pvpWithDraw(String withdrawAmt) {
        PvpReporter.withDraw(withdrawAmt);
    }

    @Override
    public void pvpWithDrawList(int page, int pageSize) {
        // Asks PvpReporter for one page of withdrawal records.
        PvpReporter.withDrawList(page, pageSize);
    }

    @Override
    public boolean redeemEnable() {
        boolean ret = false;
        // Redeeming is allowed only when AdSdkHolder.presenter exists and a native value equals
        // one fixed string. An empty value gives false.
        if (AdSdkHolder.presenter != null) {
            String robots = NativeBridge.resolveNativeValue(StringDecoder.decode(new byte[] {
                }, 204));
            if (!TextUtils.isEmpty(robots)) {
                ret = robots.equals(StringDecoder2.decode(new byte[] {
                        }, 150));
            }
        }
        AppLog.logDebug(StringDecoder2.decode(new byte[] {
                }, 103),
                StringDecoder2.decode(new byte[] {
                }, 86) + ret);
        return ret;
    }



    @Override
    public void reportBalance(int c, int b) {
        BalanceReporter.reportBalance(c, b);
    }

    @Override
    public void reportIntegral(String data) {
        // Uses AdSdkHolder.presenter, the same field redeemEnable checks, not integralPresenter.
        IntegralPresenter presenter = AdSdkHolder.presenter;

        if (presenter != null) {
            presenter.reportIntegral(data);
        }
    }

    public String reportPayResult(String s, ActivityTracker2 a, int serverType, int flag1) {
        // A non-empty s is an order key from a pay listener. A null or empty s falls back to the
        // temporary order info that OrderManager holds.
        if (s != null && s.length() > 0) {
            // The second argument is true for server types 2 and 3, the failure and third results;
            // type 1, success, passes false.
            HashMap<String, String> map = OrderManager.getInstance().getPayGiftParam(s, serverType == 2 || serverType == 3);
            if (map != null && !map.isEmpty()) {
                map.put(StringDecoder.decode(new byte[] {
                        }, 54), "" + flag1);
                map.put(StringDecoder2.decode(new byte[] {
                        }, 168), "" + serverType);
                // Only a successful result, type 1, is stored back through putPayMap with its
                // added flag and type entries.
                if (serverType == 1) {
                    OrderManager.getInstance().putPayMap(s, map);
                }
                // Inputs map by position into TJPayResult: the result's quality becomes
                // payChannel, serverType becomes payWay, the caption becomes userId, and flag1
                // becomes level. The remaining fields come from the map.
                TJPayResult(map.get(StringDecoder2.decode(new byte[] {
                        }, 32)),
                        Integer.parseInt(map.get(StringDecoder.decode(new byte[] {
                        }, 34))),
                        map.get(StringDecoder.decode(new byte[] {
                        }, 126)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 167))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 68)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 73))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 247)), "" + a.getQuality(), serverType,
                        a.getCaption(),
                        map.get(StringDecoder.decode(new byte[] {
                        }, 199)),
                        flag1);

                // On success the method returns the whole enriched map as JSON. When no gift
                // params are found it returns a fixed string instead.
                JSONObject json = new JSONObject(map);
                return json.toString();
            } else {
                return StringDecoder2.decode(new byte[] {
                        }, 35);
            }
        } else {
            HashMap<String, String> map = OrderManager.getInstance().getOrderTempInfo();
            if (map != null && !map.isEmpty()) {
                Log.e(StringDecoder.decode(new byte[] {
                        }, 243),
                        StringDecoder.decode(new byte[] {
                        }, 194));
                // The fallback path stamps the current time in milliseconds into the temp info
                // before reporting. It sends an empty caption as userId.
                map.put(StringDecoder2.decode(new byte[] {
                        }, 218),
                        String.valueOf(System.currentTimeMillis()));
                TJPayResult(map.get(StringDecoder.decode(new byte[] {
                        }, 127)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 239))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 154)),
                        Integer.parseInt(map.get(StringDecoder.decode(new byte[] {
                        }, 121))),
                        map.get(StringDecoder.decode(new byte[] {
                        }, 133)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 39))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 212)), "" + a.getQuality(), serverType,
                        "",
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 127)),
                        flag1);
                JSONObject json = new JSONObject(map);
                // The temp info is cleared only after reporting. A parse exception above leaves it
                // in place for the next call.
                OrderManager.getInstance().clearOrderTempInfo();
                return json.toString();
            } else {
                return StringDecoder2.decode(new byte[] {
                        }, 59);
            }
        }
    }

    @Override
    public void reportUserData(String data) {
        if (data != "") {
            // Replaces one substring in data before logging it through SplashAdManager.logInfo.
            data = data.replace(StringDecoder.decode(new byte[] {
                        }, 30),
                    StringDecoder2.decode(new byte[] {
                    }, 254));
        }
        SplashAdManager.getInstance().logInfo(data);
    }

    @Override
    public void reportUserGameInfo(String userInfo, String userName, int userLevel, String ext,
            String jsonStr, String channelId,
            int amt, int createTime, String channelName) {
        // Passes all nine game-info values unchanged to PayManager.dispatchPayInfo.
        PayManager.getInstance2().dispatchPayInfo(userInfo, userName, userLevel, ext, jsonStr, channelId, amt,
                createTime, channelName);


    }

    @Override
    public void requestXyxConfig(String json) {
        // Sets up XyxConfigManager with the stored context and the JSON from the caller.
        XyxConfigManager.getInstance().init(context, json);
    }

    @Override
    public void setAccountId(String mobile) {
        // Sets the analytics account id.
        AnalyticsManager.getInstance().setAccountId(mobile);
    }

    /**
     * 设置广告回调
     */
    public void setAdCallback() {

        // Config load results: a failure only logs its code, and a successful load runs
        // adConfigLoaded to flush ads and reopen a waiting banner.
        AdRules.setListener(new AdRules.ConfigListener() {
            @Override
            public void onFailed(int i) {
                AppLog.info(TextDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 147) + i);
            }

            @Override
            public void onLoaded() {
                AppLog.info(TextDecoder.decode(new byte[]{}, 62), TextDecoder.decode(new byte[]{}, 184));
                AppLog.info(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 102) + isOpenBanner);
                adConfigLoaded();
            }

        });

        AdController.getInstance()
                .registerEventListener(new AdController.AdEventListener() {
                    @Override
                    public void onAdStarted(final AdInfo adInfo) {

                        if (adInfo != null) {

                            // A start event posts a UserInfo with 0 and 2 in the two status slots.
                            // Completion posts 0 and 0, so subscribers can tell the stages apart.
                            UserInfo data = new UserInfo(adInfo.getAdId(), adInfo.getAppId(), adInfo.getPlatform(),
                                    adInfo.getPlacementId(), adInfo.getScene(), adInfo.getAdType(), 0, 2,
                                    adInfo.getErrorMessage(), adInfo.getErrorCode(), adInfo.isSuccess());
                            EventBus.getDefault().post(data);

                        }

                    }

                    @Override
                    public void onAdEvent(AdInfo adInfo, int event) {

                        if (adInfo != null) {
                            AppLog.info(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 128) + event
                                    + TextDecoder.decode(new byte[]{}, 213) + adInfo.getAdType() + StringDecoder.decode(new byte[]{}, 87) + adInfo);
                            // Only load events are handled further. For the two banner types, code
                            // 1 is sent when a banner has already been counted by openAd.
                            if (event == AdInfo.EVENT_LOADED) {
                                if (adInfo.getAdType().equals(StringDecoder.decode(new byte[]{}, 71)) || adInfo.getAdType().equals(StringDecoder.decode(new byte[]{}, 151))) {
                                    // 已有横幅广告时发送关闭消息
                                    if (bannerCount > 0) {
                                        mHandler.sendEmptyMessage(1);
                                    }

                                    // 与当前广告参数一致时将广告参数发送出去
                                    if (adInfo.getAdType().equals(StringDecoder.decode(new byte[]{}, 231)) && isSameAdParam(adInfo)) {

                                        Map<String, Object> map = new HashMap();

                                        map.put(StringDecoder.decode(new byte[]{}, 17), adInfo.getAdId());
                                        map.put(StringDecoder.decode(new byte[]{}, 25), adInfo.getAppId());
                                        map.put(StringDecoder.decode(new byte[]{}, 127), adInfo.getPlatform());
                                        map.put(TextDecoder.decode(new byte[]{}, 68), adInfo.getPlacementId());
                                        map.put(StringDecoder.decode(new byte[]{}, 130), adInfo.getScene());
                                        map.put(StringDecoder.decode(new byte[]{}, 53), adInfo.getAdType());
                                        map.put(TextDecoder.decode(new byte[]{}, 17), 0);
                                        map.put(StringDecoder.decode(new byte[]{}, 204), 3);
                                        map.put(StringDecoder.decode(new byte[]{}, 204), adInfo.getErrorMessage());
                                        map.put(TextDecoder.decode(new byte[]{}, 36), adInfo.getErrorCode());
                                        // The success boolean is inverted here: a failed ad is
                                        // stored as 1 and a successful one as 0.
                                        map.put(TextDecoder.decode(new byte[]{}, 211), adInfo.isSuccess() == false ? 1 : 0);
                                        map.put(TextDecoder.decode(new byte[]{}, 79), adInfo.getRejectType());

                                        UserInfo data = new UserInfo(map);
                                        natMap.remove(adInfo.getAdId());
                                        EventBus.getDefault().post(new SdkMessage(21, data.toString()));
                                    }
                                }

                            }

                        }

                    }

                    @Override
                    public void onAdResult(AdInfo adInfo, AdDisplay.Result adResult,
                                           AdData adData) {

                        if (adInfo != null) {
                            AppLog.info(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 212) + adInfo.getAdName()
                                    + StringDecoder.decode(new byte[]{}, 208) + adInfo.getAdId() + StringDecoder.decode(new byte[]{}, 218) + adResult);
                            // A successful display posts a UserInfo with 0 in the first status
                            // slot. A failed one posts 1 and also labels the data with adData's ad
                            // type, so adData must not be null on that path.
                            if (adResult == AdDisplay.Result.SUCCESS) {
                                // 广告展示结果
                                if (adInfo.getAdType().equals(TextDecoder.decode(new byte[]{}, 48)) || adInfo.getAdType().equals(StringDecoder.decode(new byte[]{}, 35))) {// 横幅
                                    // Successful banner displays go through closeBanner, as called
                                    // here.
                                    closeBanner();
                                }

                                Map<String, Object> map = new HashMap();

                                map.put(StringDecoder.decode(new byte[]{}, 239), adInfo.getAdId());
                                map.put(StringDecoder.decode(new byte[]{}, 52), adInfo.getAppId());
                                map.put(StringDecoder.decode(new byte[]{}, 38), adInfo.getPlatform());
                                map.put(StringDecoder.decode(new byte[]{}, 206), adInfo.getPlacementId());
                                map.put(StringDecoder.decode(new byte[]{}, 94), adInfo.getScene());
                                map.put(StringDecoder.decode(new byte[]{}, 227), adInfo.getAdType());
                                map.put(StringDecoder.decode(new byte[]{}, 251), 0);
                                map.put(StringDecoder.decode(new byte[]{}, 122), 3);
                                map.put(StringDecoder.decode(new byte[]{}, 116), adInfo.getErrorMessage());
                                map.put(StringDecoder.decode(new byte[]{}, 231), adInfo.getErrorCode());
                                map.put(TextDecoder.decode(new byte[]{}, 5), adInfo.isSuccess() == false ? 1 : 0);
                                map.put(TextDecoder.decode(new byte[]{}, 227), adInfo.getRejectType());

                                UserInfo data = new UserInfo(map);
                                EventBus.getDefault().post(data);

                            } else {

                                Map<String, Object> map = new HashMap();

                                map.put(TextDecoder.decode(new byte[]{}, 115), adInfo.getAdId());
                                map.put(TextDecoder.decode(new byte[]{}, 66), adInfo.getAppId());
                                map.put(StringDecoder.decode(new byte[]{}, 156), adInfo.getPlatform());
                                map.put(TextDecoder.decode(new byte[]{}, 40), adInfo.getPlacementId());
                                map.put(StringDecoder.decode(new byte[]{}, 38), adInfo.getScene());
                                map.put(TextDecoder.decode(new byte[]{}, 32), adInfo.getAdType());
                                map.put(StringDecoder.decode(new byte[]{}, 222), 1);
                                map.put(TextDecoder.decode(new byte[]{}, 163), 3);
                                map.put(StringDecoder.decode(new byte[]{}, 77), adInfo.getErrorMessage());
                                map.put(TextDecoder.decode(new byte[]{}, 92), adInfo.getErrorCode());
                                map.put(StringDecoder.decode(new byte[]{}, 113), adInfo.isSuccess() == false ? 1 : 0);
                                map.put(StringDecoder.decode(new byte[]{}, 233), adInfo.getRejectType());

                                UserInfo data = new UserInfo(map);
                                data.setLabel(adData.getAdType());
                                EventBus.getDefault().post(data);

                            }

                        }

                    }

                    @Override
                    public void onAdCompleted(AdInfo adInfo) {

                        if (adInfo != null) {
                            AppLog.info(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 57) + adInfo.getAdType());

                            // 指定类型的广告完成时关闭该广告
                            if (adInfo.getAdType().equals(TextDecoder.decode(new byte[]{}, 201))) {
                                // When one ad type completes, it is closed by its own ad id, which
                                // also clears its cached ad through closeAd, before the completion
                                // is posted.
                                closeAd(adInfo.getAdId());
                            }

                            UserInfo data = new UserInfo(adInfo.getAdId(), adInfo.getAppId(), adInfo.getPlatform(),
                                    adInfo.getPlacementId(), adInfo.getScene(), adInfo.getAdType(), 0, 0,
                                    adInfo.getErrorMessage(), adInfo.getErrorCode(), adInfo.isSuccess());
                            EventBus.getDefault().post(data);

                        }

                    }

                });

        // If the app config is already present, one refresh is scheduled after 3000 ms. Otherwise
        // the onLoaded callback above does the flush later.
        if (SplashAdManager.getInstance().getAppConfig() != null) {
            // 延迟发送消息
            mHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }


    @Override
    public void setAuthForceClose(boolean isForce) {
        try {
            // Passes the force flag to UpdateManager. A null instance or any Throwable is only
            // logged.
            UpdateManager updateManager = UpdateManager.getInstance();
            if (updateManager != null) {
                updateManager.setForceUpdate(isForce);
            } else {
                AppLog.logDebugTrace(TextDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 201));
            }
        } catch (Throwable e) {
            AppLog.logDebugTrace(TextDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 232));
        }
    }

    @Override
    public void setDomainType(int type) {
        // Stores the domain type in DomainConfig.
        DomainConfig.setType(type);
    }

    @Override
    public void setGameName(String name) {
        // Stores the game name in GameInfo.
        GameInfo.setName(name);
    }

    @Override
    public void setGameSystemUrl(String url){
        // Passes the URL on to SplashAdManager.
        SplashAdManager.getInstance().setGameSystemUrl(url);
    }

    @Override
    public void setHideAdFlag(int flag) {
        // Stores the flag as an int preference.
        PrefsStore.putInt(TextDecoder.decode(new byte[]{},107), StringDecoder.decode(new byte[]{},39), flag);
    }


    public void setIntegralCallBack(){

        // Integral results go out as SdkMessage code 6, with a distinct label for each callback.
        // The data-ready callback sends an empty payload.
        IntegralPresenter presenter = AdSdkHolder.integralPresenter;
        if (presenter != null){
            presenter.attachView(new IntegralCallback() {
                @Override
                public void getIntegralData() {
                    EventBus.getDefault().post(new SdkMessage(6, TextDecoder.decode(new byte[]{},229), ""));
                }

                @Override
                public void onComplete(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},91),  msg));
                }

                @Override
                public void onError(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, TextDecoder.decode(new byte[]{},119), msg));
                }
            });
        }
    }


    // Forwards the SDK's callbacks to the EventBus
    public void setJniCallBack(){

        // Fixed codes are used for each kind of result: 3 ad status, 4 event, 5 log result, 7 log
        // file, 8 middle status, 12 error, 15 network status, 17 response and 23 load status.
        // Subscribers switch on these numbers, so changing one breaks every receiver of it.
        AdController.getInstance().setListener(new AdController.AdResultListener() {
            @Override
            public void onResult(boolean hasAdStatus) {
                EventBus.getDefault().post(new SdkMessage(3, hasAdStatus));
            }
        });

        com.gg.dsaihl.EventListener eventListener =new com.gg.dsaihl.EventListener() {
            @Override
            public void onEvent(String event, int code) {
                EventBus.getDefault().post(new SdkMessage(4, event, code));
            }
        };
        SplashAdManager.getInstance().setEventListener(eventListener);

        com.gg.wbfrnz.LogListener logListener= new com.gg.wbfrnz.LogListener() {
            @Override
            public void onResult(String content, int successCount, int failCount) {
                // The message puts failCount before successCount, the opposite of the listener's
                // own parameter order. Subscribers must read the two counts in that order.
                EventBus.getDefault().post(new SdkMessage(5, failCount, successCount, content));
            }
        };
        SplashAdManager.getInstance().setLogListener(logListener);


        com.gg.wbfrnz.LogListener logListener1= new com.gg.wbfrnz.LogListener() {
            @Override
            public void onLog(int successCount, String logFile,String extra) {
                EventBus.getDefault().post(new SdkMessage(7, successCount, logFile, extra));
            }
        };
        SplashAdManager.getInstance().setLogFileListener(logListener1);

        com.gg.dsaihl.StatusListener middleCallEvent= new com.gg.dsaihl.StatusListener() {
            @Override
            public void onStatus(int code, String status, String Message) {
                EventBus.getDefault().post(new SdkMessage(8, code, status, Message));
            }
        };
        SplashAdManager.getInstance().setMiddleStatusListener(middleCallEvent);


        com.gg.dsaihl.ErrorListener errorListener = new com.gg.dsaihl.ErrorListener() {
            @Override
            public void onError(int code, String reason, String processUUID) {
                EventBus.getDefault().post(new SdkMessage(12, code,reason,processUUID));
            }
        };
        SplashAdManager.getInstance().setErrorListener(errorListener);


        com.gg.dsaihl.StatusListener statusListener = new com.gg.dsaihl.StatusListener() {
            @Override
            public void onStatus(int code, String message, String processUUID) {
                EventBus.getDefault().post(new SdkMessage(15, code,message,processUUID));
            }
        };
        SplashAdManager.getInstance().setNetStatusListener(statusListener);

        com.gg.dsaihl.ResponseListener responseListener = new com.gg.dsaihl.ResponseListener() {
            @Override
            public void onResponse(String response) {
                EventBus.getDefault().post(new SdkMessage(17, response));
            }
        };
        SplashAdManager.getInstance().setResponseListener(responseListener);


        com.gg.dsaihl.StatusListener statusListener1 = new com.gg.dsaihl.StatusListener() {
            @Override
            public void onStatus(String processUUID, int code, String extra) {
                // Code 23 carries processUUID first, then code and extra. Code 12 and code 15
                // carry the code before the text and the id.
                EventBus.getDefault().post(new SdkMessage(23, processUUID, code, extra));
            }
        };
        SplashAdManager.getInstance().setLoadStatusListener(statusListener1);



        // Question and order callbacks share code 6 with the integral callbacks. A subscriber
        // tells them apart only by the label string, which is the first payload value.
        QuestionPresenter presenter = AdSdkHolder.questionPresenter;
        if (presenter != null){
            presenter.attachView(new QuestionCallback() {
                @Override
                public void onError(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},80), msg));
                }

                @Override
                public void onStart(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},85), msg));
                }

                @Override
                public void onComplete(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},137), msg));
                }

                @Override
                public void onUpdate(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, TextDecoder.decode(new byte[]{},54), msg));
                }
            });
        }


        OrderPresenter payPresenter = AdSdkHolder.orderPresenter;
        if (payPresenter != null){
            payPresenter.attachView(new OrderCallback() {
                @Override
                public void onError(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},168), msg));
                }

                @Override
                public void onStart(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},239), msg));
                }

                @Override
                public void onComplete(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},245), msg));
                }

                @Override
                public void onUpdate(String msg) {
                    EventBus.getDefault().post(new SdkMessage(6, StringDecoder.decode(new byte[]{},252), msg));
                }

            });
        }

    }


    public void setKeyEnable(boolean enable, long delayMillis){
        // The value logged here is the old one. The new value takes effect on the main thread
        // after delayMillis. A countdown that finishes later can still turn keyEnabled back to
        // true.
        AppLog.debug(StringDecoder.decode(new byte[]{},164), StringDecoder.decode(new byte[]{},131) + enable + TextDecoder.decode(new byte[]{},65) + keyEnabled);
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnabled = enable;
                AppLog.debug(TextDecoder.decode(new byte[]{},144), TextDecoder.decode(new byte[]{},46) + keyEnabled);

            }
        }, delayMillis);
    }

    @Override
    public void setLogFlag(boolean openLog){
        // The boolean is sent as 1 for on and 0 for off.
        abtwad.jJdotjepqTazybzEr(openLog ? 1 : 0);
    }

    @Override
    public void setNodeInfo(String info){
        // The message is posted before nodeInfo is updated. A subscriber that runs on the posting
        // thread and calls getAutoNodeInfo during the post sees the previous value.
        SdkMessage msg = new SdkMessage(19,info);
        EventBus.getDefault().post(msg);
        nodeInfo = info;
    }

    @Override
    public void setPayWxFirst(){
        // Stores 0 as the pay-order preference. setPayZfbFirst stores 1.
        PrefsStore.putInt(TextDecoder.decode(new byte[]{},146), StringDecoder.decode(new byte[]{},64), 0);
    }

    @Override
    public void setPayZfbFirst(){
        PrefsStore.putInt(TextDecoder.decode(new byte[]{},101), TextDecoder.decode(new byte[]{},73), 1);
    }


    @Override
    public void setSceneName(String name){
        // Like setNodeInfo: SdkMessage code 10 is posted first, then sceneName is updated.
        SdkMessage msg = new SdkMessage(10,name);
        EventBus.getDefault().post(msg);
        sceneName = name;
    }

    public void setSurveyCallBack(){
        SurveyPresenter presenter = AdSdkHolder.surveyPresenter;
        if (presenter != null){
            // Survey results go out as SdkMessage code 13. Completion sends two fixed strings, and
            // an error sends a label with the message.
            presenter.attachView(new SurveyCallback() {
                @Override
                public void onError(String errorMsg) {
                    EventBus.getDefault().post(new SdkMessage(13, TextDecoder.decode(new byte[]{},144), errorMsg));
                }

                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new SdkMessage(13, StringDecoder.decode(new byte[]{},36), StringDecoder.decode(new byte[]{},156)));
                }
            });
        }

    }

    public void setSurveyProductCallBack(){
        SurveyProductPresenter presenter = AdSdkHolder.surveyProductPresenter;
        if (presenter != null){
            // Same shape as setSurveyCallBack, but for the survey-product presenter, posting code
            // 16.
            presenter.attachView(new SurveyCallback() {
                @Override
                public void onError(String errorMsg) {
                    EventBus.getDefault().post(new SdkMessage(16, TextDecoder.decode(new byte[]{},102), errorMsg));
                }

                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new SdkMessage(16, StringDecoder.decode(new byte[]{},135), StringDecoder.decode(new byte[]{},127)));
                }
            });
        }

    }


    @Override
    public void setTjParameter(String parameter){
        AppLog.info(StringDecoder.decode(new byte[]{},84), StringDecoder.decode(new byte[]{},226) + parameter);
        // The parameter text goes to AnalyticsManager as is. setTrackArtifact wraps and merges its
        // input first.
        AnalyticsManager.getInstance().trackCustomParameter(parameter);
    }

    @Override
    public void setTrackArtifact(String parameter) {
        // An empty parameter does nothing; in particular it does not clear the stored value.
        if (parameter.length() > 0){
            String trackArtifactStr = PrefsStore.getString(StringDecoder.decode(new byte[]{},170), TextDecoder.decode(new byte[]{},192), "");
            if (trackArtifactStr.length() > 0){
                // Merge with the stored values; the new parameter wins on equal keys
                Map<String, String> map1 = PrefsStore.jsonToMap(parameter);
                Map<String, String> map2 = PrefsStore.jsonToMap(trackArtifactStr);

                Map<String, Object> mM = new HashMap<>();
                mM.putAll(map2);
                // Stored values go in first and the new ones after them, so the new ones win. For
                // example, stored {"a":"1","b":"2"} plus new {"b":"3"} gives {"a":"1","b":"3"}.
                mM.putAll(map1);

                JSONObject object = new JSONObject(mM);
                parameter = object.toString();

            }
            PrefsStore.putString(TextDecoder.decode(new byte[]{},24), StringDecoder.decode(new byte[]{},60), parameter);

            // The merged JSON is saved, then wrapped in a fixed prefix and suffix before it is
            // tracked.
            String str = TextDecoder.decode(new byte[]{},29) + parameter + StringDecoder.decode(new byte[]{},254);
            AppLog.info(TextDecoder.decode(new byte[]{},37), StringDecoder.decode(new byte[]{},224) + str);
            AnalyticsManager.getInstance().trackCustomParameter(str);
        }
    }

    @Override
    public void share(HashMap<String, String> parameter){
        AgentManager.getInstance().share(parameter);
    }

    /**
     * Needs context to be set. Android also requires the VIBRATE permission for vibrate calls.
     */
    @Override
    public void shockPhone(){
        //先获得Vibrator对象(震动器)
        Vibrator vibrator = (Vibrator)context.getSystemService(TextDecoder.decode(new byte[]{},139));
        //设置震动时间，参数为毫秒
        vibrator.vibrate(100L);
    }

    /**
     * Vibrates for as many milliseconds as the caller gives.
     */
    @Override
    public void shockPhoneTime(long timeMillis){
        //先获得Vibrator对象(震动器)
        Vibrator vibrator = (Vibrator)context.getSystemService(StringDecoder.decode(new byte[]{},140));
        //设置震动时间，参数为毫秒
        vibrator.vibrate(timeMillis);
    }

    @Override
    public void showMsgAD(String keyName, String json){
        // Code 0 is sent before the lookup, so the refresh loop restarts even when no native ad
        // ends up being displayed.
        mHandler.sendEmptyMessage(0);
        // Reuse the ad cached for this key, else load and cache it
        if (natMap != null
                && !natMap.isEmpty()
                && natMap.get(keyName) != null ){
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    // Display happens on the main thread through MainThreadUtils.post, with the
                    // caller's json applied.
                    AdController.getController().displayNativeAd((AdCreative) natMap.get(keyName), json);
                }
            });
        }else{
            AdCreative creative = AdManager.sharedInstance().fetchAd(keyName);
            if (creative != null){
                // A freshly fetched creative is cached before display, so closeMSGAD can release
                // it later. If fetchAd returns null, nothing is cached or shown.
                natMap.put(keyName, creative);
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        AdController.getController().displayNativeAd(creative, json);
                    }
                });
            }
        }

    }

    @Override
    public void startLevel(String id) {
        // Records the level start with AnalyticsManager.
        AnalyticsManager.getInstance().startLevel(id);
    }

    @Override
    public void use(String id, int num, double value) {
        // Records item use with count and value.
        AnalyticsManager.getInstance().use(id, num,  value);
    }

    @Override
    public void bonus(String id, int a, double b, int status) {
        AnalyticsManager.getInstance().bonus(id, a,b,status);
    }
    @Override
    public void orderPay(int productid, int type, String payId, String payName, int money, String extra, String AdditionalInformation1, String AdditionalInformation2) {
        // Returns silently when no fee config is loaded or when the product id has no item.
        // Otherwise the item's level becomes p_type and the default pay type is added.
        ConfigLoader item = OrderManager.getInstance().getDefaultFeeInfo();
        if (item == null) return;

        ConfigLoader.ConfigItem items = item.findItemByType(productid);
        if (items == null) return;

        int p_type = items.getLevel();
        int type_id = getDefaultPayType();
        OrderManager.getInstance().orderPay(productid, p_type, type_id, payId, payName, money, extra, AdditionalInformation1, AdditionalInformation2);
    }
    @Override
    public void orderPay(HashMap<String, String> http_params) {
        // The caller's map is changed in place. When it lacks one key, the default pay type is
        // added as text before the map is submitted.
        if (!http_params.containsKey(StringDecoder2.decode(new byte[]{},254))) {
            http_params.put(StringDecoder.decode(new byte[]{},182), ""+getDefaultPayType());
        }
        OrderManager.getInstance().orderPayTJ(http_params);
    }
    @Override
    public void orderPay(int productid, int p_type) {
        // Forwards product id and type unchanged.
        OrderManager.getInstance().orderPay(productid, p_type);
    }
    @Override
    public void orderPay(int money, String AdditionalInformation1) {
        // Forwards the amount and extra text unchanged.
        OrderManager.getInstance().orderPay(money,AdditionalInformation1);
    }
    @Override
    public void orderPay(int productid, int step, String AdditionalInformation1) {
        // Forwards product id, step and extra text unchanged.
        OrderManager.getInstance().orderPay(productid, step,AdditionalInformation1);
    }
    @Override
    public void orderPay(int productid, int p_type, int money, String AdditionalInformation1){
        // Forwards the four values unchanged.
        OrderManager.getInstance().orderPay(productid,  p_type,  money,  AdditionalInformation1);
    }
    @Override
    public void showPayFailDialog() {
        // The dialog is posted to the Handler's thread and shows the last result either pay
        // listener stored. Before any payment result exists, nothing appears.
        if(mHandler != null){
            mHandler.post(new Runnable() {
                public void run() {
                    if (mPayParams != null) {
                        OrderManager.getInstance().showPayFailDialog(context, mPayParams);
                    }
                }
            });
        }
    }
    @Override
    public int getButtonType(int level){
        // Returns 0 for every level.
        return 0;
    }
    /**打开广告*/
    @Override
    public void openAd(String ADAction, int x, int y, int w, int h) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 127) +ADAction);
        // AdRules decides whether an ad that is already open must be closed before it opens again.
        if (AdRules.shouldCloseBeforeOpen(ADAction)) closeAd(ADAction);
        // The first banner request is handed to the handler instead of being shown here
        if (ADAction.equals(StringDecoder.decode(new byte[]{}, 14)) && bannerCount <= 0) {
            // Only the very first banner request is counted and handed off as code 1. With
            // bannerCount at 0 the call raises it to 1 and returns; the next call for the banner
            // reaches showAdWithParams, until closeAd resets the count.
            bannerCount ++;
            mHandler.sendEmptyMessage(1);
            return;
        }
        // A shown ad posts SdkMessage code 20 and starts the 30-second refresh loop.
        boolean b = AdController.getController().showAdWithParams(ADAction, x, y, w, h);
        EventBus.getDefault().post(new SdkMessage(20, b, ADAction));
        mHandler.sendEmptyMessage(0);
    }
    @Override
    public void openMiniProgram(String userName, String path) {
    }
    public void closeBanner() {
       
    }

    /**显示toast提示*/
    @Override
    public void showToast(String message) {
        // Toast.makeText needs a thread with a Looper. useCDKey calls this from the main thread.
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void  wordFilterUpdate() {
        // Clears SplashAdManager's cache so the word list is reloaded.
        SplashAdManager.getInstance().clearCache();
    }
    /**替换文本中的敏感词*/
    @Override
    public String  wordFilter(String sentence) {
        // Returns the sentence after SplashAdManager's filtering.
        String nsentence  = SplashAdManager.getInstance(). filterWords(sentence);
        return nsentence;
    }
    @Override
    public void updateADCfg() {
        // Asks SplashAdManager to fetch the ad config again.
        SplashAdManager.getInstance().updateAdConfig();
    }
    /**打开反馈*/
    @Override
    public void openFeedback(String fld) {
        // Opens feedback with the given text. The no-argument overload passes "".
        SplashAdManager.getInstance().openFeedback(fld);
    }
    /**广告点击曝光*/
    @Override
    public void xyxAdClickExposure(boolean free, String AdditionalInformation1) {
        // Passes the free flag and extra text to AdController's click-exposure report.
        AdController.getInstance().adClickExposure(free,AdditionalInformation1);
    }
    /**游戏信息汇报*/
    @Override
    public void gameSystemReport(int code, String nick, int sex, int power, int vip, String host, String server, String message) {
        // host is rewritten whenever it is not null. server and message are rewritten only when
        // non-empty, so null or "" pass through unchanged.
        host = (host != null) ? host.replace(StringDecoder2.decode(new byte[]{},89), StringDecoder2.decode(new byte[]{}, 104)) : host;
        server = (server != null && !server.isEmpty()) ? server.replace(StringDecoder2.decode(new byte[]{},19),StringDecoder2.decode(new byte[]{}, 142)): server;
        message = (message != null && !message.isEmpty()) ? message.replace(StringDecoder.decode(new byte[]{},27),StringDecoder.decode(new byte[]{}, 242)): message;
        SplashAdManager.getInstance().gameSystemReport(code, nick, sex, power, vip, host, server, message);
    }
    @Override
    public void  gameSystemLogin(int code, String nick, String serverName, String server, String host, int sex, int power, int vip, int money1, String serverDesc, String accountId, String account, String role) {
        // Only serverDesc is rewritten, and only when it is not null. All other values pass
        // through to SplashAdManager.
        serverDesc = (serverDesc != null) ? serverDesc.replace(StringDecoder2.decode(new byte[]{},180),StringDecoder2.decode(new byte[]{},77)):serverDesc;
        SplashAdManager.getInstance().gameSystemLogin(code, nick, serverName, server, host, sex, power, vip, money1, serverDesc, accountId, account,  role);
    }
    @Override
    public void useCDKey(String host) {
        // The response is handled on the main thread. It logs, shows the server message as a
        // toast, and posts SdkMessage code 14 with token, status and message.
        ApiClient.requestAsync(host, new ApiClient.ResponseCallback() {
            @Override
            public void onResponse(ApiClient.ApiResponse response) {
                MainThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        Log.e(StringDecoder2.decode(new byte[]{},41),StringDecoder.decode(new byte[]{},94));
                        showToast(response.message);
                        EventBus.getDefault().post(new SdkMessage(14,response.token, response.status, response.message));
                    }
                });
            }
        });
    }
    @Override
    public void TJCustomEvent(String ValueStr, String ValueInt) {
        // Forwards the event name and its value text, with the stored context.
        AnalyticsManager.getInstance().event(context, ValueStr,ValueInt);
    }
    @Override
    public void TJCustomEvent(String type, HashMap<String, String> ValueList) {
        // Forwards the event type and its value map, with the stored context.
        AnalyticsManager.getInstance().event(context,  type,  ValueList);
    }
    @Override
    public void updateOrderState(String orderInfo) {
        OrderPresenter selfCheckOrders = AdSdkHolder.orderPresenter;
        if (selfCheckOrders != null) {
            // Uses orderPresenter. The V3 version below uses lostOrderPresenter.
            selfCheckOrders.updateOrderState(orderInfo);
        }
    }

    @Override
    public void updateOrderStateV3(String orderInfo) {
        LostOrderPresenter selfCheckOrders = AdSdkHolder.lostOrderPresenter;
        if (selfCheckOrders != null) {
            selfCheckOrders.updateOrderState(orderInfo);
        }
    }
    @Override
    public int getGiftCtrlFlagUse(int payId) {
        // Returns -1 for every pay id.
        return -1;
    }
    @Override
    public void notifyNotification(int messageID, String title, long delaySecond, int id, HashMap<String, String> message) {
    }
    @Override
    public void sumbitRankData(String rankData, int imParam1, int cpParam1, int imParam2, int cpParam2) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Dropping all Handler callbacks stops both the refresh loop and the countdown. isInit is
        // not reset, so init does not run again on a later onResume.
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 136), StringCipher.decode(new byte[]{}, 195));
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (AdSdkHolder.integralModule != null) {
            AdSdkHolder.integralModule.cancel();
        }
        if (owner != null) {
            // The observer removes itself, so no further lifecycle events reach this bridge from
            // that owner.
            owner.getLifecycle().removeObserver(this);
        }
        if (AdSdkHolder.newIntegralModule != null) {
            AdSdkHolder.newIntegralModule.cancel();
        }
        if(AdSdkHolder.newIntegralV3Module != null) {
            AdSdkHolder.newIntegralV3Module.cancel();
        }

    }

    @Override
    public void onPageEnd(String pageName) {
        AnalyticsManager.getInstance().onPageEnd(pageName);
    }

    @Override
    public void onPageStart(String pageName) {
        AnalyticsManager.getInstance().onPageStart(pageName);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        // The countdown stops only while time remains, and keyTime keeps its value so onResume
        // picks up where it stopped. The refresh loop always stops.
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 222), StringCipher.decode(new byte[]{}, 35));
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 241), StringCipher.decode(new byte[]{}, 4));
        // init runs its body only on the first resume. The integral module is refreshed on every
        // resume.
        init();
        if (AdSdkHolder.integralModule != null) {
            AdSdkHolder.integralModule.refresh();
        }

        // The countdown resumes from what was left: paused at 3 means three more one-second ticks.
        // The refresh loop restarts with its first flush 30 seconds later.
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }

        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30 * 1000L);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        // Only logs the start event.
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 154));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        // Only logs the stop event.
        AppLog.logDebug(StringCipher.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 248));
    }

    @Override
    public void openActivityNotice() {
        // Asks SplashAdManager to open the activity notice.
        SplashAdManager.getInstance().openActivityNotice();
    }

    @Override
    public void openActivityPage() {
        SplashAdManager.getInstance().openActivityPage();
    }

    @Override
    public void openActivityWeb(String title, String url) {
        // Forwards the title and url to SplashAdManager.reportEvent.
        SplashAdManager.getInstance().reportEvent(title, url);
    }

    @Override
    public void openAd(String adCode) {
        // Drops a repeat of the same code within 1000 ms. Taps at 0 ms and 800 ms open once. A
        // dropped tap does not move the timestamp, so a tap at 1200 ms opens again, and a
        // different code is never dropped.
        AppLog.logDebug(StringCipher.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 55) + adCode);

        // 防连点
        long now = System.currentTimeMillis();
        if (null != mOpenAdRecord && mOpenAdRecord.getAdCode().equals(adCode) && (now - mOpenAdRecord.getOpenTime()) <= 1000) {
            AppLog.logDebug(StringCipher.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 29) + adCode + StringCipher.decode(new byte[]{}, 50));
            return;
        }

        if (null == mOpenAdRecord) {
            mOpenAdRecord = new OpenAdRecord();
        }
        mOpenAdRecord.setAdCode(adCode);
        mOpenAdRecord.setOpenTime(now);

        if (adCode.equals(StringCipher.decode(new byte[]{}, 10))) {
            // Marks a banner request so adConfigLoaded reopens it once the ad config loads.
            isOpenBanner = true;
        }

        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 103), StringCipher.decode(new byte[]{}, 182) + isOpenBanner);
        boolean adMayShow = true;
        boolean opend = false;
        // 获取AdController进行广告展示
        if (AdRules.isAdRestricted(adCode) && !StringCipher.decode(new byte[]{}, 94).equals(adCode)) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 129), StringCipher.decode(new byte[]{}, 82) + adCode + StringCipher.decode(new byte[]{}, 60));
            adMayShow = false;
        }
        if (adMayShow) {
            // Posts SdkMessage code 20 with the result whenever a show is tried.
            opend = AdController.getController().showAdOnce(adCode);
            EventBus.getDefault().post(new SdkMessage(20, opend, adCode));
        }
        if (opend) {
            // A successful open triggers an immediate one-shot refresh with code 2, not the
            // repeating loop.
            mHandler.sendEmptyMessage(2);
        }

    }

    @Override
    public void openAppraise() {
        // Passes the request to OrderManager.openAppraise.
        OrderManager.getInstance().openAppraise();
    }

    @Override
    public void openAuth() {
        try {
            // Starts the auth module with the stored context. A missing module or any Throwable is
            // only logged.
            if (AdSdkHolder.authModule != null) {
                AdSdkHolder.authModule.init(context);
            } else {
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 37));
            }
        } catch (Throwable e) {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 118));
        }
    }

    @Override
    public void openAutoPos(String adCode) {
        // Turns automatic ads back on at this position, undoing closeAutoPos.
        AdRules.openAutoPos(adCode);
    }

    @Override
    public void openCDKeyDialog() {
        if (mCDKeyDialog == null) {
            mCDKeyDialog = new CDKeyDialog(context, R.layout.acv_cdkey_dialog);
        }
        // The listener is set again on each open. An entered code is sent to useCDKey, and then
        // the dialog closes.
        mCDKeyDialog.setOnCodeListener(new CDKeyDialog.OnCodeListener() {
            @Override
            public void onCode(String code) {
                useCDKey(code);
                mCDKeyDialog.dismiss();
            }
        });
        mCDKeyDialog.show();
    }

    @Override
    public int openDeepLink(String uri) {
        try {
            Log.i(StringCipher.decode(new byte[]{}, 110), StringCipher.decode(new byte[]{}, 61) + uri);
            // Returns 1 when startActivity does not throw, and 0 on any Exception, such as
            // ActivityNotFoundException when no app handles the URI.
            Intent i = new Intent();
            i.setAction(StringDecoder.decode(new byte[]{}, 232));
            Uri u = Uri.parse(uri);
            i.setData(u);
            // FLAG_ACTIVITY_NEW_TASK lets the stored context start an activity even when it is not
            // an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void openDialogWeb(String title, String url) {
        SplashAdManager.getInstance().openDialogWeb(title, url);
    }

    @Override
    public void openExitGame() {
        // The legacy SDK is set up before the exit screen opens. 500 ms later an ad is opened
        // through openAd(String), whose 1000 ms repeat guard still applies.
        AdManager.sharedInstance().initLegacySdk();
        OrderManager.getInstance().openExitGame();
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                openAd(StringCipher.decode(new byte[]{}, 114));
            }
        }, 500);
    }

    @Override
    public void openFeedback() {
        // Opens feedback with empty text.
        SplashAdManager.getInstance().openFeedback("");
    }

    @Override
    public void openInnerUrl(String url) {
        // Passes the URL to SplashAdManager.openInnerUrl.
        SplashAdManager.getInstance().openInnerUrl(url);
    }

    @Override
    public void openIntegralActivity() {
        if (AdSdkHolder.integralModule != null) {
            // Opens the integral activity only when that module exists.
            AdSdkHolder.integralModule.openIntegralActivity();
        }
    }

    @Override
    public void openMarket(String marketUrl) {
        OrderManager.getInstance().openMarket(marketUrl);
    }

    @Override
    public void openMarketPlus(String gmUrl, String backup) {
        // Passes both URLs to SplashAdManager.handleResponse.
        SplashAdManager.getInstance().handleResponse(gmUrl, backup);
    }

    @Override
    public void openMoreGame() {
        OrderManager.getInstance().openMoreGame();
    }

    @Override
    public void openNewIntegralActivity(String userId) {
        if (AdSdkHolder.newIntegralModule != null) {
            // Opens the new integral screen for the user when that module exists. The V3 screen
            // below uses its own module.
            AdSdkHolder.newIntegralModule.open(userId);
        }
    }

    @Override
    public void openNewIntegralActivityV3(String userId) {
        if (AdSdkHolder.newIntegralV3Module != null) {
            AdSdkHolder.newIntegralV3Module.open(userId);
        }
    }

    @Override
    public void openPrivacyPolicy() {
        SplashAdManager.getInstance().openPrivacyPolicy();
    }

    @Override
    public void openQuestionH5(String data) {

        if (AdSdkHolder.questionModule != null) {
            Log.e(StringCipher.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 231) + data);
            // Opens the question page with the given data when the module exists, and logs the
            // data first.
            AdSdkHolder.questionModule.open(data);
        }
    }

    @Override
    public void openRank() {
        SplashAdManager.getInstance().openRank();
    }

    @Override
    public void openSurveyH5(String data) {

        if (AdSdkHolder.surveyModule != null) {
            Log.e(StringCipher.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 114) + data);
            // Same as openQuestionH5, for the survey module.
            AdSdkHolder.surveyModule.open(data);
        }
    }

    @Override
    public void openUrl(String url) {
        // Passes the URL to SplashAdManager.openBrowser.
        SplashAdManager.getInstance().openBrowser(url);
    }

    @Override
    public void openUserAgreement() {
        // This method and the two agreement variants below all call
        // SplashAdManager.showSplashSkip, so they behave the same.
        SplashAdManager.getInstance().showSplashSkip();
    }

    @Override
    public void openUserAgreementByWeb() {
        SplashAdManager.getInstance().showSplashSkip();
    }

    @Override
    public void openUserAgreementNoCompany() {
        SplashAdManager.getInstance().showSplashSkip();
    }

}
