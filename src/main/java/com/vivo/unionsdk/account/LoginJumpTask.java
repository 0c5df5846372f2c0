/*
 * Starts a login jump for an activity. When the owner's login check passes, it clears the pending
 * action and asks the session helper to start. If that succeeds, it builds a parameter map,
 * reports, and sends a jump command of type 2. When the check fails, it records pending action 0
 * with the activity and shows a progress dialog.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.AppIdHelper;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginJumpTask implements Runnable {
	public final SdkManager mOwner;
	public final Activity mActivity;

	public LoginJumpTask(SdkManager owner, Activity activity) {
		mOwner = owner;
		mActivity = activity;
	}

	@Override
	public void run() {
		boolean hasLogin = SdkManager.callCheckLoginStateWithToast(mOwner);
		if (hasLogin) {
			// Both tasks share this pending-action slot: -1 is set here, the logged-out branch
			// sets 0, and PayTask sets 1.
			SdkManager.setPendingAction(mOwner, -1);
			if(SdkManager.isDebugOf(mOwner)) {
				Toast.makeText(SdkManager.contextOf(mOwner), Urls.getText(StringDecoder2.decode(new byte[]{}, 29)), Toast.LENGTH_LONG).show();
			}
			boolean startLogin = SdkManager.sessionHelperOf(mOwner).startCommandPay(mActivity, SdkManager.appTypeOf(mOwner));
			if (startLogin) {
				Map<String, String> params = new HashMap<String, String>();
				// The first entry always holds the string "false". The device id from AppIdHelper
				// is added next, and a null id would be stored as is, since HashMap accepts null
				// values.
				String falseValue = String.valueOf(false);
				params.put(StringDecoder.decode(new byte[]{}, 68), falseValue);
				String deviceId = AppIdHelper.getInstance(SdkManager.contextOf(mOwner)).getDeviceId();
				params.put(StringDecoder2.decode(new byte[]{}, 93), deviceId);

				ChannelStore store = ChannelStore.getInstance(mActivity);
				// A third entry set to "true" is added only when the channel store enables this
				// package. Its default argument is false.
				boolean isEnabled = store.isEnabledFor(mActivity.getPackageName(), false);
				if (isEnabled) {
					LogUtils.i(StringDecoder2.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 67));
					String trueValue = String.valueOf(true);
					params.put(StringDecoder2.decode(new byte[]{}, 39), trueValue);
				}
				ReportUtils.reportParams(SdkManager.contextOf(mOwner), StringDecoder.decode(new byte[]{}, 194), new String[0]);
				JumpCommand cmd = new JumpCommand(mActivity, 2, params);
				CommandClient.getInstance().sendCommandToServer(mActivity.getPackageName(), cmd);
			}
		} else {
			SdkManager.setPendingAction(mOwner, 0);
			SdkManager.setPendingActivity(mOwner, mActivity);
			SdkManager.callShowProgressDialog(mOwner, mActivity);
			LogUtils.i(StringDecoder2.decode(new byte[]{}, 42), StringDecoder2.decode(new byte[]{}, 109));
		}
	}
}
