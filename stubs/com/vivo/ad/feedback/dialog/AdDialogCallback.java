// Stand-in for the vivo ad SDK's feedback callback com.vivo.ad.feedback.dialog.AdDialogCallback.
package com.vivo.ad.feedback.dialog;

public interface AdDialogCallback {
    void onSubmit(String token);
}
