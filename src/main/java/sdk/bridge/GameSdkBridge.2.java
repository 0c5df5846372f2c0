package sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ad.manager.AdController;
import ad.manager.AdInfo;
import ad.manager.AdManager;
import app.ad.nativead.AdCreative;
import app.common.ApiClient;
import app.common.UpdateManager;
import app.config5.AppConfig;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.android.helpers.AssetFileUtil;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.PrefsStore;
import app.sdk.core.util.plugin.AdSdkHolder;
import app.sdk.api.IntegralPresenter;
import app.sdk.api.LostOrderPresenter;
import app.sdk.api.OrderPresenter;
import sdk.core.util.ui.DensityUtil;
import app.ui.dialog.ConfigLoader;
import app.ui.dialog.OrderManager;
import com.gg.adpos.AdRules;
import com.gg.cash.CashManager;
import com.gg.config.DeviceInfo2;
import com.gg.exposure.ExposureTracker;
import com.gg.qni.analytics.AnalyticsManager;
import com.gg.invite.InviteManager;
import com.app.nativebridge.NativeBridge;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Java 层桥接类，实现 GameCallback 接口，并作为 LifecycleObserver 使用
 */
public class GameSdkBridge implements LifecycleObserver, GameCallback {
    /** 自动广告节点信息 */
    public String nodeInfo;
    /** 自动广告场景名 */
    public String sceneName;
    public int bannerCount = 0;
    public boolean keyEnabled = false;
    private boolean isOpenBanner;
    public boolean isRedPacketModuleExist = false;
    private Map<String, Object> natMap = new HashMap<>();


    @Override
    public void bonus(double value, int reason) {
        AnalyticsManager.getInstance().bonus(value, reason);
    }

    @Override
    public void buy(String item, int count, double price) {
        AnalyticsManager.getInstance().buy(item, count, price);
    }


    @Override
    public void cashMoney(int cashType, String account, String userName, float amount, int channel) {
        CashManager.doCashMoney(cashType, account, userName, amount, channel);
    }

