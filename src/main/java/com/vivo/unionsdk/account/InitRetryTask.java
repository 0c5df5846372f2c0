/*
 * Logs a decoded message, then asks the SdkManager to hide its assist view for the host package
 * name, passing 0L and a decoded string.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.utils.LogUtils;

public class InitRetryTask implements Runnable {
	public final SdkManager manager;

	public InitRetryTask(SdkManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		LogUtils.d(StringDecoder2.decode(new byte[] {
		}, 78), StringDecoder2.decode(new byte[] {
		}, 216));
		SdkManager.callHideAssistView(this.manager, SdkManager.hostPackageNameOf(this.manager), 0L, StringDecoder.decode(new byte[] {
		}, 162));
	}

}
