/*
 * Runs one in-app payment session at a time. startPay or startPayWithChannel clears the earlier
 * session, stores the order and callback, builds a parameter map from the order, the saved signing
 * values and device info, signs it into a URL and opens that URL through AccountManager. The
 * signed URL is kept so onActivityResumed can reopen the page, and each reopen raises a counter.
 * recordPayResult stores an outcome. finishPay hands that outcome, or a -1 result if none was
 * stored, to the callback once the counter is used up, then clears the session. setSignInfo must
 * run before a start call for the signing values to be added.
 */
package com.vivo.unionsdk.pay;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cookie.WebCookieHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.ParamSigner;

import java.util.Map;

/**
 * Created lazily as one shared instance, so all callers share the session fields below; only
 * getInstance is synchronized.
 */
public class PayManager {

    /**
     * Chooses which of two values the start methods put in the test flag parameter.
     */
    private boolean testMode;
    private static PayManager instance;              //支付管理实例
    private boolean paying;                         //当前是否在支付状态
    private VivoPayCallback callback;               //支付回调
    private VivoPayInfo payInfo;                    //支付时的参数
    private OrderResultInfo payResult;              //支付结果
    private String orderToken;                      //签名后的支付页面地址
    private SignInfo signInfo;                      //签名时的参数
    private int resumeCount;                        //重新拉起支付页面的次数