    @Override
    public void certification(String realName, String idNumber) {
        /**
         * 认证
         */

        try {
            ApiClient sdk = ApiClient.getInstance();
            if (sdk != null) {
                sdk.postSignedAsync(realName, idNumber, new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        EventBus.getDefault().post(new Message2(24, result));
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
        OrderManager.getInstance().checkOrderId(orderId);
    }

    @Override
    public void closeAccount() {
        SplashAdManager.getInstance().closeAccount();
    }

    @Override
    public void closeAd(String adPos) {
        // 关闭广告时更新标记
        if (adPos.equals(StringDecoder2.decode(new byte[]{}, 179))) {
            isOpenBanner = false;
        }
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 155) + isOpenBanner);
        AdController.getController().clearAdCache(adPos);

        if (adPos.equals(StringDecoder.decode(new byte[]{}, 221)) ||
                adPos.equals(StringDecoder.decode(new byte[]{}, 183))) {
            bannerCount = 0;
            mHandler.removeMessages(1);
        }
    }

    @Override
    public void closeAutoPos(String adPos) {
        AdRules.disableAutoPos(adPos);
    }

    @Override
    public void closeMSGAD(String key) {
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
        SplashAdManager.getInstance().downloadApp(downloadInfo);
    }

    @Override
    public void exposure(String key, String value) {
        ExposureTracker.reportExposure(key, value);
    }

    @Override
    public void failLevel(String level, String info) {
        AnalyticsManager.getInstance().failLevel(level, info);
    }


    @Override
    public void finishLevel(String level, String info) {
        AnalyticsManager.getInstance().finishLevel(level, info);
    }

    @Override
    public void gameHolidays() {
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
        SplashAdManager.getInstance().bindGameSystem(userId, account, userName, token, extra, bindType);
    }

    @Override
    public void gameSystemLogin(int loginType, String userId, String userName, String roleId, String roleName, int roleLevel, int vipLevel, int serverId, int power, HashMap<String, String> extMap, String zoneName, String partyName, String extra) {
        String vip_ext_value = "";
        if (extMap != null) {
            /**
             * Map 转成 json
             */
            JSONObject jsonObject = new JSONObject(extMap);
            vip_ext_value = jsonObject.toString().replace(StringDecoder2.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 146));
        }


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
            vip_ext_value = jsonObject.toString().replace(StringDecoder2.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 109));
        }
        String strVal2 = (roleName != "") ? roleName.replace(StringDecoder2.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 116)) : roleName;
        String strVal3 = (extra != "") ? extra.replace(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 17)) : extra;
        SplashAdManager.getInstance().reportGameSystem(reportType, userId, roleLevel, vipLevel, power, vip_ext_value, strVal2, strVal3);
    }


    @Override
    public String getAdPositionParam(String adPos, String paramName) {
        return AdRules.queryAdPositionParam(adPos, paramName);
    }

    @Override
    public String getAndroidId() {
        return DeviceInfo2.getStoredDeviceId();
    }


    @Override
    public String getAppKey() {
        return DeviceInfo2.getImeiFromLib();
    }


    @Override
    public String getAppName() {
        return DeviceInfo2.getAppLabel();
    }


    @Override
    public String getAppid() {
        return DeviceInfo2.getAppId();
    }


    @Override
    public String getAssetsFileData(String fileName) {
        Context mContext = SplashAdManager.getInstance().currentContext();
        return AssetFileUtil.readAssetText(fileName, mContext);
    }

    @Override
    public boolean getAuditSwitch() {
        String strVal = NativeBridge.resolveNativeValue(StringDecoder2.decode(new byte[]{}, 97));
        if (!TextUtils.isEmpty(strVal)) {
            return strVal.equals(StringDecoder.decode(new byte[]{}, 68));
        }
        return false;
    }


    @Override
    public String getAutoNodeInfo() {
        return nodeInfo;
    }

    /**
     * 自动广告场景名 getter
     */
    public String getAutoSceneName() {
        return sceneName;
    }

    @Override
    public int getBannerHeight(String adPos) {
        // 先按最后一个参数为 0 匹配，未命中再按 1 匹配
        String key = AdRules.resolveBannerKey(adPos, 0, 0, 0, 0, 0);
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
        SplashAdManager.getInstance().loadBlackConfig(type);
    }


    @Override
    public String getBuyChannel() {
        return DeviceInfo2.getOrCheckAid();
    }

    @Override
    public String getBuyUserId() {
        return DeviceInfo2.getStoredValueF();
    }


    @Override
    public void getCashConfig() {
        CashManager.loadCashConfig();
    }


    @Override
    public String getChannel() {
        String result = DeviceInfo2.getChannelCached();
        if (result.contains(StringDecoder2.decode(new byte[]{}, 90))) {
            result = StringDecoder2.decode(new byte[]{}, 100);
        }
        return result;
    }


    @Override
    public int getChargeStatus() {
        return DeviceInfo2.getBatteryStatus();
    }

    @Override
    public void getChatList() {
        if (isRedPacketModuleExist) {
            AdSdkHolder.RedPacketHelper.openChatList();
        }
    }


    @Override
    public String getConfigValue(String key) {
        return SplashAdManager.getInstance().getConfig(key);
    }

    @Override
    public String getConfigVigameValue(String key) {
        return AppConfig.getInstance().getMapValue(key);
    }


    @Override
    public int getCurBatteryLev() {
        return DeviceInfo2.getBatteryLevel();
    }

    @Override
    public String getCustomSwitch(String key) {
        return NativeBridge.resolveNativeValue(key);
    }

    @Override
    public String getDefaultFeeInfo() {
        ConfigLoader defaultFeeInfo = OrderManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            return defaultFeeInfo.getRawXml();
        }
        return "";
    }

    @Override
    public int getDefaultPayType() {
        return OrderManager.getInstance().getDefaultPayType();
    }


    @Override
    public String getDnid() {
        return DeviceInfo2.getDeviceIdFromBridge();
    }


    @Override
    public long getElapsedRealtime() {
        return DeviceInfo2.getElapsedRealtime();
    }

    @Override
    public void getHbGroupMsg(int groupId, String message) {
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
        return DeviceInfo2.getDeviceUniqueId();
    }


    @Override
    public String getImsi() {
        return DeviceInfo2.getSerialFromDevice();
    }


    @Override
    public void getIntegralData() {
        IntegralPresenter integralPresenter = AdSdkHolder.integralPresenter;
        if (integralPresenter != null) {
            integralPresenter.getIntegralData();
        }
    }

    @Override
    public void getInviteDevoteList(int page, int pageSize) {
        InviteManager.requestInviteDevoteList(page, pageSize);
    }

    @Override
    public void getInviteDrawList(int page, int pageSize) {
        InviteManager.requestInviteDrawList(page, pageSize);
    }

    @Override
    public void getInviteInfo() {
        InviteManager.requestInviteInfo();
    }

    @Override
    public int getIsHarmonyOs() {
        return DeviceInfo2.detectFramework();
    }

    public boolean getKeyEnable() {
        return keyEnabled;
    }


    @Override
    public void getLostOrderData() {
        OrderPresenter orderPresenter = AdSdkHolder.orderPresenter;
        if (orderPresenter != null) {
            orderPresenter.getLostOrderData();
        }
    }


    @Override
    public void getLostOrderDataV3() {
        LostOrderPresenter lostOrderPresenter = AdSdkHolder.lostOrderPresenter;
        if (lostOrderPresenter != null) {
            lostOrderPresenter.getLostOrderData();
        }
    }


    @Override
    public String getLsn() {
        return DeviceInfo2.getHashedDeviceCode();
    }

    @Override
    public void getMailConfig(String config) {
        SplashAdManager.getInstance().loadMailConfig(config);
    }


    @Override
    public int getMarketType() {
        return OrderManager.getInstance().getMarketType();
    }


    @Override
    public int getMusicVolume() {
        return DeviceInfo2.getMusicVolume();
    }
}
