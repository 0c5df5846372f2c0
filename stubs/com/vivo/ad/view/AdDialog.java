// Stand-in for the vivo ad SDK's com.vivo.ad.view.AdDialog (state callback only).
package com.vivo.ad.view;

public class AdDialog {
    public interface DialogStateListener {
        void onShow();

        void dismiss();
    }
}
