/*
 * Reacts to broadcasts by reading the action and a name taken from the intent's data URI, and
 * ignores every name except one decoded value. For either of two decoded actions it re-posts the
 * manager's pending runnable on the main handler, 500 ms later.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LogUtils;

public class PackageChangeReceiver extends BroadcastReceiver {
	public final SdkManager manager;

	public PackageChangeReceiver(SdkManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Uri data = intent.getData();
		// A missing data URI gives null, which fails the comparison below, so the receiver returns
		// early.
		String pkg = data != null ? data.getSchemeSpecificPart() : null;

		LogUtils.d(StringDecoder2.decode(new byte[] {
		}, 51), StringDecoder2.decode(new byte[] {
		}, 136) + action + StringDecoder.decode(new byte[] {
		}, 243)
				+ pkg);
		if (!StringDecoder.decode(new byte[] {
		}, 198).equals(pkg)) {
			return;
		}
		if (StringDecoder2.decode(new byte[] {
		}, 43).equals(action)) {
			// Removing before posting collapses broadcasts that arrive within 500 ms into one run,
			// timed from the last broadcast.
			SdkManager.mainHandlerOf(this.manager).removeCallbacks(SdkManager.pendingRunnableOf(this.manager));
			SdkManager.mainHandlerOf(this.manager).postDelayed(SdkManager.pendingRunnableOf(this.manager), 500);
		} else if (StringDecoder2.decode(new byte[] {
		}, 137).equals(action)) {
			SdkManager.mainHandlerOf(this.manager).removeCallbacks(SdkManager.pendingRunnableOf(this.manager));
			SdkManager.mainHandlerOf(this.manager).postDelayed(SdkManager.pendingRunnableOf(this.manager), 500);
		}
	}
}
