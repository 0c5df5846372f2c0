/*
 * Sends a show-cool-light command carrying the level given at construction, addressed by the
 * owner's context package name. It does nothing when the login check fails, and it logs an error
 * and stops when the session helper lacks client ability, where the vibrate tasks check service
 * ability instead.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.utils.LogUtils;

public class CoolLightTask implements Runnable {
	public final SdkManager mOwner;
	public final int mLevel;

	public CoolLightTask(SdkManager owner, int level) {
		mOwner = owner;
		mLevel = level;
	}

	@Override
	public void run() {
		boolean hasLogin = SdkManager.callCheckLoginStateWithToast(mOwner);
		if (hasLogin) {
			if (!SdkManager.sessionHelperOf(mOwner).hasClientAbility()) {
				LogUtils.e(StringDecoder2.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 85));
				return;
			}
			ShowCoolLightCommand cmd = new ShowCoolLightCommand();
			cmd.setLevel(mLevel);
			CommandClient.getInstance().sendCommandToServer(SdkManager.contextOf(mOwner).getPackageName(), cmd);
		}
	}
}
