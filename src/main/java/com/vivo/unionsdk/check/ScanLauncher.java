/*
 * Starts the configuration self-check only when SdkManager reports self-check mode, logging first
 * and launching a ConfigCheckTask through execute with one null argument.
 */
package com.vivo.unionsdk.check;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.utils.LogUtils;

public class ScanLauncher
{
    public static void start(final Context context) {
        if (SdkManager.getInstance().isSelfCheck()) {
            LogUtils.debug(StringDecoder.decode(new byte[0], 218), StringDecoder2.decode(new byte[0], 146));
            new ConfigCheckTask(context).execute(new Void[] { null });
        }
    }
}
