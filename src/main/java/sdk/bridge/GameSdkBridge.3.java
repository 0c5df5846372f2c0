package sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;

import app.strings.PrimaryStrings;
import app.strings.SecondaryStrings;
import app.ads.splash.AppStarter;
import app.ads.splash.ScanConfig;
import app.ads.splash.SplashAdManager;
import app.sdk.core.common.modules.AdSdkHolder;
import app.sdk.api.LostOrderPresenter;
import app.sdk.api.OrderPresenter;
import app.sdk.api.QuestionPresenter;
import app.sdk.api.QuestionResPresenter;
import app.android.helpers.AppLog;
import app.android.helpers.Prefs;
import ad.manager.DownloadManager;
import app.ad.nativead.AdCreative;
import app.ui.dialog.ConfigOptions;
import app.ui.dialog.OrderManager;
import app.sdk.pay.order.PayResultDispatcher;
import app.report.ReportData;
import app.report.ReportListener;

import com.gg.ads.AdRules;
import com.gg.config.DeviceInfo2;
import com.gg.core.plugin.PluginBase;
import com.gg.invite.InviteSdk;
import com.app.nativebridge.NativeBridge;
import com.ralmevio.security.NativeStrings;
import com.gg.shm.agent.AgentManager;
import com.gg.update.UpdateHelper;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 游戏SDK桥接类
 * 游戏与SDK之间的通信桥梁，处理SDK的初始化、支付、广告、问卷、邀请等功能
 */
public class GameSdkBridge implements LifecycleObserver, GameCallback {
    // 上下文实例
    public Context                                    context;
    // 是否已初始化
    public boolean                                    isInit;
    // 红包模块是否存在
    public boolean                                    isRedPacketModuleExist = false;
    // 存储原生数据的映射表
    private Map<String, Object>                       natMap                 = new HashMap<>();
    // 最近一次支付结果参数
    private ConfigOptions                             mPayParams;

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
        Map<String, Object> nativeDataMap = new HashMap<>();
        AdCreative adCreative = DownloadManager.getManager().getResult(adId);
        if (null != adCreative) {
            nativeDataMap.put(PrimaryStrings.decode(new byte[]{}, 163), adCreative.getInfo().getName());
            nativeDataMap.put(SecondaryStrings.decode(new byte[]{}, 176), adCreative.getCreativeId());
            nativeDataMap.put(PrimaryStrings.decode(new byte[]{}, 135), adCreative.getStyle());
            nativeDataMap.put(SecondaryStrings.decode(new byte[]{}, 127), adCreative.getIcon());
            JSONObject nativeData = new JSONObject((nativeDataMap));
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
        return DeviceInfo2.getNetworkType();
    }

    /**
     * 获取当前场景节点信息
     */
    @Override
    public void getNodeInfo() {
        EventBus.getDefault().post(new Message2(18));
    }

    /**
     * 获取OAID
     * @return OAID
     */
    @Override
    public String getOaid() {
        return DeviceInfo2.getImeiOrStored();
    }

