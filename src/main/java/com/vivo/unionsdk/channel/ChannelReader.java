/*
 * Reads the distribution channel embedded in this app's APK on a worker task and reports it to a
 * ChannelInfoCallback. ChannelReadTask finds the installed APK, asks ChannelReaderUtil which
 * reading mode applies, and reads with the matching reader. A good read passes the channel to
 * onReadResult; a failed read or an exception passes an empty string instead.
 */
package com.vivo.unionsdk.channel;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelReader {
    public static class ChannelReadTask implements Runnable {
        private Context context;
        private String packageName;
        private ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            super();
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void run() {
            ChannalInfo info;
            String channel;
            // Without a callback there is no one to report to, so the APK is not read.
            if(this.callback == null) {
                return;
            }

            try {
                // sourceDir is the path of the installed APK for the package; an unknown package
                // throws and ends in the catch below.
                File apkFile = new File(this.context.getPackageManager().getApplicationInfo(this.packageName, 0).sourceDir);
                int mode = ChannelReaderUtil.getMode(apkFile, this.packageName);
                // The generic reader's result is kept only when the mode is neither 1 nor 2.
                info = ChannelReaderUtil.readChannel(apkFile, this.packageName);
                if(mode == 1) {
                    info = V1ChannelReader.readChannel(apkFile, this.packageName);
                }
                else if(mode == 2) {
                    info = V2ChannelReader.readChannl(apkFile, this.packageName);
                }

                // isRight marks a successful read, and only then is the channel forwarded.
                if(info.isRight()) {
                    channel = info.getChannel();
                    LogUtils.logError(StringDecoder2.decode(new byte[0], 190), StringDecoder.decode(new byte[0], 156) + channel);
                    this.callback.onReadResult(channel);
                    return;
                }

                // A failed read logs its stored exception if it has one, otherwise a plain
                // message, and then reports an empty channel.
                if(info.mException != null) {
                    LogUtils.logError(StringDecoder.decode(new byte[0], 64), StringDecoder.decode(new byte[0], 62), info.mException);
                }
                else {
                    LogUtils.logError(StringDecoder.decode(new byte[0], 100), StringDecoder2.decode(new byte[0], 136));
                }

                this.callback.onReadResult("");
            }
            catch(Exception e) {
                LogUtils.logWarning(StringDecoder.decode(new byte[0], 173), StringDecoder2.decode(new byte[0], 223), e);
                this.callback.onReadResult("");
            }
        }
    }

    public ChannelReader() {
        super();
    }

    public static void readChannelInBackground(Context context, ChannelInfoCallback callback) {
        // The task uses the context's own package name, so the app reads its own APK; TaskExecutor
        // runs it instead of the caller.
        TaskExecutor.execute(new ChannelReadTask(context, context.getPackageName(), callback));
    }
}
