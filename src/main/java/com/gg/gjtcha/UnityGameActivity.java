package com.gg.gjtcha;

import app.config5.AppConfig;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import sdk.game.base.tools.util.PayloadDecoder;
import sdk.bridge.GameSdkBridge;
import sdk.bridge.LifecycleDelegate;
import sdk.game.core.SdkMessage;
import sdk.bridge.UserInfo;
import app.lifecycle.activity.ActivityHolder;
import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own LifecycleOwner, but the Lifecycle it exposes belongs to gameLifecycle rather
 * than to the activity base class, so observers added here follow the delegate's events.
 */
public class UnityGameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Assigned only in init(), so it stays null until onCreate has run. onResume, onPause,
     * onKeyDown, onKeyUp and isExistModule read this field directly, while most other methods call
     * GameSdkBridge.getInstance() each time.
     */
    public GameSdkBridge gameManager;
    /**
     * Built during field initialisation, before onCreate, so getLifecycle() already returns a
     * usable Lifecycle when init() adds the bridge as an observer.
     */
    public LifecycleDelegate gameLifecycle = new LifecycleDelegate(this);

    /**
     * Log tag shared by the payment, trade-list, user-data report and auth logging below.
     */
    private String TAG = SecondaryStringDecoder.decode(new byte[]{}, 192);
    /**
     * Codes from payments whose tip matched the first branch of PayResultCallUnity, kept in
     * arrival order. GetPayList copies them out, and ClearPayList removes one matching entry per
     * call.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Each entry is tradeId, a separator and the code, appended alongside payList.
     * ClearTradeIdList matches entries by substring, so passing a bare tradeId finds its entry.
     */
    public ArrayList<String> tradeList = new ArrayList<>();
    /**
     * Like tradeList, but each entry also carries desc after a second separator, so each entry
     * holds the full reported payment.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    /**
     * The order matters: the activity is stored in ActivityHolder, the bridge singleton is
     * captured and given this context, and only then is it added as an observer of gameLifecycle's
     * Lifecycle so it receives the callbacks forwarded later.
     */
    public void init() {
        ActivityHolder.getInstance().setActivity(this);
        gameManager = GameSdkBridge.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int type) {
        // The bridge answers through a callback, possibly on another thread. The result is
        // re-posted as SdkMessage code 1 with success and the raw result string.
        GameSdkBridge.getInstance().getUserInfo(type, new GameSdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean success, String result) {
                // event(SdkMessage) subscribes with ThreadMode.MAIN, so this post reaches
                // getUserInfoResultCallUnity on the main thread whichever thread the callback
                // used.
                EventBus.getDefault().post(new SdkMessage(1, success, result));
            }
        });
    }

    /**
     * Reached from event codes 1 and 2. It appends one of two fixed suffixes to result depending
     * on success, logs the combined text and sends it to Unity unchanged.
     */
    public void getUserInfoResultCallUnity(boolean success, String result) {
        String resultCall;
        if (success) {
            resultCall = result + SecondaryStringDecoder.decode(new byte[]{}, 213);
        } else {
            resultCall = result + SecondaryStringDecoder.decode(new byte[]{}, 57);
        }
        AppLog.e(SecondaryStringDecoder.decode(new byte[]{}, 103), SecondaryStringDecoder.decode(new byte[]{}, 248) + resultCall);
        // The target object and method names are fixed strings, and the third argument is the only
        // data Unity receives.
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 207), SecondaryStringDecoder.decode(new byte[]{}, 168),
                resultCall);
    }


    /**
     * 登录接口
     */
    public void login(int type) {
        // Only the boolean outcome goes on. The code string the bridge supplies is dropped, and
        // the SdkMessage built here carries a single argument, which event() case 0 reads at index
        // 0.
        GameSdkBridge.getInstance().login(type, new GameSdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean reuslt, String code) {
                EventBus.getDefault().post(new SdkMessage(0, reuslt));

            }
        });
    }

    /**
     * Posts code 2, which event() routes to the same handler as code 1, so Unity receives this
     * combined call's result through the same message as getUserInfo.
     */
    public void loginAndGetUserInfo(int type) {
        GameSdkBridge.getInstance().loginAndGetUserInfo(type, new GameSdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean success, String result) {
                EventBus.getDefault().post(new SdkMessage(2, success, result));
            }
        });
    }

    /**
     * Unity gets one of two fixed strings chosen by success. No error detail from the bridge is
     * included.
     */
    public void loginResultCallUnity(boolean success) {
        String resultCall = success ? SecondaryStringDecoder.decode(new byte[]{}, 106)
                : StringDecoder.decode(new byte[]{}, 254);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 193), resultCall);
    }

    /**
     * Dispatched from event() code 3 and built the same way as the login result: a fixed string
     * for success and another for failure.
     */
    public void requestPushInfoCallUnity(boolean success) {
        String resultCall;
        if (success) {
            resultCall = SecondaryStringDecoder.decode(new byte[]{}, 224);
        } else {
            resultCall = SecondaryStringDecoder.decode(new byte[]{}, 137);
        }
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 22), SecondaryStringDecoder.decode(new byte[]{}, 10), resultCall);
    }


    /**
     * 弹出评分
     */
    public void openAppraise() {
        // Instead of calling the bridge directly, the call is handed to MainThreadUtils.execute.
        // The open*, exit, account, notification, toast, payment, level and ad methods below use
        // the same wrapper, and arguments are captured as final locals for the Runnable.
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openAppraise();
            }
        });
    }

    /**
     * 跳转应用市场
     */
    public void openMarket(final String jumpUrl) {
        // jumpUrl is passed through untouched; any validation happens inside the bridge.
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openMarket(jumpUrl);
            }
        });
    }

    /**
     * 跳转应用市场
     */
    public void openMarketPlus(final String jumpUrl, final String pkgName) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openMarketPlus(jumpUrl, pkgName);
            }
        });
    }

    /**
     * Takes no arguments and, like the other wrapped openers, returns before the bridge call has
     * necessarily run.
     */
    public void openActivityPage() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(final String startUrl, final String cssUrl) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openActivityWeb(startUrl, cssUrl);
            }
        });
    }

    public void openDialogWeb(final String url, final String cssUrl) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openDialogWeb(url, cssUrl);
            }
        });
    }

    /**
     * 公告
     */
    public void openActivityNotice(){
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openActivityNotice();
            }
        });
    }

    /**
     * Unlike the open* methods above, this and the order/product calls that follow call the bridge
     * directly on whatever thread invoked them.
     */
    public void openNewIntegralActivity(String cssList) {
        GameSdkBridge.getInstance().openNewIntegralActivity(cssList);
    }

    public void openNewIntegralActivityV3(String cssList) {
        GameSdkBridge.getInstance().openNewIntegralActivityV3(cssList);
    }

    /**
     * The V3 variants below follow the same direct pass-through pattern with their own bridge
     * entry points.
     */
    public void getOrderData(String sign) {
        GameSdkBridge.getInstance().getOrderData(sign);
    }

    public void getOrderDataV3(String sign) {
        GameSdkBridge.getInstance().getOrderDataV3(sign);
    }

    public void updateOrderStateV3(String listJson) {
        GameSdkBridge.getInstance().updateOrderStateV3(listJson);
    }

    public void getLostOrderDataV3() {
        GameSdkBridge.getInstance().getLostOrderDataV3();
    }
    /**
     *
     * 获取商品信息(v3)
     */
    public void getProdouctDataV3() {
        GameSdkBridge.getInstance().getProdouctDataV3();
    }

    public void openIntegralActivity() {
        GameSdkBridge.getInstance().openIntegralActivity();

    }

    //退出游戏
    public void openExitGame() {
        // Exit and account closing go through the same MainThreadUtils wrapper, so the bridge call
        // may happen after this method returns.
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openExitGame();
            }
        });
    }

    public void applicationExit() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().applicationExit();
            }
        });
    }

    public void closeAccount() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().closeAccount();
            }
        });
    }


    /**
     * 打开反馈
     */
    public void openFeedback() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openFeedback();
            }
        });
    }

    /**
     * Overload that forwards a caller-supplied parameter string; the no-argument openFeedback
     * calls the bridge's own no-argument version.
     */
    public void openFeedback(final String param) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openFeedback(param);
            }
        });
    }

    /**
     * 打开用户协议
     */
    public void openUserAgreement() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openUserAgreement();
            }
        });
    }

    /**
     * 打开用户无公司版的协议
     */
    public void openUserAgreementNoCompany() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    /**
     * Each agreement and policy opener is a separate bridge call; none of them take arguments
     * here.
     */
    public void openUserAgreementByWeb() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openUserAgreementByWeb();
            }
        });
    }

    /**
     * 打开隐私政策
     */
    public void openPrivacyPolicy() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openMoreGame() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openMoreGame();
            }
        });
    }

    public void openRank() {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openRank();
            }
        });
    }

    /**
     * openUrl and openInnerUrl differ only in the bridge method they call; the url string is
     * passed unchanged.
     */
    public void openUrl(final String url) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openUrl(url);
            }
        });
    }

    public void openInnerUrl(final String url) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openInnerUrl(url);
            }
        });
    }

    public void openMiniProgram(final String appId, final String path) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openMiniProgram(appId, path);
            }
        });
    }

    public void showToast(final String text) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().showToast(text);
            }
        });
    }

    /**
     * All five values, including the extra map, are captured and handed over together on the
     * wrapped thread. The map is the caller's own instance, not a copy made here.
     */
    public void notifyNotification(final int id, final String content, final long delay, final int type,
            final HashMap<String, String> extra) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().notifyNotification(id, content, delay, type, extra);
            }
        });
    }


    /**
     * Synchronous query answered by the bridge on the caller's thread.
     */
    public boolean isSupportExit() {
        return GameSdkBridge.getInstance().isSupportExit();
    }

    /**
     * 拉取剩余未处理订单信息
     */
    public void getLostOrderData() {
        // Direct call; any lost orders are reported back through the bridge's own channels, not
        // through the return value.
        GameSdkBridge.getInstance().getLostOrderData();
    }


    /**
     * 查询商品信息
     */
    public void getProdouctData() {
        GameSdkBridge.getInstance().getProdouctData();
    }

    /**
     * 更新订单状态
     *
     * @param orderListJson 订单数据json
     */
    public void updateOrderState(String orderListJson) {
        // The JSON is forwarded as text, and no parsing happens in this class.
        GameSdkBridge.getInstance().updateOrderState(orderListJson);
    }

    /**
     * Builds a fresh int[] the same length as payList and copies each Integer in order, unboxing
     * it. For example, payList [3, 7] gives {3, 7}, and an empty list gives a zero-length array.
     * The list itself is left unchanged.
     */
    public int[] GetPayList() {
        int[] gg = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            gg[i] = payList.get(i);
        }
        return gg;
    }


    /**
     * Because gg is an int, the Integer from the list is unboxed and compared by value. Only the
     * first equal entry is removed, so [5, 5] with gg 5 becomes [5]. A value not in the list
     * leaves it unchanged.
     */
    public void ClearPayList(int gg) {
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i) == gg) {
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * Copies tradeList into a new array in order, logging each entry as it goes, and leaves the
     * list intact for ClearTradeIdList.
     */
    public String[] GetLostTradeIdList() {
        String[] gg = new String[tradeList.size()];

        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 202) + tradeList.get(i));
            gg[i] = tradeList.get(i);
        }
        return gg;
    }

    /**
     * Removes only the first entry whose text contains gg anywhere, then stops. An id that is a
     * substring of an earlier entry's text therefore removes that earlier entry, and an empty gg
     * matches the first entry. A null gg throws from contains.
     */
    public void ClearTradeIdList(String gg) {

        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(gg)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * Same copy-out as GetLostTradeIdList over tradeInfoList, without logging.
     */
    public String[] GetLostTradeInfoList() {
        String[] gg = new String[tradeInfoList.size()];

        for (int i = 0; i < tradeInfoList.size(); i++) {
            gg[i] = tradeInfoList.get(i);
        }
        return gg;
    }

    /**
     * Same first-substring-match removal as ClearTradeIdList, applied to tradeInfoList.
     */
    public void ClearTradeInfoList(String gg) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(gg)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * 支付结果callunity
     *
     * @param codeTip
     * @param code
     * @param desc
     * @param tradeId
     */
    public void PayResultCallUnity(String codeTip, int code, String desc, String tradeId) {
        // This fixed default is what Unity gets (plus the trade id) when codeTip matches none of
        // the three cases below.
        String resultCall = SecondaryStringDecoder.decode(new byte[]{}, 114);
        // A null codeTip throws here. Only this first case records the payment, appending to all
        // three lists before the Unity message is built.
        if (codeTip.equals(SecondaryStringDecoder.decode(new byte[]{}, 138))) {
            payList.add(code);
            // For example, tradeId "T1" with code 3 adds 3 to payList, "T1" + separator + "3" to
            // tradeList, and a longer entry with desc appended to tradeInfoList.
            tradeList.add(tradeId + SecondaryStringDecoder.decode(new byte[]{}, 34) + code);
            tradeInfoList.add(tradeId + SecondaryStringDecoder.decode(new byte[]{}, 152) + code + SecondaryStringDecoder.decode(new byte[]{}, 192) + desc);
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 100) + tradeId + SecondaryStringDecoder.decode(new byte[]{}, 139) + code + StringDecoder.decode(new byte[]{}, 191) + desc);
            // The payload starts as code, a separator, then desc. The other two cases build the
            // same shape with different separators.
            String json = code + StringDecoder.decode(new byte[]{}, 6) + desc;
            resultCall = json;
        } else if (codeTip.equals(SecondaryStringDecoder.decode(new byte[]{}, 153))) {
            String json = code + StringDecoder.decode(new byte[]{}, 215) + desc;

            resultCall = json;
        } else if (codeTip.equals(SecondaryStringDecoder.decode(new byte[]{}, 84))) {
            String json = code + SecondaryStringDecoder.decode(new byte[]{}, 129) + desc;

            resultCall = json;
        }
        // Every outcome, including the default, ends with a separator and the tradeId, so Unity
        // can match the reply to its order.
        resultCall += StringDecoder.decode(new byte[]{}, 76) + tradeId;
        Log.e(TAG, SecondaryStringDecoder.decode(new byte[]{}, 57) + resultCall);
        // Sent once per call, after the lists were updated, so a Unity-side query of GetPayList on
        // receipt sees the new entry.
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 77), resultCall);


    }

    /**
     * CD-key support, redemption and payment preference calls are plain synchronous pass-throughs.
     */
    public boolean CDKeyIsSupport() {
        return GameSdkBridge.getInstance().CDKeyIsSupport();
    }

    public void useCDKey(String cdKey) {
        GameSdkBridge.getInstance().useCDKey(cdKey);
    }

    public boolean redeemEnable() {
        return GameSdkBridge.getInstance().redeemEnable();
    }

    public void setPayWxFirst() {
        GameSdkBridge.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        GameSdkBridge.getInstance().setPayZfbFirst();
    }

    public int getDefaultPayType() {
        return GameSdkBridge.getInstance().getDefaultPayType();
    }

    /**
     * Returns whatever readiness the bridge reports at this moment; nothing is cached here.
     */
    public boolean isPayReady(){
        return GameSdkBridge.getInstance().isPayReady();
    }

    public void showPayFailDialog() {
        GameSdkBridge.getInstance().showPayFailDialog();
    }

    /**
     * 支付(默认方式)
     *
     * @param payPoint 计费点
     */
    public void orderPay(final int payPoint) {

        // The orderPay overloads below differ only in which parameters they pass; each defers the
        // bridge call through MainThreadUtils.execute.
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(payPoint);
            }
        });
    }

    /**
     * 支付
     *
     * @param payPoint 计费点
     * @param pay_type 支付方式
     */
    public void orderPay(final int payPoint, final int pay_type) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(payPoint, pay_type);
            }
        });

    }

    /**
     * 支付
     *
     * @param payPoint 计费点
     * @param tradeId  订单号
     */
    public void orderPay(final int payPoint, final String tradeId) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(payPoint, tradeId);
            }
        });
    }

    public void orderPay(final int payPoint, final int payType, final String tradeId) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(payPoint, payType, tradeId);
            }
        });
    }

    public void orderPay(final int payPoint, final int payType, final int payedMoney, final String tradeId) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(payPoint, payType, payedMoney, tradeId);
            }
        });
    }

    /**
     * Eight values are forwarded in the same order they arrive; no defaults are filled in here.
     */
    public void orderPay(final int payPoint, final int payType, final String productDesc, final String tradeId,
            final int payedMoney, final String cpParams, final String userId, final String extra) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(payPoint, payType, productDesc, tradeId, payedMoney, cpParams, userId, extra);
            }
        });
    }

    /**
     * Calls the bridge's orderPayWithType, not its orderPay, with the same four values as the
     * four-argument orderPay.
     */
    public void orderPayWithType(final int payPoint, final int payType, final int payedMoney, final String tradeId) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPayWithType(payPoint, payType, payedMoney, tradeId);
            }
        });
    }

    /**
     * 支付
     */
    public void orderPay(HashMap<String, String> param) {
        // param is captured by the Runnable as it is, so later changes the caller makes to the map
        // before the Runnable runs are visible to the bridge.
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(param);
            }
        });
    }

    /**
     * 主动补单接口
     *
     * @param tradeId 订单号
     */
    public void checkOrderId(String tradeId) {
        // Runs on the caller's thread; results, if any, arrive through the payment event path.
        GameSdkBridge.getInstance().checkOrderId(tradeId);
    }

    /**
     * 获取计费点价格信息
     */
    public String getDefaultFeeInfo() {
        return GameSdkBridge.getInstance().getDefaultFeeInfo();
    }

    public boolean isBillingPointExist(String payPoint) {
        return GameSdkBridge.getInstance().isBillingPointExist(payPoint);
    }

    public int getChargeStatus() {
        return GameSdkBridge.getInstance().getChargeStatus();
    }

    /**
     * The flag is forwarded unchanged; the bridge interprets it.
     */
    public void initGameConfig(int iBihaiFlag) {
        GameSdkBridge.getInstance().initGameConfig(iBihaiFlag);
    }

    public void reportUserData(String powerInfo) {
        GameSdkBridge.getInstance().reportUserData(powerInfo);
    }

    /**
     * Dispatched from event() code 23. The message is always logged, and state 0 selects one fixed
     * status string while every other value selects the other. The payload joins powerInfo, the
     * status and msg with literal '#', so "p", state 0 and "ok" give "p#" + first status + "#ok".
     */
    public void reportUserDataCallUnity(String powerInfo, int state, String msg) {
        AppLog.e(TAG, msg);
        String sStateCall;
        if (state == 0) {
            sStateCall = SecondaryStringDecoder.decode(new byte[]{}, 23);
        } else {
            sStateCall = StringDecoder.decode(new byte[]{}, 156);
        }
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 201), powerInfo + "#" + sStateCall + "#" + msg);
    }

    /**
     * All nine values are forwarded in order as a single report.
     */
    public void reportUserGameInfo(String userId, String roleName, int level, String serverId, String serverName,
            String vipLevel, int coins, int power, String extra) {
        GameSdkBridge.getInstance().reportUserGameInfo(userId, roleName, level, serverId, serverName, vipLevel, coins, power, extra);
    }

    public void reportBalance(int balance, int type) {
        GameSdkBridge.getInstance().reportBalance(balance, type);
    }

    public void reportIntegral(String data) {
        GameSdkBridge.getInstance().reportIntegral(data);
    }

    /**
     * 获取是否存在某模块
     */
    public boolean isExistModule(String val) {
        // Reads the gameManager field instead of getInstance(), so a call before onCreate's init()
        // throws a NullPointerException.
        return gameManager.isExistModule(val);
    }

    /**
     * 埋点
     */
    public void exposure(String pointid, String data) {
        GameSdkBridge.getInstance().exposure(pointid, data);
    }

    public void shockPhone() {
        GameSdkBridge.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time) {
        GameSdkBridge.getInstance().shockPhoneTime(time);
    }

    public void getIntegralData() {
        GameSdkBridge.getInstance().getIntegralData();
    }

    /**
     * Reached from event() code 6; the two values are joined with one separator in the order
     * given.
     */
    public void requestIntegralDataCallUnity(String value1, String value2) {
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 151), value1 + SecondaryStringDecoder.decode(new byte[]{}, 239) + value2);
    }

    /**
     * 日志
     */
    public void setLogFlag(boolean isLog) {
        GameSdkBridge.getInstance().setLogFlag(isLog);
    }

    /**
     * 获取返回键使能标志
     */
    public boolean getKeyEnable() {
        return GameSdkBridge.getInstance().getKeyEnable();
    }

    /**
     * Always uses a zero delay, unlike onResume, which uses 600.
     */
    public void setKeyEnable(boolean enable) {
        GameSdkBridge.getInstance().setKeyEnable(enable, 0L);
    }

    public int getIsHarmonyOs() {
        return GameSdkBridge.getInstance().getIsHarmonyOs();
    }

    public int getMarketType() {
        return GameSdkBridge.getInstance().getMarketType();
    }

    /**
     * 获取渠道ID
     */
    public String getChannel() {
        return GameSdkBridge.getInstance().getChannel();
    }

    public String getBuyChannel() {
        return GameSdkBridge.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return GameSdkBridge.getInstance().getBuyUserId();
    }

    /**
     * 获取LSN
     */
    public String getLsn() {
        return GameSdkBridge.getInstance().getLsn();
    }

    /**
     * 获取DNID
     */
    public String getDnid() {
        return GameSdkBridge.getInstance().getDnid();
    }


    /**
     * 获取prjid
     */
    public String getPrjid() {
        return GameSdkBridge.getInstance().getPrjid();
    }

    /**
     * 获取appid
     */
    public String getAppid() {
        return GameSdkBridge.getInstance().getAppid();
    }

    /**
     * 获取appkey
     */
    public String getAppKey() {
        return GameSdkBridge.getInstance().getAppKey();
    }

    /**
     * 设置场景名
     */
    public void setSceneName(String sceneName) {
        // setSceneName goes to the bridge, while requestGetSceneNameCallUnity, reached from
        // event() code 9, only notifies Unity with an empty payload.
        GameSdkBridge.getInstance().setSceneName(sceneName);
    }

    /**
     * 获取场景名
     */
    public void requestGetSceneNameCallUnity() {
        // Carries an empty string, so Unity learns only that the event happened.
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 186), "");
    }

    public void setGameName(String name) {
        GameSdkBridge.getInstance().setGameName(name);
    }


    /**
     * 获取包名
     */
    public String getPkgName() {
        return GameSdkBridge.getInstance().getPkgName();
    }

    /**
     * 获取版本号
     */
    public String getVerName() {
        return GameSdkBridge.getInstance().getVerName();
    }


    /**
     * 获取应用名
     */
    public String getAppName() {
        return GameSdkBridge.getInstance().getAppName();
    }

    public String getXyxConfigString() {
        return GameSdkBridge.getInstance().getXyxConfigString();
    }

    /**
     * The request is asynchronous in the bridge, while getXyxConfigString returns the current text
     * synchronously.
     */
    public void requestXyxConfig(String param) {
        GameSdkBridge.getInstance().requestXyxConfig(param);
    }

    public void xyxAdClickExposure(boolean click, String data) {
        GameSdkBridge.getInstance().xyxAdClickExposure(click, data);
    }

    public String getUpdateInfo() {
        return GameSdkBridge.getInstance().getUpdateInfo();
    }

    /**
     * 下载app
     */
    public void downloadApp(final String jsonObj) {
        // The argument is a JSON string passed through as text.
        GameSdkBridge.getInstance().downloadApp(jsonObj);
    }

    /**
     * 获取自定义开关
     */
    public String getCustomSwitch(String key) {
        return GameSdkBridge.getInstance().getCustomSwitch(key);
    }

    public void requestApkUpdateCallUnity(String value) {
        // Reached from event() code 17; the value is sent unchanged.
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 57), value);
    }

    public String getAutoNodeInfo() {
        return GameSdkBridge.getInstance().getAutoNodeInfo();
    }

    public void setNodeInfo(String nodeInfo) {
        GameSdkBridge.getInstance().setNodeInfo(nodeInfo);

    }

    /**
     * Reached from event() code 18. It logs, then sends an empty payload to Unity.
     */
    public void requestGetNodeInfoCallUnity() {
        AppLog.d(StringDecoder.decode(new byte[]{}, 73), SecondaryStringDecoder.decode(new byte[]{}, 65));
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 56), SecondaryStringDecoder.decode(new byte[]{}, 91), "");
    }

    public void setGameSystemUrl(String url) {
        GameSdkBridge.getInstance().setGameSystemUrl(url);
    }

    public void gameSystemQuery(String prjId) {
        // Passes the fixed first argument 1002 and fills every other field with empty strings or
        // zeros, except prjId.
        GameSdkBridge.getInstance().gameSystemLogin(1002, prjId, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void gameSystemQuery(String prjId, String userId, String openId, String levelId, int income, int totalIncome, int gold, int totalGold, HashMap<String, String> param, String busiExtendInfo, String channelId, String adChannelId) {
        // Same 1002 first argument as the short overload, with every value supplied by the caller.
        GameSdkBridge.getInstance().gameSystemLogin(1002, prjId, userId, openId, levelId, income, totalIncome, gold, totalGold, param, busiExtendInfo, channelId, adChannelId);
    }

    public void netCashGetCoins() {
        GameSdkBridge.getInstance().netCashGetCoins();
    }

    /**
     * 网赚进入
     */
    public void netCashEnterWallet() {
        GameSdkBridge.getInstance().netCashEnterWallet();
    }

    /**
     * 网赚登录
     */
    public void netCashLogin() {
        GameSdkBridge.getInstance().netCashLogin();
    }

    public void netCashWXLogin(String code, String openId, String token, String extra) {
        GameSdkBridge.getInstance().netCashWXLogin(code, openId, token, extra);
    }

    public void netCashGetPiggly() {
        GameSdkBridge.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        GameSdkBridge.getInstance().netCashGetPigglyInfo();
    }

    public void netCashAwardCoins(int coins) {
        GameSdkBridge.getInstance().netCashAwardCoins(coins);
    }

    public void netCashWithDrawCoins(String token, int coins, float amount) {
        GameSdkBridge.getInstance().netCashWithDrawCoins(token, coins, amount);
    }

    public void netCashCustomWithDraw(String token, float amount) {
        GameSdkBridge.getInstance().netCashCustomWithDraw(token, amount);
    }

    public void netCashGetNewWithDraw(String start, String token, float amount) {
        GameSdkBridge.getInstance().netCashGetNewWithDraw(start, token, amount);
    }

    public void netCashLimitWithdraw(int id, float amount) {
        // Supplies a fixed type string, then behaves like the three-argument netCashLimitWithdraw.
        GameSdkBridge.getInstance().netCashLimitWithdraw(SecondaryStringDecoder.decode(new byte[]{}, 123), id, amount);
    }

    public void netCashLimitWithdraw(String type, int id, float amount) {
        GameSdkBridge.getInstance().netCashLimitWithdraw(type, id, amount);
    }

    public void netCashWithdraw(int id, float amount) {
        // Supplies a fixed type string, then behaves like the three-argument netCashWithdraw.
        GameSdkBridge.getInstance().netCashWithdraw(StringDecoder.decode(new byte[]{}, 215), id, amount);
    }

    public void netCashWithdraw(String type, int id, float amount) {
        GameSdkBridge.getInstance().netCashWithdraw(type, id, amount);
    }

    /**
     * 设置开关
     */
    public void setHideAdFlag(int flag) {
        GameSdkBridge.getInstance().setHideAdFlag(flag);
    }

    /**
     * 获取开关
     */
    public int getHideAdFlag() {
        return GameSdkBridge.getInstance().getHideAdFlag();
    }

    public void getSurveyWinConfig() {
        GameSdkBridge.getInstance().getSurveyWinConfig();
    }

    public void getSurveyVerForNet() {
        GameSdkBridge.getInstance().getSurveyVerForNet();
    }

    public int getSurveyResState() {
        return GameSdkBridge.getInstance().getSurveyResState();
    }

    public void openSurveyH5(String param) {
        GameSdkBridge.getInstance().openSurveyH5(param);
    }

    public void requestSurveyCallUnity(String stateresult, String data) {
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 211), SecondaryStringDecoder.decode(new byte[]{}, 154), stateresult + SecondaryStringDecoder.decode(new byte[]{}, 200) + data);
    }

    public void getQuestionWinConfig() {
        GameSdkBridge.getInstance().getQuestionWinConfig();
    }

    public int getQuestionResState() {
        return GameSdkBridge.getInstance().getQuestionResState();
    }

    public void openQuestionH5(String param) {
        GameSdkBridge.getInstance().openQuestionH5(param);
    }

    public void requestQuestionCallUnity(String stateresult, String data) {
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 46), SecondaryStringDecoder.decode(new byte[]{}, 139), stateresult + SecondaryStringDecoder.decode(new byte[]{}, 107) + data);
    }

    public void getCashConfig() {
        GameSdkBridge.getInstance().getCashConfig();
    }

    /**
     * Five values are forwarded in the same order.
     */
    public void cashMoney(int type, String account, String extra, float amount, int scene) {
        GameSdkBridge.getInstance().cashMoney(type, account, extra, amount, scene);
    }

    public void requestCashInfoCallUnity(int value1, int value2, String value3) {
        // Reached from event() code 5. The payload puts value3 first, then value1 and value2, each
        // after a separator, so the order differs from the parameter order.
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 193), SecondaryStringDecoder.decode(new byte[]{}, 60), value3 + SecondaryStringDecoder.decode(new byte[]{}, 234) + value1 + SecondaryStringDecoder.decode(new byte[]{}, 142) + value2);
    }

    public void requestGameParamCallUnity(String param, int value) {
        // Reached from event() code 4. Only value is sent, turned into text by string
        // concatenation, so 5 becomes "5".
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 24), "" + value);
    }

    public void requestNetCashInfoCallUnity(int value1, String value2, String value3) {
        // Reached from event() code 7; the three values are joined in parameter order with two
        // separators.
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 15), value1 + StringDecoder.decode(new byte[]{}, 60) + value2 + SecondaryStringDecoder.decode(new byte[]{}, 50) + value3);
    }

    public void netCashQuickAward(int id, String orderId, int scence) {
        GameSdkBridge.getInstance().netCashQuickAward(id, orderId, scence);
    }
    /**
     * 获取红包群信息
     */
    public void getHbGroupMsg(int scence,String customid){
        // Both values go to the bridge; the answer comes back as event() code 12.
        GameSdkBridge.getInstance().getHbGroupMsg(scence,customid);
    }

    public void requestHbGroupInfoCallUnity(int value1, String value2, String value3) {
        // Reached from event() code 12; same three-part layout as the net-cash reply but with its
        // own Unity method and separators.
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 193), SecondaryStringDecoder.decode(new byte[]{}, 176), value1 + StringDecoder.decode(new byte[]{}, 40) + value2 + SecondaryStringDecoder.decode(new byte[]{}, 131) + value3);
    }

    public void netCashGetRecordRequire(String token){
        GameSdkBridge.getInstance().netCashGetRecordRequire(token);
    }


    public void netCashGetWithDrawConfig() {
        GameSdkBridge.getInstance().netCashGetWithDrawConfig();
    }

    /**
     * 填写微信绑定的信息
     */

    public void netCashBindWX(String realName, String zfb, String phone, String province) {
        // All four strings are forwarded in order.
        GameSdkBridge.getInstance().netCashBindWX(realName, zfb, phone, province);
    }

    public void netCashBindAL(String sResolve){
        GameSdkBridge.getInstance().netCashBindAL(sResolve);
    }

    /**
     * 网赚获取提现信息
     */
    public void netCashGetRequireWithDraw(String start, String token, float type1) {
        // There are two overloads with the same name, one taking a float and one an int as the
        // last argument. Java picks between them by the argument's static type.
        GameSdkBridge.getInstance().netCashGetRequireWithDraw(start, token, type1);
    }

    public void netCashGetRequireWithDraw(String start, String token, int type) {
        GameSdkBridge.getInstance().netCashGetRequireWithDraw(start, token, type);
    }

    /**
     * 网赚获取用户信息
     */

    public void netCashGetUserInfo(String openId, String token) {
        GameSdkBridge.getInstance().netCashGetUserInfo(openId, token);
    }

    public void getReportUserData() {
        GameSdkBridge.getInstance().getReportUserData();
    }

    public void getInviteInfo() {
        GameSdkBridge.getInstance().getInviteInfo();
    }

    /**
     * Paging values are forwarded unchanged; the bridge handles range checks, if any.
     */
    public void getInviteDevoteList(int page, int pageSize) {
        GameSdkBridge.getInstance().getInviteDevoteList(page, pageSize);
    }

    public void getInviteDrawList(int page, int pageSize) {
        GameSdkBridge.getInstance().getInviteDrawList(page, pageSize);
    }

    public void inviteADReport(int count) {
        GameSdkBridge.getInstance().inviteADReport(count);
    }

    public void inviteBindWX(String realName, String account, String phone, String province) {
        GameSdkBridge.getInstance().inviteBindWX(realName, account, phone, province);
    }

    public void inviteGetRankInfo() {
        GameSdkBridge.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        GameSdkBridge.getInstance().inviteLogin();
    }

    public void invitePassReport(int level) {
        GameSdkBridge.getInstance().invitePassReport(level);
    }

    public void inviteShare() {
        GameSdkBridge.getInstance().inviteShare();
    }

    public void inviteVisit() {
        GameSdkBridge.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int id, float amount) {
        GameSdkBridge.getInstance().inviteWithDraw(id, amount);
    }

    public void requestInviteInfoCallUnity(int value1, String value2, String value3) {
        // Reached from event() code 8; same three-part payload shape as the other info replies.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 180), SecondaryStringDecoder.decode(new byte[]{}, 55), value1 + StringDecoder.decode(new byte[]{}, 190) + value2 + StringDecoder.decode(new byte[]{}, 11) + value3);
    }

    public void pvpAdReport(int count) {
        GameSdkBridge.getInstance().pvpAdReport(count);
    }

    public void pvpBindWX(String realName, String account, String phone) {
        GameSdkBridge.getInstance().pvpBindWX(realName, account, phone);
    }

    public void pvpGameStart(String token) {
        GameSdkBridge.getInstance().pvpGameStart(token);
    }

    /**
     * The pvp* calls are plain direct pass-throughs; their results return through event() code 15.
     */
    public void pvpLogin(String code, String openId, String token) {
        GameSdkBridge.getInstance().pvpLogin(code, openId, token);
    }

    public void pvpReceiveAward(String token) {
        GameSdkBridge.getInstance().pvpReceiveAward(token);
    }

    public void pvpTicketReport(int type, int count) {
        GameSdkBridge.getInstance().pvpTicketReport(type, count);
    }

    public void pvpWithDraw(String token) {
        GameSdkBridge.getInstance().pvpWithDraw(token);
    }

    public void pvpWithDrawList(int page, int pageSize) {
        GameSdkBridge.getInstance().pvpWithDrawList(page, pageSize);
    }


    /**
     * 排行榜数据
     */

    public void sumbitRankData(final String openId, final int score, final int totalScore, final int judgeIndex, final int stageID) {
        // Submission goes through MainThreadUtils.execute with all five values captured.
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().sumbitRankData(openId, score, totalScore, judgeIndex, stageID);
            }
        });
    }

    /**
     * Device and environment queries are synchronous and return the bridge's value directly.
     */
    public String getImei() {
        return GameSdkBridge.getInstance().getImei();
    }

    public String getImsi() {
        return GameSdkBridge.getInstance().getImsi();
    }

    public String getUuid() {
        return GameSdkBridge.getInstance().getUuid();
    }

    public String getSignature() {
        return GameSdkBridge.getInstance().getSignature();
    }

    public String getAndroidId() {
        return GameSdkBridge.getInstance().getAndroidId();
    }

    public String getOaid() {
        return GameSdkBridge.getInstance().getOaid();
    }

    public int getNetState() {
        return GameSdkBridge.getInstance().getNetState();
    }

    public int getMusicVolume() {
        return GameSdkBridge.getInstance().getMusicVolume();
    }

    public long getElapsedRealtime() {
        return GameSdkBridge.getInstance().getElapsedRealtime();
    }

    public void getVerForNet() {
        GameSdkBridge.getInstance().getVerForNet();
    }

    /**
     * isAdTypeExist checks only the scene name, while isAdBeOpenInLevel also takes a level index.
     */
    public boolean isAdTypeExist(String sceneName) {
        return GameSdkBridge.getInstance().isAdTypeExist(sceneName);
    }

    /**
     * 通过关卡获取广告开启状态
     */

    public boolean isAdBeOpenInLevel(String sceneName, int levelIndex) {
        return GameSdkBridge.getInstance().isAdBeOpenInLevel(sceneName, levelIndex);
    }

    public String getAdPositionParam(String positionName, String key) {
        return GameSdkBridge.getInstance().getAdPositionParam(positionName, key);
    }

    public String getConfigValue(String code){
        return GameSdkBridge.getInstance().getConfigValue(code);
    }

    public String getConfigVigameValue(String code) {
        return GameSdkBridge.getInstance().getConfigVigameValue(code);
    }

    /**
     * Reads the named asset's contents through the bridge; openZfbDp relies on this.
     */
    public String getAssetsFileData(String fileName) {
        return GameSdkBridge.getInstance().getAssetsFileData(fileName);
    }

    public boolean getAuditSwitch() {
        return GameSdkBridge.getInstance().getAuditSwitch();
    }

    public void getBlackConfig(String param) {
        GameSdkBridge.getInstance().getBlackConfig(param);
    }

    public int getButtonType(int type) {
        return GameSdkBridge.getInstance().getButtonType(type);
    }

    public void getChatList() {
        GameSdkBridge.getInstance().getChatList();
    }

    public int getGiftCtrlFlagUse(int index) {
        return GameSdkBridge.getInstance().getGiftCtrlFlagUse(index);
    }

    public void getMailConfig(String param) {
        GameSdkBridge.getInstance().getMailConfig(param);
    }

    public String getNativeData(String key) {
        return GameSdkBridge.getInstance().getNativeData(key);
    }

    public void getUserSysInfo(String param) {
        GameSdkBridge.getInstance().getUserSysInfo(param);
    }

    public int getVideoLimitOpenNum() {
        return GameSdkBridge.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int type) {
        GameSdkBridge.getInstance().getWeChatInfo(type);
    }

    public void gameHolidays() {
        GameSdkBridge.getInstance().gameHolidays();
    }

    public int authState() {
        return GameSdkBridge.getInstance().authState();
    }

    /**
     * Both strings are forwarded as given; the certification result later arrives as event() code
     * 24.
     */
    public void certification(String realName, String idNumber) {
        GameSdkBridge.getInstance().certification(realName, idNumber);
    }

    public void openAuth() {
        GameSdkBridge.getInstance().openAuth();
    }

    public void setAuthForceClose(boolean force) {
        GameSdkBridge.getInstance().setAuthForceClose(force);
    }

    public void setDomainType(int type) {
        GameSdkBridge.getInstance().setDomainType(type);
    }

    public void setTjParameter(String param) {
        GameSdkBridge.getInstance().setTjParameter(param);
    }

    public void setTrackArtifact(String artifact) {
        GameSdkBridge.getInstance().setTrackArtifact(artifact);
    }

    /**
     * Returns the bridge's integer result for the given link.
     */
    public int openDeepLink(String link) {
        return GameSdkBridge.getInstance().openDeepLink(link);
    }

    /**
     * Loads the link text from a fixed asset file through getAssetsFileData, then opens it the
     * same way openDeepLink does, returning the bridge's result.
     */
    public int openZfbDp() {
        String assetsFileData = getAssetsFileData(SecondaryStringDecoder.decode(new byte[]{}, 206));
        return GameSdkBridge.getInstance().openDeepLink(assetsFileData);
    }

    public void wordFilterUpdate() {
        GameSdkBridge.getInstance().wordFilterUpdate();
    }

    /**
     * Returns the bridge's filtered version of src.
     */
    public String wordFilter(String src) {
        return GameSdkBridge.getInstance().wordFilter(src);
    }

    /**
     * 获取红包开关
     */
    public String getRedPacketSwitch() {
        return GameSdkBridge.getInstance().getRedPacketSwitch();
    }

    public int getBannerHeight(String name) {
        return GameSdkBridge.getInstance().getBannerHeight(name);
    }

    /**
     * Readiness is queried live from the bridge for the named ad.
     */
    public boolean isAdReady(String name) {
        return GameSdkBridge.getInstance().isAdReady(name);
    }

    public String getTasksActvitys(){
        return GameSdkBridge.getInstance().getTasksActvitys();
    }

    public void requestCDKeyCallUnity(String result,String errmsg,String returnMsg){
       // Reached from event() code 14; result, errmsg and returnMsg are joined with two
       // separators.
       UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 206), SecondaryStringDecoder.decode(new byte[]{}, 8), result+StringDecoder.decode(new byte[]{}, 62)+errmsg+StringDecoder.decode(new byte[]{}, 40)+returnMsg);
    }
    public void requestPvpInfoCallUnity(int value1, String value2, String value3) {
        // Reached from event() code 15; same three-part shape as the invite and net-cash replies.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 187), value1 + StringDecoder.decode(new byte[]{}, 15) + value2 + StringDecoder.decode(new byte[]{}, 235) + value3);
    }

    /**
     * Runs before any other lifecycle method and sets up everything the rest of the class reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Orientation is requested before super.onCreate using the value AppConfig returns.
            // Any exception is swallowed, so a config failure leaves the default orientation.
            setRequestedOrientation(AppConfig.getInstance().getVersionCode());
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy and enables all three subscriber
        // methods in this class.
        EventBus.getDefault().register(this);
        // init() must run before gameLifecycle.onCreate, so that gameManager is set and already
        // observing the lifecycle.
        init();
        gameLifecycle.onCreate(savedInstanceState, this);
        try {
            // The update window is hidden only when the splash-ad flag is on; exceptions from the
            // config or bridge are ignored so startup continues.
            if (AppConfig.getInstance().isEnableSplashAd()) {
                hideUpdateWin();
            }
        } catch (Exception e) {
        }
    }

    public void hideUpdateWin() {
        GameSdkBridge.getInstance().hideUpdateWin();
    }

    @Override
    public void onStart() {
        // super runs first, then the delegate; the other lifecycle overrides keep this order.
        super.onStart();
        gameLifecycle.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores key handling from the bridge's stored isKey() value with a 600 delay, undoing
        // the disable done in onPause.
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Keys are disabled at once while paused, so onKeyDown and onKeyUp below return false
        // until onResume re-enables them.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }


    @Override
    public void onDestroy() {
        // The EventBus registration is removed after super.onDestroy and before the delegate is
        // told, so no SdkMessage events reach this instance afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from started activities are forwarded with this activity attached.
        gameLifecycle.onActivityResult(this, requestCode, resultCode, intent);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are forwarded to the delegate after the base class has handled them.
        gameLifecycle.onNewIntent(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        gameLifecycle.onWindowFocusChanged(hasFocus);
    }

    /**
     * Because super.onBackPressed is never called, the base class's own back handling is skipped,
     * and what happens on back is decided entirely by gameLifecycle.
     */
    @Override
    public void onBackPressed() {
        // 返回键只交给生命周期代理处理，不调用父类
        gameLifecycle.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the bridge reports keys disabled, the event is not passed to the Unity player and
        // false tells Android it was not handled. For example, after onPause, key presses are
        // ignored until onResume.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same gate as onKeyDown, so down and up events are always filtered together.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    /**
     * Main-thread dispatcher for all SdkMessage posts. It reads the code and casts each positional
     * argument to the type its handler expects. A wrong type throws ClassCastException, and a null
     * Boolean or Integer throws on unboxing. Null messages and codes with no case, such as 10 and
     * 19, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SdkMessage message) {
        if (message != null) {
            switch (message.getCode()) {
                case 0:
                    // Login posts a single Boolean argument, unboxed here.
                    loginResultCallUnity((Boolean) message.getArgs()[0]);
                    break;
                case 1:
                // Codes 1 and 2 fall through to one handler, so getUserInfo and
                // loginAndGetUserInfo produce the same Unity message.
                case 2:
                    getUserInfoResultCallUnity((Boolean) message.getArgs()[0], (String) message.getArgs()[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((Boolean) message.getArgs()[0]);
                    break;
                case 4:
                    // The Integer argument is unboxed into requestGameParamCallUnity's int
                    // parameter.
                    requestGameParamCallUnity((String) message.getArgs()[0], (Integer) message.getArgs()[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((Integer) message.getArgs()[0], (Integer) message.getArgs()[1], (String) message.getArgs()[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) message.getArgs()[0], (String) message.getArgs()[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((Integer) message.getArgs()[0], (String) message.getArgs()[1], (String) message.getArgs()[2]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((Integer) message.getArgs()[0], (String) message.getArgs()[1], (String) message.getArgs()[2]);
                    break;
            case 13:
                requestQuestionCallUnity((String) message.getArgs()[0], (String) message.getArgs()[1]);
                break;
            case 11:
                // Payment results arrive in the fixed order tip, code, description, trade id,
                // matching PayResultCallUnity's parameters.
                PayResultCallUnity((String) message.getArgs()[0], (Integer) message.getArgs()[1], (String) message.getArgs()[2], (String) message.getArgs()[3]);
                break;
            case 8:
                requestInviteInfoCallUnity((Integer) message.getArgs()[0], (String) message.getArgs()[1], (String) message.getArgs()[2]);
                break;
                case 14:
                    requestCDKeyCallUnity((String) message.getArgs()[0],(String) message.getArgs()[1],(String) message.getArgs()[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((Integer) message.getArgs()[0], (String) message.getArgs()[1], (String) message.getArgs()[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) message.getArgs()[0],(String) message.getArgs()[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) message.getArgs()[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 23:
                    // The second argument must be an Integer, because it is unboxed to the int
                    // state.
                    reportUserDataCallUnity((String) message.getArgs()[0], (Integer) message.getArgs()[1], (String) message.getArgs()[2]);
                    break;
                case 24:
                    // A single string argument carries the whole certification response for
                    // parsing.
                    authCertifyCallUnity((String) message.getArgs()[0]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 21:
                    // Codes 20, 21 and 22 route to the ad and customer-service handlers defined
                    // below.
                    msgAdResultCall((String) message.getArgs()[0]);
                    break;
                case 20:
                    onAdStart((Boolean) message.getArgs()[0],(String) message.getArgs()[1]);
                    break;
                case 22:
                    openWxCustomerResultCallUnity((String) message.getArgs()[0], (String) message.getArgs()[1]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached from event() code 22. Unity receives extendInfo, a separator and openUrl, and the
     * combined text is also logged.
     */
    public void openWxCustomerResultCallUnity(String extendInfo,String openUrl){
        StringBuilder builder = new StringBuilder();
        builder.append(extendInfo);
        builder.append(SecondaryStringDecoder.decode(new byte[]{}, 142));
        builder.append(openUrl);
        AppLog.i(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 92) + builder.toString());
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 221), SecondaryStringDecoder.decode(new byte[]{}, 203), builder.toString());
    }

    public void openWxCustomer(String wxId, String extendInfo){
        // The JSON result is parsed in the callback, and code 22 is posted whether or not success
        // is true. The local extendInfo hides the method parameter of the same name.
        GameSdkBridge.getInstance().openWxCustomer(wxId, extendInfo, new GameSdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean success, String result) {
                String extendInfo= "";
                String openUrl= "";

                // If parsing fails, the fields not yet read stay empty. For example, when the
                // first key reads but the second is missing, Unity gets the real extendInfo and an
                // empty openUrl.
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    extendInfo=jsonObject.getString(SecondaryStringDecoder.decode(new byte[]{}, 241));
                    openUrl=jsonObject.getString(SecondaryStringDecoder.decode(new byte[]{}, 171));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posting through EventBus moves delivery to the main thread for
                // openWxCustomerResultCallUnity.
                EventBus.getDefault().post(new SdkMessage(22, extendInfo, openUrl));
            }
        });
    }

    public void openYsAd(String uType, int size, int width, int height, int gameID){
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openYsAd(uType, size, height, gameID);
            }
        });
    }

    /**
     * Calls the bridge's openYsAdLimitSize, passing position and size together on the wrapped
     * thread.
     */
    public void openYsAd(final String uType, final int x, final int y, final int width, final int height, final int gameID) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openYsAdLimitSize(uType, x, y, width, height, gameID);
            }
        });
    }

    /**
     * Level start, finish and fail events go through MainThreadUtils.execute with their strings
     * captured.
     */
    public void startLevel(final String levelName) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().startLevel(levelName);
            }
        });
    }

    public void finishLevel(final String levelName, final String msg) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().finishLevel(levelName, msg);
            }
        });
    }

    public void failLevel(String levelName, String msg){

        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().failLevel(levelName, msg);
            }
        });

    }

    public void updateADCfg(){
        GameSdkBridge.getInstance().updateADCfg();
    }

    /**
     * closeAd and openAd take the same adType string and both defer to the wrapped thread.
     */
    public void closeAd(String adType){
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().closeAd(adType);
            }
        });
    }

    public void openAd(String adType){
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openAd(adType);
            }
        });
    }

    /**
     * Position-and-size overload; the four ints are forwarded in the order x, y, width, height.
     */
    public void openAd(final String adType, final int x, final int y, final int width, final int height) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().openAd(adType, x, y, width, height);
            }
        });
    }

    public void openAutoPos(String name) {
        GameSdkBridge.getInstance().openAutoPos(name);
    }

    public void closeAutoPos(String name) {
        GameSdkBridge.getInstance().closeAutoPos(name);
    }

    /**
     * Message ads are shown and closed by name directly on the caller's thread.
     */
    public void showMsgAD(String adName, String param) {
        GameSdkBridge.getInstance().showMsgAD(adName, param);
    }

    public void closeMSGAD(String adName) {
        GameSdkBridge.getInstance().closeMSGAD(adName);
    }

    public boolean isMoreGameBtn(){
        return GameSdkBridge.getInstance().isMoreGameBtn();
    }

    /**
     * The six values are forwarded in order to the bridge's bind call.
     */
    public void gameSystemBind(String prjId, String userId, String childUserId, String openId, String levelId, int consumeId){
        GameSdkBridge.getInstance().gameSystemBind(prjId, userId, childUserId, openId, levelId, consumeId);
    }

    public void gameSystemLogin(String prjId, String userId, String openId, String levelId, int income, int totalIncome, int gold, int totalGold, HashMap<String, String> param, String busiExtendInfo, String channelId, String adChannelId){
        // Passes the fixed first argument 1001, where gameSystemQuery passes 1002; the other
        // values follow in parameter order.
        GameSdkBridge.getInstance().gameSystemLogin(1001, prjId, userId, openId, levelId, income, totalIncome, gold, totalGold, param, busiExtendInfo, channelId, adChannelId);
    }

    public void gameSystemLogin(String prjId, String userId, String openId, int income, int totalIncome, int gold, int totalGold, HashMap<String, String> param, String busiExtendInfo, String channelId, String adChannelId) {
        GameSdkBridge.getInstance().gameSystemLogin(1001, "", prjId, userId, openId, income, totalIncome, gold, totalGold, param, busiExtendInfo, channelId, adChannelId);
    }

    public void gameSystemLogin(String prjId, String userId, String openId, int income, int totalIncome, int gold, int totalGold, String param, String busiExtendInfo, String channelId, String adChannelId) {
        GameSdkBridge.getInstance().gameSystemLogin(1001, "", prjId, userId, openId, income, totalIncome, gold, totalGold, param, busiExtendInfo, channelId, adChannelId);
    }

    /**
     * Calls the same bridge gameSystemLogin with the same 1001 first argument, in the same way as
     * the eleven-argument gameSystemLogin overload above.
     */
    public void gameSystemRegister(String prjId, String userId, String openId, int income, int totalIncome, int gold, int totalGold, HashMap<String, String> param, String busiExtendInfo, String channelId, String adChannelId){
        GameSdkBridge.getInstance().gameSystemLogin(1001, "", prjId, userId, openId, income, totalIncome, gold, totalGold, param, busiExtendInfo, channelId, adChannelId);
    }

    public void gameSystemReport(String levelId, int levelFraction, int gold, int grossIncome, HashMap<String, String> param, String childUserId, String userId){
        // Both gameSystemReport overloads pass the fixed first argument 2001; they differ only in
        // whether param is a map or a string.
        GameSdkBridge.getInstance().gameSystemReport(2001, levelId, levelFraction, gold, grossIncome, param, childUserId, userId);
    }

    public void gameSystemReport(String levelId, int levelFraction, int gold, int grossIncome, String param, String childUserId, String userId) {
        GameSdkBridge.getInstance().gameSystemReport(2001, levelId, levelFraction, gold, grossIncome, param, childUserId, userId);
    }

    public void TJChargeResult(String errorcode) {
        GameSdkBridge.getInstance().TJChargeResult(errorcode);
    }

    public void TJPayAndBuy(double cash, String sItem, int number, double price, int type) {
        GameSdkBridge.getInstance().TJPayAndBuy(cash, sItem, number, price, type);
    }

    public void TJPayAndBuy(String cash, String sItem, int number, String price, int type) {
        // Both amounts are parsed with Double.parseDouble before forwarding, so "6.00" becomes
        // 6.0. Text that is not a number throws NumberFormatException, and null throws
        // NullPointerException, back to the caller.
        GameSdkBridge.getInstance().TJPayAndBuy(Double.parseDouble(cash), sItem, number, Double.parseDouble(price), type);
    }

    public void TJBuy(String item, int itemNumber, double priceInVirtualCurrency) {
        // TJBuy, TJUse and TJBonus call bridge methods whose names lack the TJ prefix.
        GameSdkBridge.getInstance().buy(item, itemNumber, priceInVirtualCurrency);
    }

    public void TJUse(String item, int itemNumber, double priceInVirtualCurrency) {
        GameSdkBridge.getInstance().use(item, itemNumber, priceInVirtualCurrency);
    }

    public void TJBonus(double cash, int type) {
        GameSdkBridge.getInstance().bonus(cash, type);
    }

    public void TJBonus(String item, int number, double price, int type) {
        GameSdkBridge.getInstance().bonus(item, number, price, type);
    }

    public void TJPay(double cash, double coin, int type) {
        GameSdkBridge.getInstance().TJPay(cash, coin, type);
    }

    public void TJPay(String cash, String coin, int type) {
        // Same parsing as the string TJPayAndBuy, applied to cash and coin.
        GameSdkBridge.getInstance().TJPay(Double.parseDouble(cash), Double.parseDouble(coin), type);
    }

    public void TJProfileSignIn(String userId, String provider) {
        GameSdkBridge.getInstance().profileSignIn(userId, provider);
    }

    public void TJProfileSignOff() {
        GameSdkBridge.getInstance().profileSignOff();
    }

    public void msgAdResultCall(String status) {
        // Reached from event() code 21. The status is logged and then sent to Unity unchanged.
        Log.e(SecondaryStringDecoder.decode(new byte[]{}, 167), SecondaryStringDecoder.decode(new byte[]{}, 75) + status);
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 171), status);
    }

    public void onAdStart(boolean state,String adCode){
        // Reached from event() code 20. Boolean.toString gives "true" or "false", so a started ad
        // with code "a1" yields "true", a separator and "a1".
        String json = Boolean.toString(state)+SecondaryStringDecoder.decode(new byte[]{}, 5)+adCode;
        Log.e( SecondaryStringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 56) + json);
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 115), SecondaryStringDecoder.decode(new byte[]{}, 42), json);



    }

    /**
     * Reached from event() code 24. Empty input gets a separate wrapped message, and all other
     * input always produces exactly one Unity message. That message is onResult, a separator, the
     * raw result, a separator and an anti-addiction value. Both numbers start at defaults, 1 and
     * 0.
     */
    public void authCertifyCallUnity(String result) {
        AppLog.e(TAG, result);
        if (!TextUtils.isEmpty(result)) {
            int onResult = 1;
            int antiAddiction = 0;
            boolean parseFailed = false;
            try {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    // When the expected key is absent, onResult stays 1 and antiAddiction stays 0,
                    // and the final message carries those defaults.
                    if (resultObj.has(StringDecoder.decode(new byte[]{}, 118))) {
                        onResult = resultObj.getInt(StringDecoder.decode(new byte[]{}, 253));
                        // The nested payload is examined only when onResult is 0 and its key
                        // exists; any other onResult leaves antiAddiction at 0.
                        if (onResult == 0 && resultObj.has(StringDecoder.decode(new byte[]{}, 230))) {
                            // The nested value is a string that must go through PayloadDecoder
                            // before it can be parsed as JSON.
                            String userObjStr = PayloadDecoder.decode(resultObj.getString(StringDecoder.decode(new byte[]{}, 121)));
                            JSONObject userObjObj = new JSONObject(userObjStr);
                            if (userObjObj.has(StringDecoder.decode(new byte[]{}, 66))) {
                                antiAddiction = userObjObj.getInt(SecondaryStringDecoder.decode(new byte[]{}, 151));
                            }
                        }
                    }
                } catch (JSONException ignored) {
                    // A JSON failure at any step sets this flag. If it happens after onResult was
                    // already read as 0, the message below carries that 0 with a trailing "0", not
                    // the default 1.
                    parseFailed = true;
                    AppLog.e(TAG, StringDecoder.decode(new byte[]{23, -71, 39, -62, 82, -33, 55, -103, 61, -43, 122, -5, 30, -70, 11, -29, 87, -14, 29, -95, 45, -53, 94, -18, 8, -123, 43, -61, 100, -57, 33, -65, 47, -54, 118, -12, 17, -87, 17, -2, 66, -61}, 242));
                }
            } catch (Throwable e) {
                // any other failure still reports to Unity before propagating
                UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 147), SecondaryStringDecoder.decode(new byte[]{}, 55), onResult + StringDecoder.decode(new byte[]{}, 194) + result + StringDecoder.decode(new byte[]{}, 61) + "0");
                throw e;
            }
            // The failure path sends its message and returns, so the normal message below is
            // skipped and Unity gets one reply.
            if (parseFailed) {
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 56), onResult + SecondaryStringDecoder.decode(new byte[]{}, 157) + result + SecondaryStringDecoder.decode(new byte[]{}, 53) + "0");
                return;
            }
            // Normal path. For example, onResult 0 with a nested value of 1 yields "0", separator,
            // result, separator, "1".
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 134), SecondaryStringDecoder.decode(new byte[]{}, 43), onResult + SecondaryStringDecoder.decode(new byte[]{}, 131) + result + StringDecoder.decode(new byte[]{}, 176) + antiAddiction);
        } else {
            // Empty or null result: Unity gets the result wrapped between two fixed strings, with
            // no numeric fields.
            UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 167), SecondaryStringDecoder.decode(new byte[]{}, 71), SecondaryStringDecoder.decode(new byte[]{}, 254) + result + SecondaryStringDecoder.decode(new byte[]{}, 82));
        }
    }

    /**
     * Main-thread subscriber for UserInfo ad events. Event type 0 reports a click, and type 3
     * reports a finished ad unless its ad type equals one fixed string. All other types are only
     * logged, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String p = userInfo.getPositionId();
        String e = userInfo.getAdType();
        int f = userInfo.getResultCode();
        AppLog.d(SecondaryStringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 154) + userInfo.getEventType() + SecondaryStringDecoder.decode(new byte[]{}, 236) + p);
        if (userInfo.getEventType() == 0) {
            AdClickedCall(p);
        } else if (userInfo.getEventType() == 3) {
            // For type 3 a null ad type throws here. The result code then decides the outcome: 0
            // reports success, and any other value reports failure with the same details.
            if (!e.equals(SecondaryStringDecoder.decode(new byte[]{}, 68))) {
                AppLog.d(SecondaryStringDecoder.decode(new byte[]{}, 38), SecondaryStringDecoder.decode(new byte[]{}, 0) + f);
                if (f == 0) {
                    AdResultCall(true, userInfo);
                } else {
                    AdResultCall(false, userInfo);
                }
            }
        }
    }


    public void AdResultCall(boolean finish, UserInfo result) {
        // The fixed format string is filled with eight values in order: position, finish flag,
        // error code, error message, agent name, ad id, extra info and reward amount.
        String sRet = String.format(StringDecoder.decode(new byte[]{}, 223), result.getPositionId(), finish, result.getErrorCode(), result.getErrorMessage(), result.getAgentName(), result.getAdId(), result.getExtraInfo(), result.getRewardAmount());
        UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 112), SecondaryStringDecoder.decode(new byte[]{}, 72), sRet);
        // A second message carries the whole UserInfo via toString, sent right after the formatted
        // one.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 93), result.toString());
    }

    public void AdClickedCall(String positionId) {
        // Only the position id goes to Unity for a click.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 125), positionId);


    }

    public String nativeGetConfigString() {

        return GameSdkBridge.getInstance().nativeGetConfigString();
    }

    public String getOpenGLVersion() {
        return GameSdkBridge.getInstance().getOpenGLVersion();
    }

    public int getCurBatteryLev() {
        return GameSdkBridge.getInstance().getCurBatteryLev();
    }

    public void showYXDebugDialog() {
        // Goes to ActivityHolder rather than the bridge, so it uses whatever activity init()
        // stored there.
        ActivityHolder.getInstance().showDebugDialog();
    }

    /**
     * Page start and end events are deferred through MainThreadUtils.execute with the page name
     * captured.
     */
    public void onPageEnd(final String pageName) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void onPageStart(final String pageName) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().onPageStart(pageName);
            }
        });
    }

    public void TJEventValue(String eventId, HashMap<String, String> extra, int keyValue) {
        // Map-based TJEventValue forwards directly; the string overload below builds the map
        // first.
        GameSdkBridge.getInstance().TJEventValue(eventId, extra, keyValue);
    }

    public String getWifiSSID(){
        return GameSdkBridge.getInstance().getWifiSSID();
    }

    public void TJCustomEvent(String eventId) {
        GameSdkBridge.getInstance().TJCustomEvent(eventId);
    }

    public void TJCustomEvent(String eventId, String label) {
        GameSdkBridge.getInstance().TJCustomEvent(eventId, label);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> extra) {
        GameSdkBridge.getInstance().TJCustomEvent(eventId, extra);
    }

    // value 为 -1 时按自定义事件上报，否则带数值上报
    public void TJEventValue(String eventId, String extension, int value) {
        // Empty or null extension returns without reporting anything. Each JSON value is read with
        // getString, so numbers become text, and empty keys are skipped. For example, {"lv":3}
        // with value 5 reports map {lv="3"} through TJEventValue. Invalid JSON is printed and
        // nothing is sent.
        try {
            if (TextUtils.isEmpty(extension)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(extension);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String val = jsonObject.getString(key);
                if (!TextUtils.isEmpty(key)) {
                    map.put(key, val);
                }
            }
            if (value == -1) {
                GameSdkBridge.getInstance().TJCustomEvent(eventId,map);
            } else {
                GameSdkBridge.getInstance().TJEventValue(eventId, map, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void kafkaReport(int reportType, String reportData){
        // Type and data are forwarded as they are to the bridge's report call.
        GameSdkBridge.getInstance().kafkaReport(reportType, reportData);
    }

    public void setAccountId(String userId){
        GameSdkBridge.getInstance().setAccountId(userId);
    }

    /**
     * The map is forwarded on the wrapped thread; the string overload below ends here too.
     */
    public void share(final HashMap<String, String> config) {
        MainThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().share(config);
            }
        });
    }

    //发送分享
    public void share(String requestStr) {
        // Converts each top-level JSON key to a map entry whose value comes from getString, then
        // reuses the map overload. Bad JSON is printed and no share happens.
        try {
            JSONObject json = new JSONObject(requestStr);
            Iterator<String> iterator = json.keys();
            HashMap<String, String> config = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                config.put(key, json.getString(key));
            }
            share(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

     public void pullLaunchAppList(String extendInfo) {
    // The extension string is forwarded unchanged; results come back through the bridge.
    GameSdkBridge.getInstance().pullLaunchAppList(extendInfo);
    }
    public boolean isSupportSocialAgent(int supportStatus){
        return GameSdkBridge.getInstance().isSupportSocialAgent(supportStatus);
    }

    /**
     * Receives every String posted on EventBus. The three contains checks run in order, so only
     * the first matching marker is handled and others are ignored. split treats its separator as a
     * regular expression, and element 1 is the text between the first and second separator, so
     * "A", separator, "B", separator, "C" yields "B".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode(new byte[]{}, 196))) {
            String[] split = message.split(SecondaryStringDecoder.decode(new byte[]{}, 150));
            String value = split[1];
            UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 136), value);
        } else if (!TextUtils.isEmpty(message) && message.contains(SecondaryStringDecoder.decode(new byte[]{}, 29))) {
            String[] split = message.split(StringDecoder.decode(new byte[]{}, 194));
            String value = split[1];
            // The second and third branches add a fixed prefix to the value before sending; the
            // first sends the value alone.
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 21), SecondaryStringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 24) + value);
        } else if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode(new byte[]{}, 134))) {
            String[] split = message.split(StringDecoder.decode(new byte[]{}, 142));
            String value = split[1];
            UnityPlayer.UnitySendMessage(SecondaryStringDecoder.decode(new byte[]{}, 84), SecondaryStringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 56) + value);
        }
    }
}
