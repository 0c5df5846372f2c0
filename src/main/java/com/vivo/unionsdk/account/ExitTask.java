/*
 * Handles an exit request by storing the caller's exit callback on the owner. It then either
 * confirms the exit at once and clears the callback, or hands the exit to the server through a
 * jump command of type 31.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.plugin.RemotePlugin;

public class ExitTask implements Runnable {
	public final SdkManager mOwner;
	public final VivoExitCallback mCallback;
	public final Activity mActivity;

	public ExitTask(SdkManager owner, VivoExitCallback cb, Activity activity) {
		mOwner = owner;
		mCallback = cb;
		mActivity = activity;
	}

	@Override
	public void run() {
		if(SdkManager.isDebugOf(mOwner)) {
			Toast.makeText(SdkManager.contextOf(mOwner), Urls.getText(StringDecoder.decode(new byte[]{}, 202)), Toast.LENGTH_LONG).show();
		}
		// The callback must be stored first because both confirm paths below read it back through
		// exitCallbackOf.
		SdkManager.setExitCallback(mOwner, mCallback);
		Plugin mPlugin = SdkManager.loginHelperOf(mOwner).getPlugin();
		if (mPlugin instanceof RemotePlugin) {
			boolean z = ((RemotePlugin) mPlugin).isVersionBelow600();
			if (z) {
				SdkManager.exitCallbackOf(mOwner).onExitConfirm();
				SdkManager.setExitCallback(mOwner, null);
			} else {
				JumpCommand cmd = new JumpCommand(mActivity, 31, null);
				CommandClient.getInstance().sendCommandToServer(mActivity.getPackageName(), cmd);
				return;
			}
			return;
		}

		SdkManager.exitCallbackOf(mOwner).onExitConfirm();
		SdkManager.setExitCallback(mOwner, null);
	}
}
