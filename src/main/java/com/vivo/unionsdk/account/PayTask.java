/*
 * Starts a payment for an activity. When the owner is logged in, the session helper starts the
 * payment and the callback is stored under the pay info's callback key. A jump command type is
 * then chosen from the pay info and a stored device int, the command is sent, and the pay info is
 * reported. When not logged in, pending action 1 is parked on the owner with the activity, pay
 * info and callback, and a progress dialog is shown.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.plugin.RemotePlugin;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.DeviceUtils;

import java.util.Map;

public class PayTask implements Runnable {
	public final SdkManager mOwner;
	public final VivoPayInfo mPayInfo;
	public final Activity mActivity;
	public final VivoPayCallback mCallback;

	public PayTask(SdkManager owner, VivoPayInfo payInfo, Activity activity, VivoPayCallback callback) {
		mOwner = owner;
		mPayInfo = payInfo;
		mActivity = activity;
		mCallback = callback;
	}

	@Override
	public void run() {
		boolean isLogined = SdkManager.callCheckLoginStateWithToast(mOwner);
		if (isLogined) {
			SdkManager.setPendingAction(mOwner, -1);
			if(SdkManager.isDebugOf(mOwner)) {
				Toast.makeText(SdkManager.contextOf(mOwner), Urls.getText(StringDecoder2.decode(new byte[]{}, 109)), Toast.LENGTH_LONG).show();
			}
			// When the pay info has a second number and checkVersion3370 returns false, run ends
			// here with nothing sent and no callback stored.
			boolean canPay = mPayInfo.hasSecondNum() && !SdkManager.sessionHelperOf(mOwner).checkVersion3370(mActivity);
			if (canPay) {
				return;
			}
			boolean canStart = SdkManager.sessionHelperOf(mOwner).startPayment(mActivity, mPayInfo, mCallback, SdkManager.appTypeOf(mOwner));
			if (canStart) {
				SdkManager.callSendWelcomeNotice(mOwner);
            	// The callback is registered before the command is sent. A repeated callback key
            	// replaces the earlier callback in the map.
            	SdkManager.payCallbackMapOf(mOwner).put(mPayInfo.getCallbackKey(), mCallback);
            	JumpCommand cmd = null;
            	int storedValue = DeviceUtils.getIntValue(SdkManager.contextOf(mOwner), StringDecoder.decode(new byte[]{}, 141));
            	boolean withHoldPay = mPayInfo.isWithHoldPay();
            	// Each of the three branches assigns cmd, so it is never null when sent. Withhold
            	// payment is checked first and ignores the stored value.
            	if (withHoldPay) {
                	cmd = new JumpCommand(mActivity, 45, SdkManager.callBuildPayParams(mOwner, mPayInfo));
                	
                } else if(TextUtils.isEmpty(mPayInfo.getExtUid()) && TextUtils.isEmpty(mPayInfo.getAccessOpenid())) {
                	// Example: a stored value of 1600 gives type 39 with the unconverted map. A
                	// value of 1400 converts units, registers client 0 on a remote plugin, and
                	// gives type 27.
                	if(storedValue >= 1500) {
                        cmd = new JumpCommand(mActivity, 39, mPayInfo.toMapParams());
                    } else {
                        mPayInfo.unitConvert();
                        Plugin mPlugin = SdkManager.loginHelperOf(mOwner).getPlugin();
                        if (mPlugin instanceof RemotePlugin) {
                            ((RemotePlugin) mPlugin).registerClient(0);
                        }
                        cmd = new JumpCommand(mActivity, 27, mPayInfo.toMapParams());
                    }
                } else {
                	if (storedValue < 1500) {
                        int appType = 1;
                        // appType defaults to 1 when the owner's app type is -1, so -1 registers
                        // client 1 while an app type of 2 registers client 2.
                        if (SdkManager.appTypeOf(mOwner) != -1) {
                            appType = SdkManager.appTypeOf(mOwner);
                        }
                        Plugin mPlugin = SdkManager.loginHelperOf(mOwner).getPlugin();
                        if (mPlugin instanceof RemotePlugin) {
                            ((RemotePlugin) mPlugin).registerClient(appType);
                        }
                    }
                    Map<String, String> infoMap = SdkManager.callBuildPayParams(mOwner, mPayInfo);
                    cmd = new JumpCommand(mActivity, 3, infoMap);
                }
               	SdkManager.callLogPayInfo(mOwner, mPayInfo);
                CommandClient.getInstance().sendCommandToServer(mActivity.getPackageName(), cmd);
                ReportUtils.reportPayInfo(mActivity, mPayInfo);
			}
		} else {
			SdkManager.setPendingAction(mOwner, 1);
			SdkManager.setPendingActivity(mOwner, mActivity);
			SdkManager.setPendingPayInfo(mOwner, mPayInfo);
			SdkManager.setPendingPayCallback(mOwner, mCallback);
			SdkManager.callShowProgressDialog(mOwner, mActivity);
		}
	}
}
