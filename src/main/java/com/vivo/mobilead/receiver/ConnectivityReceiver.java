/*
 * Logs each received broadcast, then, at most once per receiver instance and only when
 * ConfigProvider reports a non-zero status, refreshes the SDK configuration and initialises the
 * SDK.
 */
package com.vivo.mobilead.receiver;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.ConfigProvider;
import com.vivo.mobilead.util.VADLog;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Per-instance flag; broadcasts arriving while the status is zero leave it false, so a later
     * broadcast can still trigger.
     */
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        VADLog.i(StringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 164));
        if (handled) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 29));
            return;
        }
        if (ConfigProvider.getInstance().getStatus() == 0) {
            return;
        }

        VADLog.i(StringDecoder2.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 21));

        // Set before the two calls, so later broadcasts are skipped even if they throw.
        handled = true;

        SdkManager.getInstance().refreshConfig();
        SdkManager.getInstance().initSdk();
    }
}
