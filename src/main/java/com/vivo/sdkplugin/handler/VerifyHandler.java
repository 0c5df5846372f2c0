/*
 * Asks AuthManager.checkApkAbility2 about a fixed capability. When the check passes, the request
 * proceeds. When it fails, the client activity is opened with signed parameters and the request is
 * not proceeded.
 */
package com.vivo.sdkplugin.handler;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;

import com.vivo.sdkplugin.PayVerifyRequest;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.ParamSigner;

import java.util.HashMap;

public class VerifyHandler implements SdkHandler {
    @Override // com.vivo.sdkplugin.handler.SdkHandler
    public void handle(SdkHandler.Request request) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 157));
        if (AuthManager.getInstance().checkApkAbility2(StringDecoder.decode(new byte[]{}, 60))) {
            LogUtils.info(StringDecoder2.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 178));
            request.proceed();
            return;
        }
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 209));
        // The request is handed to the client activity instead of proceeding.
        jumpToClient(request);
    }

    private void jumpToClient(SdkHandler.Request request) {
        // The cast requires a PayVerifyRequest whose activity is not null.
        Activity activity = ((PayVerifyRequest) request).getActivity();
        HashMap hashMap = new HashMap();
        // This uses the same code, 1002, and the same two-entry layout as the -500 case in
        // PayResultListener.
        hashMap.put(StringDecoder.decode(new byte[]{}, 88), String.valueOf(1002));
        hashMap.put(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 4));
        // Signing happens after both entries are put, so the signature covers the full map.
        JumpUtils.jumpToClientActivity(activity, ParamSigner.sign(StringDecoder2.decode(new byte[]{}, 206), hashMap), activity.getPackageName(), hashMap);
    }
}
