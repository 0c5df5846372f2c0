/*
 * Handles the confirm button of the exit dialog that UnionSdkImpl.showExitDialog builds. It closes
 * the dialog, tells the game the exit is confirmed, releases the shared PayManager and sends a
 * session record. The session length is measured from the start time that UnionSdkImpl.init
 * stored, read through the static accessor.
 */
package com.vivo.unionsdk.impl;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.ReportUtils;

import java.util.HashMap;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public final UnionSdkImpl owner;
    public final VivoExitCallback callback;

    public ExitClickListener(UnionSdkImpl owner, VivoExitCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onExitConfirm();
        PayManager.getInstance().release();

        // If init never ran, startTime is still 0, so stayTime is the whole current epoch-millis
        // value rather than a session length.
        long stayTime = System.currentTimeMillis() - UnionSdkImpl
                .getStartTime(owner);
        HashMap<String, String> params = new HashMap<String, String>();
        // The record holds the current time, a fixed tag and the stay time in milliseconds as
        // decimal text; for example, a six-minute session gives "360000".
        params.put(StringDecoder2.decode(new byte[]{}, 121), String.valueOf(System.currentTimeMillis()));
        params.put(StringDecoder.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 160));
        params.put(StringDecoder.decode(new byte[]{}, 206), String.valueOf(stayTime));

        // The context is read from owner and is null before init, so getPackageName would throw a
        // NullPointerException in that case.
        ReportUtils.fillParamsWithoutSign(params, UnionSdkImpl.getContext
                (owner), 1, UnionSdkImpl.getContext(owner).getPackageName(),
                null);
    }
}
