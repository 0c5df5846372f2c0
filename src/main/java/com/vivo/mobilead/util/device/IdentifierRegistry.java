package com.vivo.mobilead.util.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.cache.ProviderHelper;

/** Reads the OAID from the system id provider and hands it to the callback. */
public class IdentifierRegistry {

    public static void loadIdentifier(Context context, IdCallback callback) {
        String oaid = new ProviderHelper(context).queryString(0, null);
        if (TextUtils.isEmpty(oaid)) {
            callback.onFailure(new Exception("no oaid"));
        } else {
            callback.onSuccess(oaid);
        }
    }
}
