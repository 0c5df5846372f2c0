/*
 * Click handler for the secondary button of the retry guide dialog: it reports a statistic,
 * cancels the dialog, then signals authentication failure with code 106, the same code the retry
 * dialog's back press sends.
 */
package com.vivo.sdkplugin.dialog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.view.View;

import com.vivo.unionsdk.account.AuthManager;

public class CancelClickListener implements View.OnClickListener {

    public final GuideDialog.GuideRetryDialog dialog;

    public CancelClickListener(GuideDialog.GuideRetryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GuideDialog.sendStat(dialog.getContext(), StringDecoder.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 147));
        dialog.cancel();
        AuthManager.getInstance().onAuthFailed(106);
    }
}
