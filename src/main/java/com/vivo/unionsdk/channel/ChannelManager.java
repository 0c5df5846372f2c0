/*
 * Holds the app's channel string as a process-wide singleton and delivers it on the main thread to
 * waiting ChannelInfoCallback listeners. init first tries ChannelStore; if nothing is stored,
 * ChannelReader reads the channel from the APK and calls back onReadResult, which saves it.
 * Listeners added through requestChannelInfo wait in a shared list until the channel is known. For
 * a non-empty channel, fetchChannel then posts a server query whose ChannelResultCallback updates
 * status, and ChannelResultNotifier hands the result to every listener and empties the list. init
 * must run first, since the later steps use the context it sets.
 */
package com.vivo.unionsdk.channel;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.List;
import java.util.Vector;

public class ChannelManager implements com.vivo.unionsdk.open.ChannelInfoCallback {
    public interface ChannelCallback {
        void onResult(int code, String result);
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, so the JVM initializes the single instance
         * once, on first use.
         */
        private static final ChannelManager INSTANCE = new ChannelManager(null);

        public static ChannelManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 0 means unconfirmed, 1 means confirmed by the server and persisted, and 2 means the server
     * answered with code 0; see ChannelResultCallback.
     */
    private int status;
    private String channel;
    /**
     * Set once a channel is known, from storage or from the APK read; until then requests only
     * queue.
     */
    private boolean initialized;
    private Context context;
    /**
     * A Vector, so that adds here and the notifier's reads and clear are each synchronized per
     * call.
     */
    private List callbacks;
    private String cachedChannel;
    private Handler mainHandler;

    private ChannelManager() {
        super();
        this.status = 0;
        this.cachedChannel = null;
        // Results are posted to the main looper, so listeners are called on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callbacks = new Vector();
    }

    public ChannelManager(ChannelResultCallback channelResultCallback) {
        this();
    }

    // Accessors used by ChannelResultCallback and ChannelResultNotifier.
    public static int statusOf(ChannelManager channelManager) {
        return channelManager.status;
    }

    public static String channelOf(ChannelManager channelManager) {
        return channelManager.channel;
    }

    public static List callbacksOf(ChannelManager channelManager) {
        return channelManager.callbacks;
    }

    /**
     * Returns the value it stored.
     */
    public static int updateStatus(ChannelManager channelManager, int status) {
        channelManager.status = status;
        return status;
    }

    public static void postResult(ChannelManager channelManager, String result) {
        channelManager.notifyCallbacks(result);
    }

    public static Context contextOf(ChannelManager channelManager) {
        return channelManager.context;
    }

    public static ChannelManager getInstance() {
        return ChannelManager.InstanceHolder.getInstance();
    }

    public String getChannel() {
        return this.channel;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.channel = ChannelStore.getInstance(this.context).getChannel();
        // An empty stored channel triggers the APK read, and this object receives the answer in
        // onReadResult.
        if(TextUtils.isEmpty(this.channel)) {
            ChannelReader.readChannelInBackground(this.context, this);
        }
        else {
            this.initialized = true;
            // A stored channel skips the read, and the persisted status decides whether requests
            // need a server round trip.
            this.status = ChannelStore.getInstance(this.context).getStatus();
        }
    }

    private void fetchChannel() {
        // An empty channel notifies listeners with null, which the notifier turns into an empty
        // string.
        if(TextUtils.isEmpty(this.channel)) {
            this.notifyCallbacks(null);
        }
        else {
            ChannelRequest.postChannelQuery(this.context.getPackageName(), this.channel, new ChannelResultCallback(this));
        }
    }

    private void notifyCallbacks(String result) {
        // With no listeners nothing is posted.
        if(this.callbacks.size() == 0) {
            return;
        }

        this.mainHandler.post(new ChannelResultNotifier(this, result));
    }

    @Override
    public void onReadResult(String channel) {
        LogUtils.logInfo(StringDecoder2.decode(new byte[0], 213), StringDecoder.decode(new byte[0], 174) + this.callbacks.size());
        // Marks the manager initialized and stores the channel even when it is empty, then answers
        // any requests that arrived while the read was running.
        this.initialized = true;
        this.channel = channel;
        ChannelStore.getInstance(this.context).saveChannel(channel);
        this.sendChannelInfo();
        if(this.callbacks.size() > 0) {
            this.fetchChannel();
        }
    }

    public void requestChannelInfo(ChannelInfoCallback callback) {
        this.callbacks.add(callback);
        if(this.initialized) {
            // Status 1 means a confirmed channel; the notifier replaces the passed value with the
            // manager's channel, and no server query is made.
            if(this.status == 1) {
                this.notifyCallbacks(this.cachedChannel);
            }
            else {
                this.fetchChannel();
            }
        }
        else {
            // Before initialization the callback only waits in the list, and onReadResult answers
            // it later.
            LogUtils.logInfo(StringDecoder2.decode(new byte[0], 35), StringDecoder.decode(new byte[0], 171));
        }
    }

    private void sendChannelInfo() {
        // The channel goes to the server only when it is non-empty and SdkInitializer is not in
        // new-channel mode.
        if(!TextUtils.isEmpty(this.channel) && !SdkInitializer.getInstance().isUseNewChannel()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(this.channel);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
            String message = StringDecoder.decode(new byte[0], 44) + this.channel;
            LogUtils.logInfo(StringDecoder2.decode(new byte[0], 83), message);
        }
    }
}
