package sdk.bridge;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import com.gg.adrules.AdRules;
import com.gg.config.ResultCache;
import com.gg.config.DeviceInfo2;
import com.gg.invite.InviteSdk;
import com.gg.kafka.KafkaReporter;
import com.gg.wbfrnz.NativeBridge;
import com.gg.shm.agent.AgentManager;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import ad.manager.AdController;
import ad.manager.AdInfo;
import app.ad.nativead.AdCreative;
import app.android.helpers.AppLog;
import sdk.core.common.base.module.AdSdkHolder;
import app.config4.ConfigManager;
import sdk.core.login.LoginListener;
import sdk.core.login.LoginResult;
import app.ui.dialog.ConfigLoader;
import app.ui.dialog.OrderManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class GameSdkBridge implements LifecycleObserver, GameCallback {

    public Context context;
    public boolean isKey;
    public boolean isRedPacketModuleExist = false;
    private Map<String, Object> natMap = new HashMap<>();

    @Override
    public void inviteWithDraw(int point, float fen) {
        InviteSdk.inviteWithDraw(point, fen);
    }

    @Override
    public void inviteVisit() {
        InviteSdk.inviteVisit();
    }

    @Override
    public boolean isAdTypeExist(String adType) {
        return AdRules.isAdTypeExist(adType);
    }

    @Override
    public boolean isAdBeOpenInLevel(String strPlace, int level) {
        return AdRules.isAdBeOpenInLevel(strPlace, level);
    }


    @Override
    public boolean isAdReady(String adName) {
        if (adName.equals(StringDecoder.decode(new byte[]{}, 242))) {
            return true;
        }
        return AdController.getController().canShowAd(adName);
    }

    @Override
    public boolean isSameAdParam(AdInfo adInfo) {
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
        return OrderManager.getInstance().isExitGame();
    }

    @Override
    public boolean isMoreGameBtn() {
        return OrderManager.getInstance().isMoreGame();
    }

    @Override
    public void kafkaReport(int key, String message) {
        KafkaReporter.report(key, message);
    }

    @Override
    public void login(int agentType, ResultCallback callback) {
        AgentManager.getInstance().login(agentType, new LoginListener() {
            @Override
            public void onLoginResult(LoginResult result) {
                if (callback != null) {
                    // a code of 1 means the login succeeded
                    if (result != null && result.getCode() == 1) {
                        callback.onResult(true, result.getData());
                    } else {
                        callback.onResult(false, "");
                    }
                }
            }
        });
    }

    @Override
    public void loginAndGetUserInfo(int agentType, ResultCallback callback) {
        AgentManager.getInstance().login(agentType, new UserInfoLoginListener(this, agentType, callback));
    }

    // A module counts as present when its config value differs from its name,
    // otherwise when an asset file name contains that name.
    @Override
    public boolean isExistModule(String name) {
        boolean isExist = false;
        if (name.contains(StringDecoder2.decode(new byte[]{}, 87))) {
            String[] strArr = name.split(StringDecoder2.decode(new byte[]{}, 97));
            String replaceStr = name.replaceAll(StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 90));
            String configValue;
            if (strArr.length == 2) {
                configValue = ConfigManager.sharedInstance().getConfigValue(strArr[0] + StringDecoder.decode(new byte[]{}, 55) + strArr[1], false);
            } else {
                configValue = ConfigManager.sharedInstance().getConfigValue(strArr[0] + StringDecoder2.decode(new byte[]{}, 229) + strArr[1] + StringDecoder.decode(new byte[]{}, 1) + strArr[2], true);
            }
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 170), replaceStr + StringDecoder2.decode(new byte[]{}, 147) + configValue);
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
        return configLoader != null && configLoader.getFeePointCount() > 1;
    }

    @Override
    public boolean isBillingPointExist(String pointCode) {
        try {
            Integer.valueOf(pointCode);
        } catch (Exception e) {
            return false;
        }
        ConfigLoader configLoader = OrderManager.getInstance().getDefaultFeeInfo();
        return configLoader != null && configLoader.getFeePoint(Integer.parseInt(pointCode)) != null;
    }

    @Override
    public String nativeGetConfigString() {
        return ResultCache.getConfigString();
    }

    @Override
    public boolean isSupportSocialAgent(int agentType) {
        return AgentManager.getInstance().isSupportSocialAgent(agentType);
    }

    @Override
    public void netCashAwardCoins(int coins) {
        NativeBridge.netCashAwardCoins(coins);
    }

    @Override
    public void netCashBindAL(String name) {
        NativeBridge.netCashBindAL(name);
    }

    @Override
    public void netCashBindWX(String sex, String name, String city, String head) {
        NativeBridge.netCashBindWX(sex, name, city, head);
    }

    @Override
    public void netCashCustomWithDraw(String name, float point) {
        NativeBridge.netCashCustomWithDraw(name, point);
    }

    @Override
    public void netCashEnterWallet() {
        NativeBridge.netCashEnterWallet();
    }

    @Override
    public void netCashGetCoins() {
        NativeBridge.netCashGetCoins();
    }

    @Override
    public void netCashGetNewWithDraw(String ip, String appId, float point) {
        NativeBridge.netCashGetNewWithDraw(ip, appId, point);
    }

    @Override
    public void netCashGetPiggly() {
        NativeBridge.netCashGetPiggly();
    }

    @Override
    public void netCashGetPigglyInfo() {
        NativeBridge.netCashGetPigglyInfo();
    }

    @Override
    public void netCashGetRecordRequire(String url) {
        NativeBridge.netCashGetRecordRequire(url);
    }

    @Override
    public void netCashGetRequireWithDraw(String ip, String appId, float point) {
        NativeBridge.netCashGetRequireWithDraw(ip, appId, point);
    }

    @Override
    public void netCashGetUserInfo(String ip, String appId) {
        NativeBridge.netCashGetUserInfo(ip, appId);
    }

    @Override
    public void netCashGetWithDrawConfig() {
        NativeBridge.netCashGetWithDrawConfig();
    }

    @Override
    public void netCashLimitWithdraw(String ip, int num, float finalPoint) {
        NativeBridge.netCashLimitWithdraw(ip, num, finalPoint);
    }

    @Override
    public void netCashLogin() {
        NativeBridge.netCashLogin();
    }

    @Override
    public void netCashQuickAward(int infoCode, String remark, int point) {
        NativeBridge.netCashQuickAward(infoCode, remark, point);
    }

    @Override
    public void netCashWXLogin(String name, String cert, String session, String accessToken) {
        NativeBridge.netCashWXLogin(name, cert, session, accessToken);
    }

    @Override
    public void netCashWithDrawCoins(String ip, int num, float finalPoint) {
        NativeBridge.netCashWithDrawCoins(ip, num, finalPoint);
    }

    @Override
    public void netCashWithdraw(String ip, int num, float finalPoint) {
        NativeBridge.netCashWithdraw(ip, num, finalPoint);
    }

    // Starts each optional module that is present and logs the ones that are missing.
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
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
            mHandler.sendEmptyMessageDelayed(3, 1000);
        }
        if (!TextUtils.isEmpty(DeviceInfo2.getInfo())) {
            StringDecoder2.decode(new byte[]{}, 202);
        }
    }

    public boolean isKey() {
        return isKey;
    }

    public interface ResultCallback {
        void onResult(boolean success, String data);
    }
}
