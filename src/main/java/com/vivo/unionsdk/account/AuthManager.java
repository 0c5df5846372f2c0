/*
 * Runs one authentication at a time and routes commands either to a bound plugin service or to
 * CommandClient. startAuth records the callback, activity and client id, then collects the session
 * id, display name and auth token from the channel and reports the start. When the new channel is
 * enabled, it binds a RemotePlugin whose state change sends the PayRequest; otherwise the request
 * goes out at once. onAuthSuccess and onAuthFailed notify the callback, report the outcome and
 * clear the per-request state.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PayRequest;
import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.plugin.RemotePlugin;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthManager implements Plugin.StateListener {
    /**
     * Set by startAuth and cleared only through setAuthenticating, not by reset, so a second
     * startAuth returns early until then.
     */
    private boolean authenticating = false;

    private Activity activity;
    private RemotePlugin connection;
    private AuthenticCallback callback;

    private String clientId;
    private String sessionId;
    private String openId;
    private String authToken;

    /**
     * Created along with the instance, so it binds to the Looper of the thread that first calls
     * getInstance.
     */
    private Handler handler = new Handler();

    /**
     * Shared across requests and returned live by getParams; fillParams overwrites its three
     * entries on each request.
     */
    private HashMap params = new HashMap();

    public static class InstanceHolder {
        public static AuthManager instance = new AuthManager();
    }

    public static AuthManager getInstance() {
        return InstanceHolder.instance;
    }


    private AuthManager() {

    }

    // 供超时任务修改认证状态
    public static boolean setAuthenticating(AuthManager manager, boolean authenticating) {
        manager.authenticating = authenticating;
        return authenticating;
    }

    /**
     * Values may be null when no plugin entry was found, and HashMap stores them as null.
     */
    private void fillParams() {
        this.params.put(StringDecoder2.decode(new byte[]{}, 104), this.sessionId);
        this.params.put(StringDecoder2.decode(new byte[]{}, 113), this.openId);
        this.params.put(StringDecoder.decode(new byte[]{}, 126), this.authToken);

    }

    public boolean isAuthEnabled() {
        return SdkInitializer.getInstance().isUseNewChannel();
    }

    public void startAuth(AuthenticCallback callback, Activity activity, String clientId) {
        if (this.authenticating) {
            return;
        }

        String msg = StringDecoder.decode(new byte[]{}, 222)  + activity.getPackageName();
        LogUtils.i(StringDecoder2.decode(new byte[]{}, 141), msg);

        // 设置超时处理
        this.handler.postDelayed(new AuthTimeoutTask(this), 1000L);

        // 设置认证进行状态
        this.authenticating = true;

        // 接受结果回调接口,上下文和appId
        this.callback = callback;
        this.activity = activity;
        this.clientId = clientId;

        this.sessionId = SdkInitializer.getInstance().getChannel().getSessionId();
        this.loadAccountInfo(activity.getPackageName());
        // Must come after the two lines above, so the map holds this request's session id, openId
        // and token.
        this.fillParams();

        // Reported before connecting, with the activity as the context.
        ReportUtils.reportParams(this.activity, StringDecoder.decode(new byte[]{}, 19), new String[0]);
        // 请求plugin服务
        this.initConnection(activity);
        // 未建立插件连接时直接发送请求
        if (connection == null) {
            // With no plugin connection, nothing will call onStateChanged, so the request is sent
            // here; otherwise it waits for the connection's state change.
            PayRequest.create(callback, activity, clientId, sessionId, openId, authToken).send();
        }
    }

    private void loadAccountInfo(String packageName) {
        PluginEntry entry = SdkInitializer.getInstance().getChannel().getPlugin(packageName);
        if (entry != null) {
            // openId comes from the entry's display name. When no entry exists, both fields keep
            // the values from an earlier request.
            this.openId = entry.getDisplayName();
            this.authToken = entry.getAuthToken();
        }
    }

    private void initConnection(Context context) {
        if (isAuthEnabled()) {
            // Passes -1 and the looked-up version code unchanged to RemotePlugin, and registers
            // this object as its state listener.
            int vc = DeviceUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 246));
            connection = new RemotePlugin(context, StringDecoder.decode(new byte[]{}, 139), -1, vc, this);
            // 启动连接
            connection.start();

            // 初始化command client
            CommandClient.getInstance().init(context);
        } else {
            connection = null;
        }
    }

    private void sendCommandToService(String app, BaseCommand command) {
        try {
            // Commands are dropped when no service is bound; a RemoteException is only logged.
            if (this.getExecuteService() != null) {
                this.getExecuteService().doCommand(command.getCommandKey(), command.getJsonArg(), app, 4720);

            }
        } catch (RemoteException e) {
            LogUtils.d(StringDecoder2.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 214), e);
        }
    }

    private boolean checkApkAbilityRemote(String packageName) {
        ExecuteServiceAIDL service = this.getExecuteService();
        // Returns false both when no service is bound and when the remote call fails.
        if (service != null) {
            try {
                return service.checkApkAbility(packageName, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Clears the per-request references and the SdkManager listeners. clientId, sessionId, openId,
     * authToken and params are left as they are.
     */
    private void reset() {
        this.activity = null;
        this.connection = null;
        this.callback = null;
        SdkManager.getInstance().clearCommandResultListener();
        SdkManager.getInstance().clearCommandStatusListener();
    }

    public void onAuthSuccess() {
        LogUtils.i(StringDecoder2.decode(new byte[]{}, 141), StringDecoder2.decode(new byte[]{}, 67));

        if (callback != null) {
            callback.verifyOk();
        }

        // The report comes before reset because reset sets activity to null.
        ReportUtils.reportParams(this.activity, StringDecoder2.decode(new byte[]{}, 63), new String[0]);
        this.reset();
    }

    public void onAuthFailed(int code) {
        String msg = StringDecoder2.decode(new byte[]{}, 142) + code;
        LogUtils.i(StringDecoder2.decode(new byte[]{}, 96), msg);

        if (callback != null) {
            callback.verifyFailed(code);
        }

        // Sends the failure code as the only report argument, again before reset clears the
        // activity.
        ReportUtils.reportParams(this.activity, StringDecoder.decode(new byte[]{}, 80), new String[]{String.valueOf(code)});
        this.reset();
    }

    private ExecuteServiceAIDL getExecuteService() {
        if (connection != null && connection.getService() != null) {
            return connection.getService();
        }
        return null;
    }

    /**
     * 插件连接状态变化时回调，连接失败则清除连接，随后发送请求
     */
    @Override
    public void onStateChanged(int code) {
        // Any non-zero code drops the connection, yet the request below is still sent, so it goes
        // out whether binding succeeded or failed.
        if (code != 0) {
            this.connection = null;
        }

        // 发送请求
        PayRequest.create(this.callback, this.activity, this.clientId, this.sessionId, this.openId, this.authToken).send();
    }

    public void sendCommand(String app, BaseCommand command) {
        // Uses the bound service when the new channel is enabled, and otherwise CommandClient's
        // server path.
        if (this.isAuthEnabled()) {
            this.sendCommandToService(app, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(app, command);
        }
    }

    public boolean checkApkAbility2(String fighter) {
        if (isAuthEnabled()) {
            return checkApkAbilityRemote(fighter);
        } else {
            return CommandClient.getInstance().checkApkAbility(fighter);
        }

    }

    public Map getParams() {
        return this.params;
    }

}
