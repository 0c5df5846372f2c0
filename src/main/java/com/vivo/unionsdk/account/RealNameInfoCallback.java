/*
 * Turns a real-name info result into a status reported to the parent task's owner: 3 on failure, 0
 * when authorized, and 4 when the plugin is remote and below 5300. Otherwise a remote plugin gets
 * a jump command of type 53 with one parameter, and a non-remote plugin leads to no report at all.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.plugin.RemotePlugin;

import java.util.HashMap;

public class RealNameInfoCallback implements VivoRealNameInfoCallback {
	public final RealNameFillTask mParentTask;

	public RealNameInfoCallback(RealNameFillTask parentTask) {
		mParentTask = parentTask;
	}

	@Override
	public void onGetRealNameInfoFailed() {
		SdkManager.callNotifyRealNameStatus(mParentTask.owner, 3);
	}

	@Override
	public void onGetRealNameInfoSucc(boolean isAuthorized, int status) {
		if (isAuthorized) {
			SdkManager.callNotifyRealNameStatus(mParentTask.owner, 0);
		} else {
			// The status argument is never read; only isAuthorized picks the branch.
			Plugin plugin = SdkManager.loginHelperOf(mParentTask.owner).getPlugin();
			if (plugin instanceof RemotePlugin) {
				boolean unsupported = ((RemotePlugin) plugin).isVersionBelow5300();
				if (unsupported) {
					SdkManager.callNotifyRealNameStatus(mParentTask.owner, 4);
				} else {
					HashMap<String, String> constructRealNameFillParams = new HashMap<String, String>();
					constructRealNameFillParams.put(StringDecoder.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 159));
					JumpCommand cmd = new JumpCommand(mParentTask.activity, 53, constructRealNameFillParams);
					CommandClient.getInstance().sendCommandToServer(mParentTask.activity.getPackageName(), cmd);
				}
			}
		}
	}
}
