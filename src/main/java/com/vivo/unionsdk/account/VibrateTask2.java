/*
 * Sends a game vibrate command with the effect id given at construction, addressed by the owner's
 * context package name. It does nothing when the login check fails, and it logs an error without
 * sending when the session helper lacks service ability.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder2;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.utils.LogUtils;

public class VibrateTask2 implements Runnable {
	public final SdkManager mOwner;
	public final int mEffectId;

	public VibrateTask2(SdkManager owner, int id) {
		mOwner = owner;
		mEffectId = id;
	}

	@Override
	public void run() {
		boolean hasLogin = SdkManager.callCheckLoginStateWithToast(mOwner);
		if (hasLogin) {
			if (!SdkManager.sessionHelperOf(mOwner).hasServiceAbility()) {
				LogUtils.e(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 236));
				return;
			}
			GameVibrateCommand cmd = new GameVibrateCommand();
			cmd.setEffectID(mEffectId);
			CommandClient.getInstance().sendCommandToServer(SdkManager.contextOf(mOwner).getPackageName(), cmd);
		}
	}
}