    //重置所有状态
    private void resetState() {
        // Leaves callback, signInfo and testMode untouched, so signing values carry over from one
        // payment to the next; only release also clears signInfo.
        this.paying = false;
        this.payResult = null;
        this.orderToken = null;
        this.payInfo = null;
        this.resumeCount = 0;
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    //释放相关资源
    public void release() {
        resetState();
        this.signInfo = null;
    }

    //当前是否处在支付的状态
    public boolean isPaying() {
        return paying;
    }

    //保存交易的结果，等待finishPay时通知给回调
    public void recordPayResult(int resultCode, String orderNo, String transNo) {
        // An outcome that arrives with no stored order or callback is dropped, and finishPay then
        // falls back to its -1 result; the price always comes from the stored order, not from the
        // caller.
        if (payInfo != null && callback != null) {
            String msg = StringDecoder2.decode(new byte[]{}, 66) + resultCode + StringDecoder.decode(new byte[]{}, 136) + orderNo + StringDecoder.decode(new byte[]{}, 40)
                    + transNo;
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 97), msg);

            payResult = new OrderResultInfo.Builder().transNo(transNo).cpOrderNumber(orderNo)
                    .productPrice(payInfo.getOrderAmount()).resultCode(resultCode).build();
        }
    }

    public void onActivityResumed(Activity activity) {
        // Reopens only while a signed URL is held; after finishPay the token is null and resumes
        // do nothing. Each reopen adds one to resumeCount, which finishPay uses up before it
        // delivers a result.
        if (!TextUtils.isEmpty(orderToken) && payInfo != null) {
            resumeCount++;
            AccountManager.getInstance().openUrl(activity, orderToken, 1);
        }
    }

    public void startPay(final Activity act, final VivoPayInfo info, final VivoPayCallback callback) {
        // Clearing first keeps a leftover result or resume count from an earlier order out of this
        // one.
        resetState();

        this.callback = callback;
        this.payInfo = info;
        ReportUtils.reportPayInfo(act, info);

        Map<String, String> params = info.toMapParams();
        params.put(StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 124));

        String amount = info.getOrderAmount();
        params.put(StringDecoder2.decode(new byte[]{}, 183), amount);

        String productDesc = info.getProductDesc();
        params.put(StringDecoder.decode(new byte[]{}, 187), productDesc);
        params.put(StringDecoder2.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 20));

        String tokenNo;
        String tokenNoValue;
        // Picks one key/value pair based on whether the order already has a transaction number;
        // null and empty both count as having none.
        if (TextUtils.isEmpty(info.getTransNo())) {
            tokenNo = StringDecoder.decode(new byte[]{}, 239);
            tokenNoValue = StringDecoder2.decode(new byte[]{}, 5);
        } else {
            tokenNo = StringDecoder2.decode(new byte[]{}, 9);
            tokenNoValue = StringDecoder.decode(new byte[]{}, 128);
        }
        params.put(tokenNo, tokenNoValue);
        // Adds nothing if setSignInfo was never called or produced no info.
        addSignParams(params);

        String deviceInfo = DeviceUtils.getDeviceInfo(act);
        params.put(StringDecoder.decode(new byte[]{}, 13), deviceInfo);
        params.put(StringDecoder.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 112));
        params.put(StringDecoder2.decode(new byte[]{}, 198), testMode ? StringDecoder.decode(new byte[]{}, 194) : StringDecoder2.decode(new byte[]{}, 80));

        Map<String, String> extraMap = info.getExtraMap();
        // Copies one optional value from the caller's extra map when that map is present.
        if (extraMap != null) {
            if (extraMap.containsKey(StringDecoder.decode(new byte[]{}, 229))) {
                String valStr = extraMap.get(StringDecoder.decode(new byte[]{}, 69));
                params.put(StringDecoder2.decode(new byte[]{}, 9), valStr);
            }
        }

        String url = ParamSigner.sign(StringDecoder.decode(new byte[]{}, 141), params);
        // Kept so onActivityResumed can reopen the same signed page.
        orderToken = url;

        // Set only after the URL is built, so if building throws, isPaying stays false from the
        // reset.
        paying = true;
        AccountManager.getInstance().openUrl(act, url, 1);
        reportSdkStatus(act.getApplicationContext());
    }

    //指定支付渠道发起支付
    public void startPayWithChannel(final Activity act, final VivoPayInfo info, final VivoPayCallback callback, int channel) {
        // Same flow as startPay, but it also sends the channel number as a string and skips the
        // extra-map step.
        resetState();
        this.callback = callback;
        this.payInfo = info;
        ReportUtils.reportPayInfo(act, info);

        Map<String, String> params = info.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 162));

        String channelStr = String.valueOf(channel);
        params.put(StringDecoder.decode(new byte[]{}, 67), channelStr);

        String amount = info.getOrderAmount();
        params.put(StringDecoder2.decode(new byte[]{}, 22), amount);

        String productDesc = info.getProductDesc();
        params.put(StringDecoder2.decode(new byte[]{}, 27), productDesc);
        params.put(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 151));

        String tokenNo;
        String tokenNoValue;
        if (TextUtils.isEmpty(info.getTransNo())) {
            tokenNo = StringDecoder2.decode(new byte[]{}, 155);
            tokenNoValue = StringDecoder2.decode(new byte[]{}, 190);
        } else {
            tokenNo = StringDecoder.decode(new byte[]{}, 122);
            tokenNoValue = StringDecoder2.decode(new byte[]{}, 194);
        }
        params.put(tokenNo, tokenNoValue);
        addSignParams(params);

        String deviceInfo = DeviceUtils.getDeviceInfo(act);
        params.put(StringDecoder.decode(new byte[]{}, 23), deviceInfo);
        params.put(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 83));

        String testStr = testMode ? StringDecoder.decode(new byte[]{}, 100) : StringDecoder.decode(new byte[]{}, 131);
        params.put(StringDecoder.decode(new byte[]{}, 90), testStr);

        String url = ParamSigner.sign(StringDecoder2.decode(new byte[]{}, 210), params);
        orderToken = url;
        paying = true;
        AccountManager.getInstance().openUrl(act, url, 1);
        reportSdkStatus(act.getApplicationContext());
    }

    private void addSignParams(Map<String, String> params) {
        // A null map or missing signing info leaves params unchanged; otherwise three entries are
        // added or overwritten.
        if (params != null && signInfo != null) {
            String signature = signInfo.getSignature();
            params.put(StringDecoder.decode(new byte[]{}, 225), signature);

            String appKey = signInfo.getAppKey();
            params.put(StringDecoder.decode(new byte[]{}, 29), appKey);

            String nonce = signInfo.getNonce();
            params.put(StringDecoder.decode(new byte[]{}, 255), nonce);
        }
    }

    //完成支付流程并回调支付结果；重新拉起过支付页面时只递减计数，防止重复回调
    public void finishPay(Context context) {
        // Example: one reopen makes resumeCount 1; the next finishPay call drops it to 0 and
        // returns, and the call after that delivers the result, so each reopen absorbs one call.
        if (resumeCount > 0) {
            resumeCount--;
            return;
        }

        // With no recorded outcome, the result is built from the stored order with code -1.
        if (payResult == null) {
            payResult = new OrderResultInfo.Builder().transNo(payInfo.getTransNo()).cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount()).resultCode(-1).build();
        }

        callback.onVivoPayResult(payResult.getResultCode(), payResult);
        // The report uses the order's own transaction number, not the one carried in the result.
        reportPayResult(context, payResult.getResultCode(), payInfo.getTransNo());

        String msgStr = StringDecoder2.decode(new byte[]{}, 211) + payResult.getResultCode()
                + StringDecoder2.decode(new byte[]{}, 119) + payResult.getTransNo();
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 54), msgStr);
        // Cleared after the callback, so later resumes reopen nothing and the next start begins
        // fresh.
        resetState();
    }

    public void setSignInfo(String result) {
        // Replaces any earlier signing values; if parsing yields null, addSignParams adds nothing.
        this.signInfo = WebCookieHelper.parseSignInfo(result);
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    private void reportPayResult(Context context, int resultCode, String transNo) {
        // A fixed first entry followed by the result code and transaction number.
        String[] params = {StringDecoder.decode(new byte[]{}, 16),
                String.valueOf(resultCode), transNo};
        ReportUtils.reportParams(context, StringDecoder2.decode(new byte[]{}, 38), params);
    }

    private void reportSdkStatus(Context context) {
        // Only the event name is reported, with no details.
        String[] params = {};
        ReportUtils.reportParams(context, StringDecoder.decode(new byte[]{}, 250), params);
    }
}
