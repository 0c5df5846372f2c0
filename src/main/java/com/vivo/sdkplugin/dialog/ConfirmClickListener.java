/*
 * Click handler for the main button of the close guide dialog, which reports a statistic and shows
 * a toast on the dialog's activity at most once per dialog.
 */
package com.vivo.sdkplugin.dialog;

import app.strings.StringDecoder2;

import android.app.Activity;
import android.view.View;

import com.vivo.unionsdk.utils.DeviceUtils;

public class ConfirmClickListener implements View.OnClickListener {
    public final GuideDialog.GuideCloseDialog dialog;

    public ConfirmClickListener(GuideDialog.GuideCloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clicked) { // 避免误点两次
            return;
        }
        // The flag lives on the dialog and nothing here resets it, so later taps return above with
        // no report or toast.
        dialog.clicked = true;
        GuideDialog.sendStat(dialog.getContext(), StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 110));
        DeviceUtils.showToast((Activity) dialog.getActivity(), StringDecoder2.decode(new byte[]{}, 163));
    }
}
