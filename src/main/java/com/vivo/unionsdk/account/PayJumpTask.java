/*
 * Runs one payment request. When the login check passes, it starts the pay jump through the
 * session helper and, only if that succeeds, registers the callback, builds a jump command, sends
 * it to the server and reports the pay info. When the check fails, the whole request is parked in
 * the manager as pending action 2 and a progress dialog is shown.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.plugin.RemotePlugin;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.DeviceUtils;

import java.util.Map;

public class PayJumpTask implements Runnable {
    public final SdkManager manager;

    public final VivoPayInfo payInfo;

    public final Activity activity;

    public final VivoPayCallback callback;

    public final int requestCode;

    public PayJumpTask(SdkManager manager, VivoPayInfo payInfo, Activity activity, VivoPayCallback callback, int requestCode) {
        this.manager = manager;
        this.payInfo = payInfo;
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (SdkManager.callCheckLoginStateWithToast(manager)) {
            // Replaces any pending action marker with -1 because this request is handled now.
            SdkManager.setPendingAction(manager, -1);
            if (SdkManager.isDebugOf(manager)) {
                Toast.makeText(SdkManager.contextOf(manager), Urls.getText(StringDecoder.decode(new byte[]{}, 17)), Toast.LENGTH_LONG).show();
            }
            boolean isUseExtUid = !TextUtils.isEmpty(payInfo.getExtUid());
            // A request with a second number must pass the session helper's version check; failing
            // it ends the run with no callback registered and nothing sent.
            if (payInfo.hasSecondNum() && !SdkManager.sessionHelperOf(manager).checkVersion3370(activity)) {
                return;
            }
            if (SdkManager.sessionHelperOf(manager).startPayJump(activity, payInfo, callback, requestCode, SdkManager.appTypeOf(manager), isUseExtUid)) {
                SdkManager.callSendWelcomeNotice(manager);
                // The callback is kept in the manager's map under the pay info's callback key.
                SdkManager.payCallbackMapOf(manager).put(payInfo.getCallbackKey(), callback);
                JumpCommand cmd = null;
                // Without an ext uid or an access openid, the command type depends on the
                // installed version code of a decoded package: below 1500 it is 27, otherwise 39.
                // With either id set, it is 40, using parameters built by the manager.
                if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                    // For example, version 1499 takes this branch: the pay info's units are
                    // converted, and only a RemotePlugin gets client 0 registered and a type 27
                    // command.
                    if (DeviceUtils.getVersionCode(SdkManager.contextOf(manager), StringDecoder.decode(new byte[]{}, 130)) < 1500) {
                        payInfo.unitConvert();
                        Map<String, String> p = payInfo.toMapParams();
                        p.put(StringDecoder2.decode(new byte[]{}, 131), String.valueOf(requestCode));
                        Plugin plugin = SdkManager.loginHelperOf(manager).getPlugin();
                        if (plugin instanceof RemotePlugin) {
                            ((RemotePlugin) plugin).registerClient(0);
                            cmd = new JumpCommand(activity, 27, p);
                        }
                    } else {
                        Map<String, String> p = payInfo.toMapParams();
                        p.put(StringDecoder2.decode(new byte[]{}, 234), String.valueOf(requestCode));
                        cmd = new JumpCommand(activity, 39, p);
                    }
                } else {
                    Plugin plugin = SdkManager.loginHelperOf(manager).getPlugin();
                    Map<String, String> p = SdkManager.callBuildPayParams(manager, payInfo);
                    p.put(StringDecoder.decode(new byte[]{}, 185), String.valueOf(requestCode));
                    // As in type 27, the command is created only when the login helper's plugin is
                    // a RemotePlugin.
                    if (plugin instanceof RemotePlugin) {
                        cmd = new JumpCommand(activity, 40, p);
                    }
                }
                SdkManager.callLogPayInfo(manager, payInfo);
                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                ReportUtils.reportPayInfo(activity, payInfo);
            }
        } else {
            // Every argument is stored so the payment can be replayed later, with pending action 2
            // marking it as a pay request.
            SdkManager.setPendingAction(manager, 2);
            SdkManager.setPendingActivity(manager, activity);
            SdkManager.setPendingPayInfo(manager, payInfo);
            SdkManager.setPendingPayCallback(manager, callback);
            SdkManager.setPendingPayFlags(manager, requestCode);
            SdkManager.callShowProgressDialog(manager, activity);
        }
    }
}
