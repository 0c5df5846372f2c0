/*
 * Starts a recharge once the user is logged in. It gives the info a fresh sequence number as its
 * transaction number and stores the callback under that number in the manager's pay map. It then
 * sends JumpCommand type 13 with the info's parameters plus a decoded key set to "true". If the
 * version code read for a decoded name is below 622, it reports result -1 through notifyPayResult
 * and removes the map entry instead. When logged out, it saves the activity, info and callback as
 * pending action 3 and shows a progress dialog.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.utils.DeviceUtils;

import java.util.Map;

public class RechargeTask implements Runnable {
	public final SdkManager manager;
	public final VivoRechargeInfo info;
	public final VivoPayCallback callback;
	public final Activity activity;

	public RechargeTask(SdkManager manager, VivoRechargeInfo info, VivoPayCallback callback, Activity activity) {
		this.manager = manager;
		this.info = info;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SdkManager.callCheckLoginStateWithToast(this.manager)) {
			SdkManager.setPendingAction(this.manager, -1);
			// The transaction number is set before the parameter map is built and before it keys
			// the callback map, so both use the same number.
			this.info.setTransNo(String.valueOf(SdkManager.nextSequence()));
			Map map = this.info.toMapParams();
			SdkManager.payCallbackMapOf(this.manager).put(this.info.getTransNo(), this.callback);
			map.put(StringDecoder.decode(new byte[] {
			}, 83), String.valueOf(true));
			if (DeviceUtils.getVersionCode(this.activity, StringDecoder2.decode(new byte[] {
			}, 93)) < 622) {
				String transNo = this.info.getTransNo();
				OrderResultInfo orderResult = new OrderResultInfo.Builder().transNo(transNo).build();
				// The callback is read back from the map under this number and then removed, so
				// the early failure leaves no entry behind.
				this.manager.notifyPayResult(-1, orderResult,
						(VivoPayCallback) SdkManager.payCallbackMapOf(this.manager).get(transNo));
				SdkManager.payCallbackMapOf(this.manager).remove(transNo);
				return;
			}
			JumpCommand cmd = new JumpCommand(this.activity, 13, map);
			CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), cmd);
		} else {
			// All four pending fields are set together with action 3, so the saved request is
			// complete when the dialog appears.
			SdkManager.setPendingAction(this.manager, 3);
			SdkManager.setPendingActivity(this.manager, this.activity);
			SdkManager.setPendingRechargeInfo(this.manager, this.info);
			SdkManager.setPendingPayCallback(this.manager, this.callback);
			SdkManager.callShowProgressDialog(this.manager, this.activity);
		}
	}

}
