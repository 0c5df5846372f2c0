/*
 * Receives the result of the RetryCommand sent by RetryClickListener and either fails
 * authentication or hands the payment info to the channel's pay call.
 */
package com.vivo.sdkplugin.dialog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LogUtils;

public class PayResultCallback implements PayInfoCallback {

    public final RetryClickListener parent;
    public PayResultCallback(RetryClickListener retryClickListener) {
        parent = retryClickListener;
    }

    @Override
    public void onPayInfo(VivoPayInfo payInfo) {
        // A null result means no payment info came back: auth fails with 105 and the retry dialog,
        // already dismissed by the click, is cancelled.
        if (payInfo == null) {
            AuthManager.getInstance().onAuthFailed(105);
            parent.dialog.cancel();
        } else {
            Activity activity = (Activity) parent.dialog.getActivity();
            LogUtils.log(StringDecoder.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 57));
            // PayResultListener gets this callback, and through its parent field it can reach the
            // retry listener and its dialog.
            SdkInitializer.getInstance().getChannel().pay(activity, payInfo, new PayResultListener(this));
        }
    }
}
