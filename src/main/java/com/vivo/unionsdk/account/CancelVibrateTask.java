/*
 * Sends a cancel-vibrate command to the server, addressed by the owner's context package name,
 * only when the owner's login check passes and its session helper has service ability. If service
 * ability is missing, it logs an error and returns without sending.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.utils.LogUtils;

public class CancelVibrateTask implements Runnable {
	public final SdkManager mOwner;

	public CancelVibrateTask(SdkManager owner) {
		mOwner = owner;
	}

	@Override
	public void run() {
		boolean hasLogin = SdkManager.callCheckLoginStateWithToast(mOwner);
		if (hasLogin) {
			if (!SdkManager.sessionHelperOf(mOwner).hasServiceAbility()) {
				LogUtils.e(StringDecoder.decode(new byte[]{}, 174), StringDecoder2.decode(new byte[]{}, 217));
				return;
			}
			CancelVibrateCommand cmd = new CancelVibrateCommand();
			CommandClient.getInstance().sendCommandToServer(SdkManager.contextOf(mOwner).getPackageName(), cmd);
		}
	}
}
