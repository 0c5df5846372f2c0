/*
 * Runs one payment attempt at a time through three entry points: startCommandPay (mode 0),
 * startPayment (mode 1) and startPayJump (mode 2). Each entry point first clears the previous
 * attempt with resetState, then stores the activity and pay data in fields. It then reads the
 * version code of a package whose name is decoded at run time. Based on that, it sends a
 * JumpCommand to the server, returns true so the caller handles the payment, or jumps to another
 * app's activity with a built command. The outcome comes back through handlePayCallback, or
 * through onResume when it was deferred; that path either reports failure or replays the stored
 * payment through SdkManager. The launching and payPending flags block re-entry until
 * notifyPayResult or resetFlags clears them.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.PaySettings;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.plugin.RemotePlugin;
import com.vivo.unionsdk.utils.CommandUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.VersionUtils;

import java.util.HashMap;

/**
 * PayLauncher 类，负责启动支付并处理支付返回结果
 */
public class PayLauncher {
	/**
	 * Holds the application context, used for version lookups, PaySettings and toasts.
	 */
	private Context context;

	// 支付模式 0:startCommandPay, 1:startPayment, 2:startPayJump, -1:无
	private int mode = -1;

	// startPayment是否在执行，防重复调用
	private boolean payPending = false;

	// 支付接口需要的参数
	private VivoPayInfo payInfo;
	private VivoPayCallback payCallback;

	/**
	 * startPayJump需要的参数
	 */
	private int requestCode = -1;

	/**
	 * startCommandPay是否在执行，防重复调用
	 */
	private boolean launching = false;

	/**
	 * 等待Resume启动支付
	 */
	private boolean pendingResume = false;

	/**
	 * Set by the entry points and the checkVersion methods; startPayment and launchClientPay only
	 * log and return while it is null, and resetState clears it.
	 */
	private Activity activity;

	public PayLauncher(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Replays the stored payment only when handlePayCallback deferred it after a cache loss; the
	 * flag is cleared either way, so a later resume does not replay again.
	 */
	public void onResume() {
		String msg = StringDecoder.decode(new byte[]{}, 154) + mode + StringDecoder.decode(new byte[]{}, 222) + pendingResume;
		LogUtils.d(StringDecoder2.decode(new byte[]{}, 94), msg);
		if (pendingResume) {
			startPayment();
		}

		pendingResume = false;
	}

	/**
	 * 按当前支付模式启动支付
	 */
	private void startPayment() {
		String msg = StringDecoder2.decode(new byte[]{}, 165) + mode;
		LogUtils.d(StringDecoder2.decode(new byte[]{}, 34), msg);
		if (activity == null) {
			LogUtils.e(StringDecoder2.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 46));
			return;
		}
		// Mode 0 passes only the activity to SdkManager.onActivityDestroyed, modes 1 and 2 pass
		// the stored payInfo and callback, and mode -1 matches no case but still resets.
		switch (mode) {
			case 0:
				SdkManager.getInstance().onActivityDestroyed(activity);
				break;
			case 1:
				SdkManager.getInstance().payWithCallback(activity, payInfo, payCallback);
				break;
			case 2:
				SdkManager.getInstance().startPayWithType(activity, payInfo, payCallback, requestCode);
				break;
		}
		// 当前支付结束，重置状态，准备支持下一次支付调用
		resetState();
	}

	/**
	 * 处理支付跳转返回结果
	 *
	 * @param cacheLost
	 * @param check
	 * @param code
	 */
	public void handlePayCallback(boolean cacheLost, boolean check, int code) {
		String msg = StringDecoder.decode(new byte[]{}, 241) + cacheLost + StringDecoder2.decode(new byte[]{}, 80) + check + StringDecoder2.decode(new byte[]{}, 214) + code;
		LogUtils.d(StringDecoder2.decode(new byte[]{}, 96), msg);

		// With the cache intact, check true reports failure and check false replays the payment;
		// with the cache lost, the payment is replayed now only if the login state is a
		// RemotePlugin. The code argument is only logged.
		if (!cacheLost) {
			if (check) {
				notifyPayResult();
			} else {
				startPayment();
			}
			// The last pay time is written only on the replay path, after startPayment has already
			// reset the state.
			if(!check) {
				PaySettings.getInstance(context).setLastPayTime(System.currentTimeMillis());
			}
		} else {
			if (SdkManager.getInstance().getLoginState() instanceof RemotePlugin) {
				startPayment();
			}
			// Set even when the payment was just replayed, so the next onResume tries once more.
			pendingResume = true;
		}
	}

