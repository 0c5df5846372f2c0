/*
 * Starts a signed payment. When logged in, the info passes its own check and the session helper's
 * version check passes, it stores the callback under the agreement number in the sign-pay map. It
 * fills an empty uid from the plugin entry for the host package, then sends JumpCommand type 49. A
 * failed version check answers -1, and a failed info check logs the info and answers -3, both with
 * null data. When logged out, it saves the request as pending action 5 and shows a progress
 * dialog.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder2;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.sdkplugin.config.PluginRegistry;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.utils.LogUtils;

public class SignPayTask implements Runnable {
	public final SdkManager manager;
	public final SignPayInfo info;
	public final SignPayResultCallback callback;
	public final Activity activity;

	public SignPayTask(SdkManager manager, SignPayInfo info, SignPayResultCallback callback, Activity activity) {
		this.manager = manager;
		this.info = info;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SdkManager.callCheckLoginStateWithToast(this.manager)) {
			SdkManager.setPendingAction(this.manager, -1);
			if (this.info.check()) {
				if (SdkManager.sessionHelperOf(this.manager).checkVersion4200(activity)) {
					SdkManager.signPayCallbackMapOf(this.manager).put(this.info.getCpAgreementNo(), this.callback);
					// The uid is filled only when empty, and if no plugin entry matches it stays
					// empty while the command is still sent.
					if (TextUtils.isEmpty(this.info.getUid())) {
						PluginEntry entry = PluginRegistry.getInstance().findByPackage(SdkManager.hostPackageNameOf(this.manager));
						if (entry != null) {
							this.info.setUid(entry.getDisplayName());
						}
					}
					// The parameters are built after the uid fill, so they come from the updated
					// info.
					JumpCommand cmd = new JumpCommand(this.activity, 49, this.info.toMapParams());
					CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), cmd);
				} else {
					// On this path no callback was stored in the map, so answering directly leaves
					// no entry behind.
					this.callback.onSignPayResult(-1, null);
				}
			} else {
				LogUtils.e(StringDecoder2.decode(new byte[] {
				}, 233), info.toString());
				this.callback.onSignPayResult(-3, null);
			}
		} else {
			SdkManager.setPendingAction(this.manager, 5);
			SdkManager.setPendingActivity(this.manager, this.activity);
			SdkManager.setPendingSignPayInfo(this.manager, this.info);
			SdkManager.setPendingSignPayCallback(this.manager, this.callback);
			SdkManager.callShowProgressDialog(this.manager, this.activity);
		}
	}

}
