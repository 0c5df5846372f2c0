/*
 * Requests real-name info for the caller, but only when the login check passes. It stores the
 * callback on the manager first. It then either fails the callback at once for an older version
 * code or sends GetRealNameInfoCommand to the server. When the login check fails, nothing is
 * stored or sent.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder2;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.utils.DeviceUtils;

public class RealNameTask implements Runnable {
	public final SdkManager manager;
	public final VivoRealNameInfoCallback callback;
	public final Activity activity;

	public RealNameTask(SdkManager manager, VivoRealNameInfoCallback callback, Activity activity) {
		this.manager = manager;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SdkManager.callCheckLoginStateWithToast(this.manager)) {
			SdkManager.setRealNameInfoCallback(this.manager, this.callback);
			int verCode = DeviceUtils.getVersionCode(this.activity, StringDecoder2.decode(new byte[] {
			}, 9));
			// Only codes 1 to 639 fail here: 639 fails at once, while 640 and any code of 0 or
			// less send the command.
			if (verCode > 0 && verCode < 640) {
				if (SdkManager.realNameInfoCallbackOf(this.manager) != null) {
					SdkManager.realNameInfoCallbackOf(this.manager).onGetRealNameInfoFailed();
					// Clearing the stored callback after failing it means this path invokes it at
					// most once.
					SdkManager.setRealNameInfoCallback(this.manager, null);
				}
			} else {
				GetRealNameInfoCommand cmd = new GetRealNameInfoCommand();
				CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), cmd);
			}
		}
	}

}
