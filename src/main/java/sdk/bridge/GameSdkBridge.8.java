package sdk.bridge;

import sdk.core.ads.display.AdShowController;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import sdk.core.base.android.order.AdSdkHolder;
import app.sdk.api.LostOrderPresenter;
import app.sdk.api.OrderPresenter;
import app.config6.ApiClient;
import app.ads.splash.SplashAdManager;
import app.ui.dialog.ConfigLoader;
import app.ui.dialog.OrderManager;
import sdk.core.pay.order.PayParams;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.LifecycleObserver;
import com.gg.qni.analytics.AnalyticsManager;
import com.gg.adrules.AdRules;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GameSdkBridge  implements LifecycleObserver , GameCallback {
    public Context context;
    private PayParams mPayParams;

    @Override
    public void startLevel(String id) {
        AnalyticsManager.getInstance().startLevel(id);
    }

    @Override
    public void use(String id, int num, double value) {
        AnalyticsManager.getInstance().use(id, num,  value);
    }

    @Override
    public void bonus(String id, int a, double b, int status) {
        AnalyticsManager.getInstance().bonus(id, a,b,status);
    }
    @Override
    public void orderPay(int productid, int type, String payId, String payName, int money, String extra, String AdditionalInformation1, String AdditionalInformation2) {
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
        if (!http_params.containsKey(StringDecoder2.decode(new byte[]{},254))) {
            http_params.put(StringDecoder.decode(new byte[]{},182), ""+getDefaultPayType());
        }
        OrderManager.getInstance().orderPayTJ(http_params);
    }
    @Override
    public void orderPay(int productid, int p_type) {
        OrderManager.getInstance().orderPay(productid, p_type);
    }
    @Override
    public void orderPay(int money, String AdditionalInformation1) {
        OrderManager.getInstance().orderPay(money,AdditionalInformation1);
    }
    @Override
    public void orderPay(int productid, int step, String AdditionalInformation1) {
        OrderManager.getInstance().orderPay(productid, step,AdditionalInformation1);
    }
    @Override
    public void orderPay(int productid, int p_type, int money, String AdditionalInformation1){
        OrderManager.getInstance().orderPay(productid,  p_type,  money,  AdditionalInformation1);
    }
    @Override
    public void showPayFailDialog() {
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
        return 0;
    }
    public int bannerCount = 0;
    /**打开广告*/
    @Override
    public void openAd(String ADAction, int x, int y, int w, int h) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 127) +ADAction);
        if (AdRules.shouldCloseBeforeOpen(ADAction)) closeAd(ADAction);
        // The first banner request is handed to the handler instead of being shown here
        if (ADAction.equals(StringDecoder.decode(new byte[]{}, 14)) && bannerCount <= 0) {
            bannerCount ++;
            mHandler.sendEmptyMessage(1);
            return;
        }
        boolean b = AdShowController.getController().showAd(ADAction, x, w, h);
        EventBus.getDefault().post(new Message2(20, b, ADAction));
        mHandler.sendEmptyMessage(0);
    }
    @Override
    public void openMiniProgram(String userName, String path) {
    }
    public void closeBanner() {
       
    }

    public interface ResultCallback {
        void onResult(boolean success, String message);
    }
    /**显示toast提示*/
    @Override
    public void showToast(String message) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void  wordFilterUpdate() {
        SplashAdManager.getInstance().clearCache();
    }
    /**替换文本中的敏感词*/
    @Override
    public String  wordFilter(String sentence) {
        String nsentence  = SplashAdManager.getInstance(). filterWords(sentence);
        return nsentence;
    }
    @Override
    public void updateADCfg() {
        SplashAdManager.getInstance().updateAdConfig();
    }
    /**打开反馈*/
    @Override
    public void openFeedback(String fld) {
        SplashAdManager.getInstance().openFeedback(fld);
    }
    /**广告点击曝光*/
    @Override
    public void xyxAdClickExposure(boolean free, String AdditionalInformation1) {
        AdController.getInstance().adClickExposure(free,AdditionalInformation1);
    }
    /**游戏信息汇报*/
    @Override
    public void gameSystemReport(int code, String nick, int sex, int power, int vip, String host, String server, String message) {
        host = (host != null) ? host.replace(StringDecoder2.decode(new byte[]{},89), StringDecoder2.decode(new byte[]{}, 104)) : host;
        server = (server != null && !server.isEmpty()) ? server.replace(StringDecoder2.decode(new byte[]{},19),StringDecoder2.decode(new byte[]{}, 142)): server;
        message = (message != null && !message.isEmpty()) ? message.replace(StringDecoder.decode(new byte[]{},27),StringDecoder.decode(new byte[]{}, 242)): message;
        SplashAdManager.getInstance().gameSystemReport(code, nick, sex, power, vip, host, server, message);
    }
    @Override
    public void  gameSystemLogin(int code, String nick, String serverName, String server, String host, int sex, int power, int vip, int money1, String serverDesc, String accountId, String account, String role) {
        serverDesc = (serverDesc != null) ? serverDesc.replace(StringDecoder2.decode(new byte[]{},180),StringDecoder2.decode(new byte[]{},77)):serverDesc;
        SplashAdManager.getInstance().gameSystemLogin(code, nick, serverName, server, host, sex, power, vip, money1, serverDesc, accountId, account,  role);
    }
    @Override
    public void useCDKey(String host) {
        ApiClient.requestAsync(host, new ApiClient.ResponseCallback() {
            @Override
            public void onResponse(ApiClient.ApiResponse response) {
                MainThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        Log.e(StringDecoder2.decode(new byte[]{},41),StringDecoder.decode(new byte[]{},94));
                        showToast(response.message);
                        EventBus.getDefault().post(new Message2(14,response.token, response.status, response.message));
                    }
                });
            }
        });
    }
    @Override
    public void TJCustomEvent(String ValueStr, String ValueInt) {
        AnalyticsManager.getInstance().event(context, ValueStr,ValueInt);
    }
    @Override
    public void TJCustomEvent(String type, HashMap<String, String> ValueList) {
        AnalyticsManager.getInstance().event(context,  type,  ValueList);
    }
    @Override
    public void updateOrderState(String orderInfo) {
        OrderPresenter selfCheckOrders = AdSdkHolder.orderPresenter;
        if (selfCheckOrders != null) {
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
        return -1;
    }
    @Override
    public void notifyNotification(int messageID, String title, long delaySecond, int id, HashMap<String, String> message) {
    }
    @Override
    public void sumbitRankData(String rankData, int imParam1, int cpParam1, int imParam2, int cpParam2) {
    }
}
