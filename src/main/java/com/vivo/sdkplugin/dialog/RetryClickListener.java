/*
 * Main-button handler of the retry guide dialog: it reports a statistic, dismisses the dialog and
 * sends a RetryCommand built from AuthManager's current params.
 */
package com.vivo.sdkplugin.dialog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.view.View;

import com.vivo.sdkplugin.command.RetryCommand;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.SdkManager;

public class RetryClickListener implements View.OnClickListener {

    public final GuideDialog.GuideRetryDialog dialog;

    public RetryClickListener(GuideDialog.GuideRetryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GuideDialog.sendStat(dialog.getContext(), StringDecoder2.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{-102}, 170));
        // The dialog is only dismissed here; PayResultCallback cancels it later if no payment info
        // comes back.
        dialog.dismiss();
        RetryCommand command = new RetryCommand();
        command.setParams(AuthManager.getInstance().getParams());
        // The result goes to PayResultCallback, which holds this listener so it can reach the same
        // dialog.
        SdkManager.getInstance().sendCommandWithStatus(command, new PayResultCallback(this), dialog.getContext().getPackageName());
    }
}
