package sdk.bridge;

import ad.manager.AdController;
import ad.manager.AdManager;
import app.android.helpers.AppLog;
import app.ads.splash.SplashAdManager;
import app.config4.ConfigManager;
import app.config6.ApiClient;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.ui.dialog.ConfigOptions;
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

public class GameSdkBridge
        implements LifecycleObserver, GameCallback {
    private final String TASK_DATA = StringDecoder.decode(new byte[]{}, 245);
    private Map<String, Object> natMap = new HashMap<>();
    // 0: periodic ad refresh, 2: single ad refresh, 3: one-second key countdown
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mHandler.removeMessages(0);

                    AdController.getController().flushAds();
                    mHandler.sendEmptyMessageDelayed(0, 30000);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    AdController.getController().flushAds();
                    break;
                case 3:
                    mHandler.removeMessages(3);

                    keyTime--;

                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, 189),
                            StringDecoder.decode(new byte[]{}, 46) + keyTime + StringDecoder2.decode(new byte[]{}, 214) + keyEnabled);
                    if (keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static GameSdkBridge gameManager;

    public static GameSdkBridge getInstance() {
        if (gameManager == null) {
            gameManager = new GameSdkBridge();
        }
        return gameManager;
    }

    public boolean isInit;
    public Context context;

    private OpenAdRecord mOpenAdRecord;
    private boolean isOpenBanner;

    private CDKeyDialog mCDKeyDialog;

    private ConfigOptions mPayParams;

    public final String TAG = StringDecoder.decode(new byte[]{}, 61);

    public String nodeInfo, sceneName;

    public boolean isKey;

    public int bannerCount = 0;

    public boolean keyEnabled = false;

    public int keyTime = 6;

    public boolean isRedPacketModuleExist = false;

    private AppTracker mAppLaunchManager;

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

    private boolean isSupportAppLaunch() {
        try {
            String className = ConfigManager.sharedInstance().getString(StringDecoder.decode(new byte[]{}, 106));
            Class.forName(className);
        } catch (Exception ex) {

            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 6),
                    StringDecoder2.decode(new byte[]{}, 199) + ex.getCause());
            return false;
        }

        return true;
    }

    private void adConfigLoaded() {
        AdController.getController().flushAds();

        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(StringDecoder2.decode(new byte[]{}, 240));
        }
    }


    @Override
    public boolean CDKeyIsSupport() {
        if (ApiClient.isReady()) {
            return true;
        }
        return false;
    }


    @Override
    public void TJChargeResult(String orderID) {
        HashMap payGiftParam = OrderManager.getInstance().getPayGiftParam(orderID, true);

        if (payGiftParam == null || payGiftParam.isEmpty()) {
            return;
        }
        HashMap reportData = new HashMap();

        reportData.put(StringDecoder2.decode(new byte[]{}, 184), DeviceInfo2.getDeviceId());
        reportData.put(StringDecoder.decode(new byte[]{}, 146), DeviceInfo2.getUserId());

        reportData.put(StringDecoder2.decode(new byte[]{}, 69), payGiftParam.get(StringDecoder.decode(new byte[]{}, 56)));

        reportData.put(StringDecoder2.decode(new byte[]{}, 104), payGiftParam.get(StringDecoder.decode(new byte[]{}, 2)));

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
        AnalyticsManager.getInstance().event(SplashAdManager.getInstance().currentContext(), StringDecoder.decode(new byte[]{}, 49), reportData);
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
                .currentContext(), StringDecoder.decode(new byte[]{}, 170), reportData);
    }

    @Override
    public void TJPay(double account,
                      double amount,
                      int payMethod) {
        AnalyticsManager.getInstance().pay(account, amount, payMethod);
    }

    @Override
    public void TJPayAndBuy(double account,
                            String item,
                            int amount,
                            double price,
                            int payMethod) {
        AnalyticsManager.getInstance().pay(account, item, amount, price, payMethod);
    }

    @Override
    public void TJCustomEvent(String s) {
        AnalyticsManager.getInstance().event(context, s);
    }

    @Override
    public void TJEventValue(String eventID,
                             HashMap<String, String> paramsMap,
                             int value) {
        AnalyticsManager.getInstance().eventValue(context, eventID, paramsMap, value);
    }

    @Override
    public void applicationExit() {
        Activity activity = AdManager.sharedInstance().getCurrentActivity();
        ActivityManager am = (ActivityManager) activity.getSystemService(StringDecoder2.decode(new byte[]{}, 65));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if (null != appTaskList) {
                for (ActivityManager.AppTask appTask : appTaskList) {
                    AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 173), StringDecoder2.decode(new byte[]{}, 170) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }

        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
        System.exit(0);
    }

    @Override
    public int authState() {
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

}
