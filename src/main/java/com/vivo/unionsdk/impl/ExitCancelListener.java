/*
 * Handles the cancel button of the exit dialog. It cancels the dialog first, then tells the game's
 * exit callback that the exit was cancelled.
 */
package com.vivo.unionsdk.impl;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;

public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final VivoExitCallback callback;

    public ExitCancelListener(UnionSdkImpl owner, VivoExitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onExitCancel();
    }
}
