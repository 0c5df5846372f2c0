/*
 * Sends a key and value to the server as a VivoUnionCommand when the user is logged in, after
 * storing the callback under that key in the manager's callback map. For older version codes it
 * instead answers at once with the key, a decoded string and an empty string.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoUnionCommand;
import com.vivo.unionsdk.utils.DeviceUtils;

public class VivoUnionTask implements Runnable {
	public final SdkManager manager;
	public final Context context;
	public final VivoCallback callback;
	public final String key;
	public final String value;

	public VivoUnionTask(SdkManager manager, Context context, VivoCallback callback, String key, String value) {
		this.manager = manager;
		this.context = context;
		this.callback = callback;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		if (SdkManager.callCheckLoginStateWithToast(this.manager)) {
			int verCode = DeviceUtils.getVersionCode(this.context, StringDecoder2.decode(new byte[] {
			}, 166));
			// This bound includes 640 and any code of 0 or less: 640 answers locally, while 641
			// sends the command.
			if (verCode <= 640) {
				this.callback.onCallbackResult(this.key, StringDecoder.decode(new byte[] {
				}, 194), "");
			} else {
				// Only the sending branch stores the callback, so the immediate answer leaves the
				// map untouched.
				SdkManager.callbackMapOf(this.manager).put(this.key, this.callback);
				VivoUnionCommand cmd = new VivoUnionCommand();
				cmd.setCommandParams(this.key, this.value);
				CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
			}
		}
	}

}
