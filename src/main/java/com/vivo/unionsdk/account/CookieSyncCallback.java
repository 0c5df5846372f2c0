/*
 * Stores a per-tag flag in ChannelStore once the report call finishes. It reads the string kept
 * under the same name from ReportManager, with an empty default. The flag is true only when that
 * string is non-empty and contains either a decoded token or the current device model.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.report2.ReportManager;
import com.vivo.unionsdk.utils.SystemUtils;

public class CookieSyncCallback implements ReportManager.ReportCallback {
    public final SdkInitializer initializer;

    public final String packageName;

    public final Context appContext;

    public CookieSyncCallback(SdkInitializer initializer, String packageName, Context appContext) {
        this.initializer = initializer;
        this.packageName = packageName;
        this.appContext = appContext;
    }

    @Override
    public void onResult() {
        String result = ReportManager.getInstance().getString(packageName, "");
        // An empty or missing result short-circuits to false before either contains check runs.
        boolean enable = !TextUtils.isEmpty(result) && (result.contains(StringDecoder2.decode(new byte[]{}, 8)) || result.contains(SystemUtils.getDeviceModel()));
        ChannelStore.getInstance(appContext).putBoolean(packageName, enable);
    }
}