    /**
     * 获取OpenGL ES版本
     * @return OpenGL ES版本号
     */
    @Override
    public String getOpenGLVersion() {
        String openGlEsVersion = "";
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
            lostOrderPresenter.getOrderData(msg);
        }
    }

    /**
     * 获取包名
     * @return 包名
     */
    @Override
    public String getPkgName() {
        return DeviceInfo2.getPackageName();
    }

    /**
     * 获取项目id
     * @return 项目id
     */
    @Override
    public String getPrjid() {
        return DeviceInfo2.getSdkDeviceId();
    }

    /**
     * 获取商品信息
     */
    @Override
    public void getProdouctData() {
        OrderPresenter orderPresenter = AdSdkHolder.orderPresenter;
        if (orderPresenter != null) {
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
            questionResPresenter.getQuestionWinConfig();
        }
    }

    /**
     * 获取红包开关
     * @return 红包开关状态
     */
    @Override
    public String getRedPacketSwitch() {
        return NativeBridge.resolveNativeValue(PrimaryStrings.decode(new byte[]{}, 38));
    }

    /**
     * 上报用户数据
     */
    @Override
    public void getReportUserData() {
        SplashAdManager.getInstance().reportUserData();
    }

    /**
     * 获取当前场景名字
     */
    @Override
    public void getSceneName() {
        Message2 message = new Message2(9);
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
        if (bufferedInputStream == null) {
            return "";
        }
        int len = -1;
        byte[] buf = new byte[512];
        StringBuilder sb = new StringBuilder();
        try {
            do {
                len = bufferedInputStream.read(buf);
                if (len > 0) {
                    sb.append(new String(buf, 0, len));
                }
            } while (len >= 512);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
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
            questionPresenter.getQuestionWinConfig();
        }
    }

    /**
     * 获取任务参数
     * @return 任务参数
     */
    @Override
    public String getTasksActvitys() {
        return Prefs.getString(PrimaryStrings.decode(new byte[]{}, 45), "");
    }

    /**
     * 获取更新信息
     * @return 更新信息
     */
    @Override
    public String getUpdateInfo() {
        return UpdateHelper.getUpdateText();
    }

    /**
     * 获取用户信息
     * @param willUpdateGPSInfo 传给updateUserInfo的参数
     * @param callback 回调接口
     */
    @Override
    public void getUserInfo(int willUpdateGPSInfo, final ResultCallback callback) {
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
            AdSdkHolder.redPacket.sendSysInfo(willUpdateGPSInfo);
        }
    }

    /**
     * 获取设备uuid
     * @return 设备uuid
     */
    @Override
    public String getUuid() {
        return DeviceInfo2.getOrCreateUuid();
    }

    /**
     * 获取问卷资源的服务器版本
     */
    @Override
    public void getVerForNet() {
        QuestionResPresenter questionResPresenter = AdSdkHolder.questionResPresenter;
        if (questionResPresenter != null) {
            questionResPresenter.getVerForNet();
        }
    }

    /**
     * 获取版本名称
     * @return 版本名称
     */
    @Override
    public String getVerName() {
        return DeviceInfo2.getAppVersionName();
    }

    /**
     * 获取视频广告开屏限制次数
     * @return 限制次数
     */
    @Override
    public int getVideoLimitOpenNum() {
        return AdRules.getOpenNumLimit();
    }

    /**
     * 申请微信相关信息
     * @param what 微信相关信息类型
     */
    @Override
    public void getWeChatInfo(int what) {
        if (isRedPacketModuleExist) {
            AdSdkHolder.redPacket.sendWeChatInfo(what);
        }
    }

    /**
     * 获取WiFi SSID
     * @return WiFi SSID
     */
    @Override
    public String getWifiSSID() {
        return DeviceInfo2.getWifiSsid();
    }

    /**
     * 获取Xyx配置字符串
     * @return Xyx配置字符串
     */
    @Override
    public String getXyxConfigString() {
        return XyxConfig.getInstance().getConfigString();
    }

    /**
     * 隐藏更新弹窗
     */
    @Override
    public void hideUpdateWin() {
        UpdateHelper.setInitialized();
    }

    /**
     * 初始化SDK
     */
    public void init() {
        if (!isInit) {
            isInit = true;
            boolean debugMode = false;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        debugMode = true;
                    }
                }
            } catch (Exception ex) {
                // 异常也默认开启debugMode
                debugMode = true;
            }
            AppLog.logDebug(SecondaryStrings.decode(new byte[]{}, 3), SecondaryStrings.decode(new byte[]{}, 189));

            DeviceInfo2.init();
            setIntegralCallBack();
            setAdCallback();
            setJniCallBack();
            setSurveyCallBack();
            setSurveyProductCallBack();

            ScanConfig.Builder builder1 = new ScanConfig.Builder();
            builder1.applyDefaults();

            AppLog.logDebugTrace(PrimaryStrings.decode(new byte[]{}, 88), SecondaryStrings.decode(new byte[]{}, 97) + debugMode);

            builder1.setDebugMode(debugMode);

            builder1.validate();
            ScanConfig config = builder1.build();
            AppStarter.initWithSettings(context, config);

            initPay();
            AdRules.setAdsEnabled(true);
            SplashAdManager.getInstance().handleStartTap();

            initAppLaunch(context);
        }

    }

    public void initContext(Context context) {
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

        OrderManager.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                applicationExit();
            }
        });

        OrderManager.getInstance().setPayResultCallback(new PayResultDispatcher.OrderListener() {
            @Override
            public void onOrderDone(ConfigOptions mLis) {
                int cost = mLis.getIndex();
                String orderNum = mLis.getTag();
                String orderDate = mLis.getCaption();
                mPayParams = mLis;

                switch (mLis.getErrorCode()) {
                    case 0:
                        reportPayResult(orderDate, mLis, 1, 0);
                        EventBus.getDefault().post(
                                new Message2(11, SecondaryStrings.decode(new byte[]{}, 8), cost,
                                        orderNum, orderDate));
                        break;
                    case 1:
                        reportPayResult(orderDate, mLis, 2, 0);
                        EventBus.getDefault().post(
                                new Message2(11, PrimaryStrings.decode(new byte[]{}, 166), cost,
                                        orderNum, orderDate));
                        break;
                    case 2:
                        reportPayResult(orderDate, mLis, 3, 0);
                        EventBus.getDefault().post(new Message2(11,
                                SecondaryStrings.decode(new byte[]{}, 4), cost, orderNum, orderDate));
                        break;
                }
            }

            @Override
            public void onPluginAdded(PluginBase plugin) {

            }
        });

        PayResultDispatcher.getInstance().setOrderHandler(new PayResultDispatcher.OrderHandler() {
            @Override
            public void onOrder(ConfigOptions config) {
                int cost = config.getIndex();
                String orderNum = config.getTag();
                String orderDate = config.getCaption();
                mPayParams = config;

                switch (config.getErrorCode()) {
                    case 0:
                        reportPayResult(orderDate, config, 1, 1);
                        EventBus.getDefault().post(
                                new Message2(11,
                                        PrimaryStrings.decode(new byte[]{}, 185), cost, orderNum, orderDate));
                        break;
                    case 1:
                        reportPayResult(orderDate, config, 2, 1);
                        EventBus.getDefault().post(
                                new Message2(11,
                                        PrimaryStrings.decode(new byte[]{}, 146), cost, orderNum, orderDate));
                        break;
                    case 2:
                        reportPayResult(orderDate, config, 3, 1);
                        EventBus.getDefault().post(
                                new Message2(11,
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
        InviteSdk.reportAd(adId);
    }

    /**
     * 绑定微信
     */
    @Override
    public void inviteBindWX(String reserved, String appId, String appSecret, String nickName) {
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
        InviteSdk.reportPass(level);
    }

    /**
     * 邀请分享
     */
    @Override
    public void inviteShare() {
        InviteSdk.share();
    }
}
