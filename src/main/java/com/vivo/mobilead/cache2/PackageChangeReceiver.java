/*
 * Receives broadcasts and, when the action matches one decoded string and the intent carries data,
 * hands the URI's scheme-specific part to the shared PageCacheManager as a package name.
 */
package com.vivo.mobilead.cache2;

import app.strings.StringDecoder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals(StringDecoder2.decode(new byte[]{}, 153)) && intent.getData() != null) {
            PageCacheManager.getInstance().markPageShown(intent.getData().getSchemeSpecificPart());
        }
    }
}
