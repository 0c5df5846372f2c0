/*
 * Builds and shows a non-cancelable AlertDialog with a message and two buttons. The positive
 * button routes to callback.onLogin and the negative to callback.onLoginCancel.
 */
package com.pay.vivo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gg.gjtcha.R;

// Shown when the user cancelled the channel login: log in again, or leave the game
public class LoginDialog {
    private final Context context;
    /**
     * Optional and read at click time, so setting it after show still takes effect. Without one,
     * the buttons only close the dialog.
     */
    private LoginCallback callback;

    public LoginDialog(Context context) {
        this.context = context;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void show() {
        // Because it is not cancelable, back presses and outside taps cannot dismiss it, and one
        // of the buttons must be chosen.
        new AlertDialog.Builder(context)
                .setMessage(R.string.g2b_login_required)
                .setCancelable(false)
                .setPositiveButton(R.string.g2b_login_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onLogin();
                        }
                    }
                })
                .setNegativeButton(R.string.g2b_login_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onLoginCancel();
                        }
                    }
                })
                .show();
    }
}
