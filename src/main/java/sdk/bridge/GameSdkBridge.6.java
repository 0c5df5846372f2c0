package sdk.bridge;

import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.common.UpdateManager;
import ad.manager.AdController;
import ad.manager.AdData;
import ad.manager.AdDisplay;
import ad.manager.AdInfo;
import androidx.lifecycle.LifecycleObserver;
import com.gg.ads.AdRules;
import com.gg.domain.DomainConfig;
import com.gg.game.GameInfo;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏SDK桥接类
 * 将游戏的接口调用转换为广告SDK的接口调用
 */
public class GameSdkBridge implements LifecycleObserver, GameCallback {

    public int bannerCount = 0;// 已显示的横幅广告数量
    private boolean isOpenBanner; // 是否打开了横幅广告
    private Map<String, Object> natMap = new HashMap<>();// 原生广告参数存储

    public interface ResultCallback {
        void onResult(boolean success, String message);
    }


    /**
     * 设置广告回调
     */
    public void setAdCallback() {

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
                                        map.put(TextDecoder.decode(new byte[]{}, 211), adInfo.isSuccess() == false ? 1 : 0);
                                        map.put(TextDecoder.decode(new byte[]{}, 79), adInfo.getRejectType());

                                        UserInfo data = new UserInfo(map);
                                        natMap.remove(adInfo.getAdId());
                                        EventBus.getDefault().post(new Message2(21, data.toString()));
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
                            if (adResult == AdDisplay.Result.SUCCESS) {
                                // 广告展示结果
                                if (adInfo.getAdType().equals(TextDecoder.decode(new byte[]{}, 48)) || adInfo.getAdType().equals(StringDecoder.decode(new byte[]{}, 35))) {// 横幅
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
                                closeAd(adInfo.getAdId());
                            }

                            UserInfo data = new UserInfo(adInfo.getAdId(), adInfo.getAppId(), adInfo.getPlatform(),
                                    adInfo.getPlacementId(), adInfo.getScene(), adInfo.getAdType(), 0, 0,
                                    adInfo.getErrorMessage(), adInfo.getErrorCode(), adInfo.isSuccess());
                            EventBus.getDefault().post(data);

                        }

                    }

                });

        if (SplashAdManager.getInstance().getAppConfig() != null) {
            // 延迟发送消息
            mHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }


    @Override
    public void setAuthForceClose(boolean isForce) {
        try {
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
        DomainConfig.setType(type);
    }

    @Override
    public void setGameName(String name) {
        GameInfo.setName(name);
    }
}
