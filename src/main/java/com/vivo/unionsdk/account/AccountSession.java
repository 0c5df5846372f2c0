/*
 * Holds the one session object that decides whether the new channel is in use, and starts that
 * channel. init stores the application context, app id and config. It must run before start or
 * isEnabled, both of which use that context. start marks the session initialized, enables the
 * channel store, initializes the channel through SdkInitializer with the stored values and reports
 * the start.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.DeviceUtils;

import java.util.HashMap;

public class AccountSession {

    private boolean initialized = false;
    private Context context;
    private String appId;
    private VivoConfigInfo configInfo;

    /**
     * The holder class defers creating the instance until getInstance first touches it.
     */
    public static class InstanceHolder {
        public static AccountSession instance = new AccountSession();
    }

    public static AccountSession getInstance() {
        return InstanceHolder.instance;
    }

    private AccountSession() {

    }

    public void start() {
        this.initialized = true;
        ChannelStore.getInstance(this.context).setEnabled(true);
        // Reuses the values saved by init, passing false as the third argument.
        SdkInitializer.getInstance().getChannel().init(
            this.context,
            this.appId,
            false,
            this.configInfo
        );

        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 42));
        ReportUtils.fillParamsWithoutSign(params, context, 1, context.getPackageName(), null);
    }

    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.configInfo = configInfo;
    }

    public boolean isEnabled(boolean isUseV2) {
        // Overseas devices, or callers asking for V2, get back isUseV2 itself: overseas without V2
        // yields false, and any call with V2 yields true.
        if (DeviceUtils.isOverseas() || isUseV2) {
            return isUseV2;
        }
        if (this.initialized) {
            return true;
        }

        // Only a true answer sticks. After a false one, the next call asks ChannelStore again.
        this.initialized = ChannelStore.getInstance(this.context).isNewChannel();
        return this.initialized;
    }
}
