/*
 * Logs a decoded message followed by the status it was built with, then asks the manager's login
 * helper to refresh. The status reaches only the log.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder2;

import com.vivo.unionsdk.utils.LogUtils;

public class StatusLogTask implements Runnable {
	public final SdkManager manager;
	public final int status;

	public StatusLogTask(SdkManager manager, int status) {
		this.manager = manager;
		this.status = status;
	}

	@Override
	public void run() {
		LogUtils.d(StringDecoder2.decode(new byte[] {
		}, 178), StringDecoder2.decode(new byte[] {
		}, 129) + status);

		SdkManager.loginHelperOf(this.manager).refreshStatus();
	}

}
