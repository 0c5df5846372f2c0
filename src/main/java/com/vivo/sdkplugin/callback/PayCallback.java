/*
 * Handles the callback with the fixed code 50203. It reads the callback's parameters, builds a
 * VivoPayInfo from them and hands the result to SdkManager.onPayInfoReceived. doExec forwards
 * whatever buildPayInfo returns, including null when the state check fails, so the receiver must
 * accept null.
 */
package com.vivo.sdkplugin.callback;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LogUtils;

public class PayCallback extends Callback {
    public PayCallback() {
        // The fixed code passed to the base Callback keeps this class apart from ReportCallback,
        // which passes 50202.
        super(50203);
    }

    @Override // com.vivo.unionsdk.cmd.Callback
    public void doExec(Context context, boolean z) {
        // Neither the context nor the flag is used, so every call builds and forwards a result.
        VivoPayInfo payInfo = buildPayInfo();
        SdkManager.getInstance().onPayInfoReceived(payInfo);
    }

    // Returns null unless the reported state matches the expected value
    private VivoPayInfo buildPayInfo() {
        String param = getParam(StringDecoder.decode(new byte[]{}, 178));
        String str = StringDecoder2.decode(new byte[]{}, 186) + param;
        LogUtils.info(StringDecoder.decode(new byte[]{}, 141), str);
        if (!TextUtils.equals(param, StringDecoder.decode(new byte[]{}, 190))) {
            return null;
        }
        // Each setter takes a raw callback parameter as it stands, without checks, so a missing
        // one stays null.
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(StringDecoder.decode(new byte[]{}, 30)));
        builder.setCpOrderNo(getParam(StringDecoder2.decode(new byte[]{}, 37)));
        builder.setProductName(getParam(StringDecoder2.decode(new byte[]{}, 191)));
        builder.setProductDesc(getParam(StringDecoder.decode(new byte[]{}, 152)));
        builder.setOrderAmount(getParam(StringDecoder.decode(new byte[]{}, 182)));
        builder.setVivoSignature(getParam(StringDecoder2.decode(new byte[]{}, 74)));
        builder.setExtUid(getParam(StringDecoder.decode(new byte[]{}, 75)));
        builder.setNotifyUrl(getParam(StringDecoder2.decode(new byte[]{}, 40)));
        builder.setExpireTime(getParam(StringDecoder2.decode(new byte[]{}, 60)));
        // This extra pair uses a fixed key and a fixed value, while the next pair takes its value
        // from the callback.
        builder.appendExtParams(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 92));
        String param2 = getParam(StringDecoder2.decode(new byte[]{}, 213));
        builder.appendExtParams(StringDecoder.decode(new byte[]{}, 6), param2);
        builder.setExtInfo(getParam(StringDecoder2.decode(new byte[]{}, 234)));
        return builder.build();
    }
}