	/**
	 * 通知支付失败结果
	 */
	private void notifyPayResult() {
		// Must run before resetState because it reads mode and payInfo. Modes 1 and 2 report code
		// -1 to the callback, while mode 0 opens a web page instead. Mode 0 clears launching, mode
		// 1 clears payPending, and mode 2 clears neither.
		switch (mode) {
			case 0:
				SdkManager.getInstance().openWebPage(StringDecoder2.decode(new byte[]{}, 202));
				launching = false;
				Toast.makeText(this.context, StringDecoder2.decode(new byte[]{}, 135), Toast.LENGTH_SHORT).show();
				break;
			case 1:
				SdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
				payPending = false;
				Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, 20), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				SdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
				Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, 179), Toast.LENGTH_SHORT).show();
				break;
		}
		// 当前支付结束，重置状态，准备支持下一次支付调用
		resetState();
	}

	/**
	 * 重置参数状态，当前支付结束，可以进行下一次调用
	 */
	private void resetState() {
		// Clears only the per-attempt fields; launching and payPending survive unless the version
		// code below is zero or negative.
		mode = -1;
		payInfo = null;
		payCallback = null;
		requestCode = -1;
		activity = null;

		int clientVersion = VersionUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 233));
		if (clientVersion <= 0) {
			resetFlags();
		}
	}

	/**
	 * @return true-版本低于600且支持旧服务，跳过本次调用
	 */
	private boolean shouldSkipPay() {
		// A negative version never skips; otherwise the method skips when the version is below 600
		// and the legacy service is available, e.g. 550 makes startCommandPay return true.
		int clientVersion = VersionUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 177));
		if (clientVersion < 0) {
			return false;
		}

		return clientVersion < 600 && VersionUtils.isLegacyServiceAvailable();
	}

	/**
	 * @param mode 支付类型
	 * @return true-类型为0且版本在9到600之间并支持旧服务，跳过本次调用
	 */
	private boolean checkPayVersion(int mode) {
		// True only for mode 0: version 9 to 599 with the legacy service gives true, while 8 or
		// 600 gives false.
		int clientVersion = VersionUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 134));
		if (clientVersion < 0) {
			return false;
		}

		return mode == 0 && clientVersion < 600 && clientVersion >= 9 && VersionUtils.isLegacyServiceAvailable();
	}

	/**
	 * Together with notifyPayResult, this is the only way to release the re-entry guards once they
	 * are set.
	 */
	public void resetFlags() {
		launching = false;
		payPending = false;
	}

	/**
	 * 检查Client是否支持该能力
	 */
	public boolean hasPayAbility() {
		boolean supported;
		// The three ability checks differ only in the decoded key passed to checkApkAbility.
		supported = CommandClient.getInstance().checkApkAbility(StringDecoder.decode(new byte[]{}, 161));

		return supported;
	}

	/**
	 * 检查Client是否支持该能力
	 */
	public boolean hasServiceAbility() {
		boolean supported;
		supported = CommandClient.getInstance().checkApkAbility(StringDecoder2.decode(new byte[]{}, 67));

		return supported;
	}

	/**
	 * Uses the caller's context rather than the stored application context.
	 */
	public boolean isVersionAtLeast5320(Context context) {
		return VersionUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 112)) >= 5320;
	}

	public boolean checkVersion3370(Activity targetActivity){
		// The activity is stored first because launchClientPay returns early when it is null;
		// below 3370 the method jumps with request code 0 and returns false.
		this.activity = targetActivity;
		int clientVersion = VersionUtils.getVersionCode(targetActivity, StringDecoder.decode(new byte[]{}, 127));
		if(clientVersion < 3370) {
			launchClientPay(0x00, true, null);
			return false;
		}
		return true;
	}

	public boolean checkVersion4200(Activity targetActivity){
		// Same flow as checkVersion3370 with a threshold of 4200.
		this.activity = targetActivity;
		int clientVersion = VersionUtils.getVersionCode(targetActivity, StringDecoder2.decode(new byte[]{}, 97));
		if(clientVersion < 4200) {
			launchClientPay(0x00, true, null);
			return false;
		}
		return true;
	}

	/**
	 * @return true-由调用方继续处理，false-已发送指令或跳转Client
	 */
	public boolean startPayment(Activity targetActivity, VivoPayInfo payInfo, VivoPayCallback payCallback, int type) {
		// Stays false, so "return !result" yields true (the caller proceeds) and "return result"
		// yields false (a command or jump was issued).
		boolean result = false;

		// The reset runs before the duplicate check, so the previous attempt's fields are dropped
		// even when this call is rejected.
		resetState();
		pendingResume = false;

		if (payPending) {
			return !result;
		}
		// Only type 0 can be skipped here, see checkPayVersion.
		if (checkPayVersion(type)) {
			return !result;
		}
		// Stays true after this call returns; it is cleared by notifyPayResult in mode 1 or by
		// resetFlags.
		payPending = true;

		mode = 1;
		this.activity = targetActivity;
		this.payInfo = payInfo;
		this.payCallback = payCallback;

		int clientVersion = VersionUtils.getVersionCode(context, StringDecoder.decode(new byte[]{}, 193));
		// The && binds tighter than ||: the method jumps for a CP order number below version 1800
		// or a withhold pay below 2110, e.g. withhold at version 2000 jumps.
		if (payInfo != null
				&& (!TextUtils.isEmpty(payInfo.getCpOrderNo()) && clientVersion < 1800
				|| payInfo.isWithHoldPay() && clientVersion < 2110)) {
			launchClientPay(0, true, null);
			return result;
		}

		// A negative version always jumps, as does type 2 at version 500, or any version below 600
		// without the legacy service.
		if (clientVersion < 0
				|| (type == 0 && clientVersion < 9)
				|| (type == 2 && clientVersion < 600)
				|| (!VersionUtils.isLegacyServiceAvailable() && clientVersion < 600)) {
			launchClientPay(0, true, null);
			LogUtils.d(StringDecoder.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 150));
			return result;
		}
		// From here on the legacy service is available or the version is at least 600; below 600
		// the caller proceeds, and otherwise the pay command is sent.
		if (clientVersion < 600) {
			LogUtils.d(StringDecoder2.decode(new byte[]{}, 2), StringDecoder2.decode(new byte[]{}, 182));
			return !result;
		} else if (clientVersion >= 600) {
			LogUtils.d(StringDecoder.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 5));
			sendPayCommand(targetActivity);
			return result;
		}
		return result;
	}

	/**
	 * 检查Client是否支持该能力
	 */
	public boolean hasClientAbility() {
		boolean supported;
		supported = CommandClient.getInstance().checkApkAbility(StringDecoder.decode(new byte[]{}, 11));

		return supported;
	}

	/**
	 * 透传指令支付
	 * @param targetActivity
	 * @param type
	 * @return true-由调用方继续处理，false-已发送指令或跳转Client
	 */
	public boolean startCommandPay(Activity targetActivity, int type) {
		boolean result = false;
		String msg = StringDecoder.decode(new byte[]{}, 37) + type;
		LogUtils.d(StringDecoder.decode(new byte[]{}, 26), msg);
		resetState();
		pendingResume = false;

		// Mirrors startPayment with the launching guard, but shouldSkipPay ignores the type.
		if (launching) {
			return !result;
		}
		if (shouldSkipPay()) {
			return !result;
		}
		// Cleared by notifyPayResult in mode 0 or by resetFlags.
		launching = true;

		mode = 0;
		this.activity = targetActivity;

		int clientVersion = VersionUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 170));

		// Same fallback conditions as in startPayment, tested against the same decoded package's
		// version.
		if (clientVersion < 0
				|| (type == 0 && clientVersion < 9)
				|| (type == 2 && clientVersion < 600)
				|| (!VersionUtils.isLegacyServiceAvailable() && clientVersion < 600)) {
			launchClientPay(0, true, null);
			LogUtils.d(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 56));
			return result;
		}

		if (clientVersion < 600) {
			LogUtils.d(StringDecoder2.decode(new byte[]{}, 112), StringDecoder2.decode(new byte[]{}, 201));
			return !result;
		}

		if (clientVersion >= 600) {
			LogUtils.d(StringDecoder.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 214));
			sendPayCommand(targetActivity);
		}
		return result;
	}

	/**
	 * Client版本不满足要求且有顶层activity时，跳转Client支付
	 * @param targetActivity 调起支付的activity
	 * @param payInfo        订单信息
	 * @param payCallback    支付结果回调
	 * @param requestCode    请求码
	 * @param type           支付类型
	 * @param opentoken      为true时要求Client版本不低于1500
	 * @return false-已跳转Client支付，true-未跳转
	 */
	public boolean startPayJump(Activity targetActivity, VivoPayInfo payInfo, VivoPayCallback payCallback,
								int requestCode, int type, boolean opentoken) {
		boolean jump = false;
		resetState();
		pendingResume = false;

		int clientVersion = VersionUtils.getVersionCode(context, StringDecoder.decode(new byte[]{}, 200));
		String msg = StringDecoder.decode(new byte[]{}, 240) + clientVersion;
		LogUtils.d(StringDecoder2.decode(new byte[]{}, 207), msg);

		// The conditions are only OR-ed together, e.g. version 1200 with opentoken set jumps, and
		// any version below 21, including negative, jumps.
		if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && clientVersion < 1800) {
			jump = true;
		}
		if (clientVersion < 21) {
			jump = true;
		}
		if (clientVersion < 600 && !VersionUtils.isLegacyServiceAvailable()) {
			jump = true;
		}
		if (opentoken && clientVersion < 1500) {
			jump = true;
		}

		// A jump needs the current activity from SdkManager; without one, or with no jump, the
		// method returns true with the state left reset at mode -1.
		Activity topActivity = SdkManager.getInstance().getCurrentActivity();
		if (jump && topActivity != null) {
			mode = 2;
			this.activity = targetActivity;
			this.payInfo = payInfo;
			this.payCallback = payCallback;
			this.requestCode = requestCode;

			// The command map carries code 26, the account name and a true flag; the jump is
			// started from the top activity, not from targetActivity.
			HashMap<String, String> hashMap = new HashMap<String, String>();
			String commandCode = String.valueOf(26);
			hashMap.put(StringDecoder.decode(new byte[]{}, 255), commandCode);

			String packageName = SdkManager.getInstance().getAccountName();
			hashMap.put(StringDecoder2.decode(new byte[]{}, 1), packageName);
			String closetoken = String.valueOf(true);

			hashMap.put(StringDecoder.decode(new byte[]{}, 253), closetoken);
			String msgCmd = CommandUtils.buildCommand(StringDecoder2.decode(new byte[]{}, 157), hashMap);

			JumpUtils.jumpToClientActivity(topActivity, msgCmd,
					context.getPackageName(), null);
		} else {
			String message = StringDecoder.decode(new byte[]{}, 115) + jump + StringDecoder2.decode(new byte[]{}, 227) + topActivity;
			LogUtils.i(StringDecoder.decode(new byte[]{}, 147), message);
			return true;
		}
		return false;
	}

	/**
	 * 发送唤起Service支付Command
	 *
	 * @param targetActivity activity，当前页面的activity
	 */
	private void sendPayCommand(Activity targetActivity) {
		// Command code 25 is sent to the server under the activity's package name.
		JumpCommand command = new JumpCommand(targetActivity, 25, null);
		CommandClient.getInstance().sendCommandToServer(
				targetActivity.getPackageName(), command);
	}

	/**
	 * 跳转Client支付；activity正在结束或请求码不是0和101时，直接通知失败或继续支付
	 *
	 * @param requestCode          请求码
	 * @param isRestoreCodeInvalid true-通知支付失败，false-继续支付
	 * @param cacheLossTip         请求码不为0时使用的值
	 */
	public void launchClientPay(int requestCode, boolean isRestoreCodeInvalid, String cacheLossTip) {
		// All callers in this file pass (0, true, null), so they take the jump branch with the
		// account name as key unless the activity is finishing.
		if (activity == null) {
			LogUtils.e(StringDecoder2.decode(new byte[]{}, 213), StringDecoder2.decode(new byte[]{}, 181));
			return;
		}
		boolean isFinishing = activity.isFinishing();
		String msg = StringDecoder2.decode(new byte[]{}, 228) + requestCode + StringDecoder.decode(new byte[]{}, 162) + isRestoreCodeInvalid + StringDecoder2.decode(new byte[]{}, 216) + mode + StringDecoder.decode(new byte[]{}, 179) + isFinishing;
		LogUtils.d(StringDecoder.decode(new byte[]{}, 209), msg);
		// If the activity is finishing, or the request code is neither 0 nor 101, no jump happens:
		// the flag chooses between reporting failure and replaying the payment.
		if (isFinishing || (requestCode != 0 && requestCode != 101)) {
			if (isRestoreCodeInvalid) {
				notifyPayResult();
			} else {
				startPayment();
			}
		} else {
			// Request code 0 uses the account name; 101 uses cacheLossTip.
			String cacheKey = 0 == requestCode
					? SdkManager.getInstance().getAccountName() : cacheLossTip;
			HashMap<String, String> valueMap = new HashMap<String, String>();
			valueMap.put(StringDecoder2.decode(new byte[]{}, 131),
					String.valueOf(26));
			valueMap.put(StringDecoder2.decode(new byte[]{}, 1), cacheKey);
			valueMap.put(StringDecoder.decode(new byte[]{}, 107), String.valueOf(isRestoreCodeInvalid));

			String msgCmd = CommandUtils.buildCommand(StringDecoder.decode(new byte[]{}, 14), valueMap);
			JumpUtils.jumpToClientActivity(activity, msgCmd,
					context.getPackageName(), null);
		}
	}
}
