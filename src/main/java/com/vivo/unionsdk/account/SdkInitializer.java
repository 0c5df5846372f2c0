/*
 * Runs SDK startup on the main thread, then picks UnionSdkImpl or LegacySdkImpl through
 * useNewChannel. init validates the thread and config, and stops with processMismatch set when the
 * configured process is not the current one. Otherwise it initializes the shared helpers, lets
 * initConfig compute useNewChannel, and then has getChannel build the implementation. getChannel
 * caches its first result, so calling it before init fixes the legacy choice, since useNewChannel
 * starts false. Two timestamp throttles share this singleton.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkEnvironment;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.report2.ReportManager;
import com.vivo.unionsdk.impl.LegacySdkImpl;
import com.vivo.unionsdk.impl.SdkApi;
import com.vivo.unionsdk.impl.UnionSdkImpl;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.GlobalContext;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.MiitHelper;

public class SdkInitializer {

    /**
     * Built once by getChannel and never reset afterwards.
     */
    private SdkApi channel;

    private long lastRequestTime = 0;

    private long lastEventTime = 0;

    private static SdkInitializer instance;

    private boolean processMismatch;

    private boolean useNewChannel;

    private SdkInitializer() {

    }

    /**
     * Synchronized lazy creation, so concurrent first callers get one shared object.
     */
    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    /**
     * On a vivo device the stored flag is used directly; elsewhere a different stored flag is
     * negated. App type 2 then forces false, and AccountSession has the final say over the result.
     */
    private void initConfig(Context context, VivoConfigInfo vivoConfigInfo) {
        String tag;
        if (DeviceUtils.isVivoDevice()) {
            ChannelStore channelStore = ChannelStore.getInstance(context);
            useNewChannel = channelStore.getBoolean(StringDecoder2.decode(new byte[]{}, 99));
            tag = StringDecoder.decode(new byte[]{}, 101);
        } else {
            ChannelStore channelStore2 = ChannelStore.getInstance(context);
            useNewChannel = !channelStore2.getBoolean(StringDecoder.decode(new byte[]{}, 1));
            tag = StringDecoder.decode(new byte[]{}, 106);
        }
        queryAppStatus(context, tag);
        LogUtils.info(StringDecoder.decode(new byte[]{}, 98), StringDecoder2.decode(new byte[]{}, 169) + DeviceUtils.isVivoDevice() + StringDecoder.decode(new byte[]{}, 119) + useNewChannel);
        if (vivoConfigInfo.getAppType() == 2) {
            useNewChannel = false;
        }
        useNewChannel = AccountSession.getInstance().isEnabled(useNewChannel);
    }

    private void queryAppStatus(Context context, String packageName) {
        if (context == null) {
            return;
        }
        // The callback later writes a flag under the given tag into ChannelStore once the report
        // finishes.
        ReportManager.getInstance().report(context.getPackageName(), new CookieSyncCallback(this, packageName, context));
    }

    public SdkApi getChannel() {
        if (channel == null) {
            channel = useNewChannel ? new UnionSdkImpl() : new LegacySdkImpl();
        }
        return channel;
    }

    // True when called again within one second of the previous call.
    public boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        // For example, with last 10000 and now 10500 it returns true without moving the timestamp,
        // so rapid calls do not extend the window; at 11000 it returns false and stores 11000. A
        // clock that moved backwards fails now > last, so the call counts as new.
        if (now > lastEventTime && now - lastEventTime < 1000) {
            return true;
        }
        lastEventTime = now;
        return false;
    }

    // True when called again within two seconds of the previous call.
    public boolean isRepeatedRequest() {
        long now = System.currentTimeMillis();
        // Same scheme as isRapidRepeat, with a two second window and its own timestamp, so the two
        // throttles never affect each other.
        if (now > lastRequestTime && now - lastRequestTime < 2000) {
            return true;
        }
        lastRequestTime = now;
        return false;
    }

    public boolean isUseNewChannel() {
        return useNewChannel;
    }

    public boolean isProcessMismatch() {
        return processMismatch;
    }

    public void init(Context context, String appId, boolean enableDebug, VivoConfigInfo vivoConfigInfo) {
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 69));
        }
        if (vivoConfigInfo == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 179));
        }
        // Runs before an app type of -1 is rewritten to 1, so setConfig sees the -1 and keeps its
        // default mode.
        ReportConfig.getInstance().setConfig(vivoConfigInfo.isPassPrivacy(), vivoConfigInfo.getAppType());
        String processName = vivoConfigInfo.getProcessName();
        // An empty configured process name means the main process, named after the package.
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        if (vivoConfigInfo.getAppType() == -1) {
            vivoConfigInfo.setAppType(1);
        }
        // On a mismatch, init returns before appId is validated and before any helper or channel
        // is initialized.
        if (!processName.equals(DeviceUtils.getProcessName(context))) {
            String message = StringDecoder2.decode(new byte[]{}, 168) + processName + StringDecoder2.decode(new byte[]{}, 185) + DeviceUtils.getProcessName(context);
            LogUtils.info(StringDecoder.decode(new byte[]{}, 249), message);
            processMismatch = true;
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 133));
        }
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 154));
        }
        // initConfig reads ChannelStore and calls ReportManager.report, so it runs only after
        // these helpers are initialized.
        Wave.init();
        MiitHelper.initMiitLibrary();
        GlobalContext.init(context);
        SdkEnvironment.init(context);
        ChannelManager.getInstance().init(context);
        ReportManager.getInstance().init(context);
        initConfig(context, vivoConfigInfo);
        // The first getChannel call happens here, after useNewChannel is final, so the cached
        // implementation matches the computed flag.
        getChannel().init(context, appId, enableDebug, vivoConfigInfo);
    }
}
