package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

// The tip's only way out (back is disabled): close the dialog and the page's activity
public class TipClickListener implements View.OnClickListener {
    public final TipDialog.TipContentDialog dialog;

    public TipClickListener(TipDialog.TipContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.getActivity() instanceof Activity) {
            ((Activity) dialog.getActivity()).finish();
        }
    }
}
