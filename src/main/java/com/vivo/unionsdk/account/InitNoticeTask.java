/*
 * Dismisses the owner's progress dialog for the activity, then shows a short toast when a login
 * helper exists and its login state is not 0.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder2;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.Urls;

public class InitNoticeTask implements Runnable {
	public final SdkManager mOwner;
	public final Activity mActivity;

	public InitNoticeTask(SdkManager owner, Activity activity) {
		mOwner = owner;
		mActivity = activity;
	}

	@Override
	public void run() {
		SdkManager.callDismissProgressDialog(mOwner, mActivity);
		// The null check comes first, so getLoginState is never called on a missing helper.
		if (SdkManager.loginHelperOf(mOwner) != null && SdkManager.loginHelperOf(mOwner).getLoginState() != 0) {
			Toast.makeText(SdkManager.contextOf(mOwner), Urls.getText(StringDecoder2.decode(new byte[]{}, 13)), Toast.LENGTH_SHORT).show();
		}
	}
}
