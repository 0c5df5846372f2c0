// Stand-in for the vivo ad SDK's feedback dialog com.vivo.ad.feedback.dialog.AdDialogBuilder: a plain dialog
// whose button submits the feedback for the ad's token (the feedback itself goes to the absent ad server).
package com.vivo.ad.feedback.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.ad.model.ADItemData;

public class AdDialogBuilder {

    private final Context context;
    private ADItemData adData;
    private AdDialogCallback callback;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    public AdDialogBuilder(Context context) {
        this.context = context;
    }

    public AdDialogBuilder setAdData(ADItemData adData) {
        this.adData = adData;
        return this;
    }

    public AdDialogBuilder setAdItem(ADItemData adData) {
        return setAdData(adData);
    }

    public AdDialogBuilder setSourceAppend(String sourceAppend) {
        return this;
    }

    public AdDialogBuilder setSourceId(String sourceId) {
        return this;
    }

    public AdDialogBuilder setCallback(AdDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public AdDialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public AdDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (callback != null) {
                        callback.onSubmit(adData == null ? null : adData.getToken());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }
}
