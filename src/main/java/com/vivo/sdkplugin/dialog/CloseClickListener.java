/*
 * Click handler for the secondary button of the close guide dialog: it reports a statistic and
 * signals authentication failure with code 101 before cancelling the dialog, matching the code the
 * close dialog's back press sends.
 */
package com.vivo.sdkplugin.dialog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.view.View;

import com.vivo.unionsdk.account.AuthManager;

public class CloseClickListener implements View.OnClickListener {

    public final GuideDialog.GuideCloseDialog dialog;

    public CloseClickListener(GuideDialog.GuideCloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GuideDialog.sendStat(dialog.getContext(), StringDecoder.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 44));
        AuthManager.getInstance().onAuthFailed(101);
        dialog.cancel();
    }
}
